/*
 * Shows each string of a list as one row inflated from item_exam_text.
 */
package com.draveno.homework.adapter;

import android.widget.TextView;

import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.homework.R;

import java.util.List;

/**
 * The text stems of a homework.
 */
public class HomeworkDetailAdapter extends BaseRecyclerAdapter<String, BaseReclyViewHolder> {

    public HomeworkDetailAdapter(List<String> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exam_text;
    }

    /**
     * Casts the row's root view to TextView, so the root of item_exam_text must be a TextView or
     * binding a row throws ClassCastException.
     */
    @Override
    protected void convert(BaseReclyViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
