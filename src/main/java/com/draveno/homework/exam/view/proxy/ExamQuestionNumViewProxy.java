/*
 * Shows the question card as a five-column grid over a BrushTQuestionNumAdapter supplied by the
 * caller, and passes the position of a tapped number to a select listener. The adapter must be set
 * with setQuestionNumAdapter before the view is built, because initView attaches the click handler
 * and the grid to it straight away.
 */
package com.draveno.homework.exam.view.proxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.homework.R;
import com.draveno.homework.exam.adapter.examnum.BrushTQuestionNumAdapter;

/**
 * The question card: a number per question; a pick reports its position.
 */
public class ExamQuestionNumViewProxy extends RxViewProxy {

    public interface OnSelectListner {
        void select(int position);
    }

    private BrushTQuestionNumAdapter mAdapter;
    private OnSelectListner mOnSelectListner;

    @Override
    public int getLayoutId() {
        return R.layout.view_exam_question_num;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        RecyclerView reclyView = findViewById(R.id.reclyView);
        // Five numbers per row.
        RxRefreshView.ReclyViewSetting.createGridSetting(getActivity(), 5, 10).settingRecyclerView(reclyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The select listener is called without a null check, so it has to be set before
                // the card takes taps. The position is the question's index in the list; for
                // example, the cell reading "3" reports 2.
                mOnSelectListner.select(position);
            }
        });
        reclyView.setAdapter(mAdapter);
    }

    public void setQuestionNumAdapter(BrushTQuestionNumAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnSelectListner(OnSelectListner onSelectListner) {
        mOnSelectListner = onSelectListner;
    }
}
