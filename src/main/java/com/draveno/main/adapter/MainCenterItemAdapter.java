/*
 * Fills PoolLinearListView rows from item_user_center, writing each UserItemBean's name into
 * tv_name and its data into tv_data. The layout must contain both ids.
 */
package com.draveno.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.draveno.common.bean.UserItemBean;
import com.draveno.inside.widet.linear.ViewGroupLayoutBaseAdapter;
import com.draveno.main.R;

import java.util.List;

/**
 * The rows of the user centre: name, and the item's data (points, praises) on the right.
 */
public class MainCenterItemAdapter extends ViewGroupLayoutBaseAdapter<UserItemBean> {

    public MainCenterItemAdapter(List<UserItemBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        // This is the same layout MainCenterStudyAdapter uses.
        return R.layout.item_user_center;
    }

    @Override
    public void convert(View view, UserItemBean item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_data)).setText(item.getData());
    }
}
