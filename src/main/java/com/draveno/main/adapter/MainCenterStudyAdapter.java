/*
 * Binds UserItemBeans into the shared item_user_center layout for a RecyclerView-based adapter.
 */
package com.draveno.main.adapter;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.bean.UserItemBean;
import com.draveno.main.R;

import java.util.List;

/**
 * The study shortcuts of the user centre, by name.
 */
public class MainCenterStudyAdapter extends BaseRecyclerAdapter<UserItemBean, BaseReclyViewHolder> {

    public MainCenterStudyAdapter(List<UserItemBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_center;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, UserItemBean item) {
        // Only tv_name is written. tv_data keeps whatever the layout holds.
        helper.setText(R.id.tv_name, item.getName());
    }
}
