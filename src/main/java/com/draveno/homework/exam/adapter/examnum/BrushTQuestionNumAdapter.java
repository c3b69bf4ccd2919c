/*
 * Draws the question card, where each cell shows its 1-based number and a background taken from
 * the question's graded result.
 */
package com.draveno.homework.exam.adapter.examnum;

import android.widget.TextView;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;

import java.util.List;

/**
 * The question numbers of the card: green when answered right, red when wrong.
 */
public class BrushTQuestionNumAdapter extends BaseRecyclerAdapter<ExamQuestionBean, BaseReclyViewHolder> {

    public BrushTQuestionNumAdapter(List<ExamQuestionBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_num;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, ExamQuestionBean item) {
        TextView num = helper.getView(R.id.tv_num);
        // Numbers come from the layout position, so cell 0 reads "1"; they follow list order, not
        // question ids.
        num.setText(String.valueOf(helper.getLayoutPosition() + 1));
        // There are three states: null (ungraded) gives the plain background, TRUE the global
        // colour and FALSE the wrong colour. The Boolean is unboxed only after the null test.
        Boolean right = item.getIsRight();
        num.setBackgroundColor(ResourceUtil.getColor(right == null ? R.color.background : right ? R.color.global : R.color.wrong));
    }
}
