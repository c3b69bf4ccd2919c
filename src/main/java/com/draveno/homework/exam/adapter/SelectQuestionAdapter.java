/*
 * Lists question-bank groups and their banks in one flat list, mapping BrushQuestionBean0 to a
 * group header and BrushQuestionBean1 to a checkable bank row by item type. A tap on a bank flips
 * the select flag on the bean itself and redraws only that row, so the beans are the only record
 * of the picks. getSelectData later walks the whole list and collects the ids of the picked banks.
 */
package com.draveno.homework.exam.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.BrushQuestionBean0;
import com.draveno.homework.exam.bean.BrushQuestionBean1;

import java.util.ArrayList;
import java.util.List;

/**
 * Question-bank groups with their banks; a tap on a bank picks or unpicks it.
 */
public class SelectQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseReclyViewHolder> {

    public SelectQuestionAdapter(List<MultiItemEntity> data) {
        super(data);
        // These types must match getItemType of the two beans: 0 for a group header, 1 for a bank.
        addItemType(BrushQuestionBean0.TYPE, R.layout.item_select_question_group);
        addItemType(BrushQuestionBean1.TYPE, R.layout.item_select_question);
    }

    public void setData(List<MultiItemEntity> data) {
        setNewData(data);
    }

    @Override
    protected void convert(final BaseReclyViewHolder helper, MultiItemEntity item) {
        if (item instanceof BrushQuestionBean0) {
            helper.setText(R.id.tv_name, ((BrushQuestionBean0) item).getName());
            return;
        }
        // Any item that is not a group is taken to be a bank and cast as one.
        final BrushQuestionBean1 bank = (BrushQuestionBean1) item;
        CheckedTextView name = helper.getView(R.id.tv_name);
        name.setText(bank.getName());
        name.setChecked(bank.isSelect());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bank.setSelect(!bank.isSelect());
                // The position is read when the tap happens, not when the row binds, so the right
                // row redraws even after rows have moved.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }

    /**
     * The ids of the picked banks, comma-separated.
     */
    public String getSelectData() {
        List<String> ids = new ArrayList<>();
        for (MultiItemEntity item : getData()) {
            if (item instanceof BrushQuestionBean1 && ((BrushQuestionBean1) item).isSelect()) {
                ids.add(((BrushQuestionBean1) item).getId());
            }
        }
        // Ids keep list order; for example, picked banks "3" and "7" give "3,7".
        return TextUtils.join(",", ids);
    }
}
