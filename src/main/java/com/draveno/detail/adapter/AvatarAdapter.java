/*
 * Binds each LecturerBean's avatar into img_avator of the item_avatar layout through the base
 * adapter's convert.
 */
package com.draveno.detail.adapter;

import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.detail.R;
import com.draveno.inside.bean.LecturerBean;

import java.util.List;

/**
 * The lecturers' avatars of a package row.
 */
public class AvatarAdapter extends BaseRecyclerAdapter<LecturerBean, BaseReclyViewHolder> {

    public AvatarAdapter(List<LecturerBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_avatar;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, LecturerBean item) {
        // The avatar URL is passed first and the target view id second.
        helper.setImageUrl(item.getAvatar(), R.id.img_avator);
    }
}
