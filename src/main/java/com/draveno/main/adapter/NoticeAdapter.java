/*
 * Binds notice items to the item_sys_msg row, filling the time and content text, one shared icon
 * and a rounded background behind the content.
 */
package com.draveno.main.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.main.R;
import com.draveno.main.bean.NoticeBean;

import java.util.Collection;
import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticeBean, BaseReclyViewHolder> {
    private Drawable mIConDrawable;
    private int iconId;


    @Override
    public void addData(int index, Collection<? extends NoticeBean> datas) {
        super.addData(index, datas);
    }

    public NoticeAdapter(List<NoticeBean> data) {
        super(data);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_sys_msg;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, NoticeBean item) {
        // The icon is resolved once, on the first bind, from the iconId set at that moment, and
        // the same Drawable is reused for every row. setIconId therefore only has an effect if it
        // is called before the first bind.
        if(mIConDrawable == null) mIConDrawable = ResourceUtil.getDrawable(iconId, false);
        helper.setText(R.id.time, item.getAddtime());
        helper.setText(R.id.content, item.getContent());
        helper.setImageDrawable(R.id.img, mIConDrawable);

        View view = helper.getView(R.id.content);
        // A fresh background Drawable is fetched on every bind. The null check skips rows where
        // getView finds no content view.
        if(view != null)
            view.setBackground(ResourceUtil.getDrawable(R.drawable.bound_color_graydc_radius_2, false));
    }

    public void setIconId(int icon) {
        this.iconId = icon;
    }
}
