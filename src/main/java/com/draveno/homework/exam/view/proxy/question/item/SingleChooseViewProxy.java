/*
 * Draws a choice question's options as tappable text rows and sends the answer through
 * commitAnswer. setData and initView both end in observerAnswerd, which rebuilds every row from
 * the question's option list and exam state, so whichever of the two runs last draws the screen. A
 * row tap goes to choose(), which marks the pick and redraws. Subclasses change behaviour only
 * through hasCommit and choose.
 */
package com.draveno.homework.exam.view.proxy.question.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveno.common.utils.DpUtil;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.detail.live.test.bean.QuestionOption;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;

import java.util.List;

/**
 * Single choice and judge: a row per option; a pick answers at once. Once the answer is shown, the
 * right options are green and a wrong pick red.
 */
public class SingleChooseViewProxy extends BaseItemQuestionViewProxy implements View.OnClickListener {

    protected LinearLayout mLlOptions;
    protected TextView mBtnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.view_item_exam_options;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mLlOptions = findViewById(R.id.ll_options);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        // setData may have run before the views existed; its redraw was then skipped by the null
        // guard, so the first real draw happens here.
        observerAnswerd();
    }

    @Override
    public void setData(ExamQuestionBean data) {
        super.setData(data);
        observerAnswerd();
    }

    @Override
    public void observerAnswerd() {
        if (mLlOptions == null || mData == null) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so selection and colours always match the
        // current option flags.
        mLlOptions.removeAllViews();
        int state = mData.getExamState();
        // Exam states 0 and 1 leave rows tappable and the commit button showable; any other state
        // disables every row.
        boolean open = state == 0 || state == 1;
        boolean picked = false;
        List<QuestionOption> optionList = mData.getOptionList();
        for (int i = 0; i < ListUtil.size(optionList); i++) {
            QuestionOption option = optionList.get(i);
            TextView row = new TextView(getActivity());
            int padding = DpUtil.dp2px(12);
            row.setPadding(padding, padding, padding, padding);
            row.setText(option.getName() + ". " + option.getTitle());
            row.setEnabled(open);
            row.setTag(option);
            row.setOnClickListener(this);
            // A selected option gets a background tint in every state, so a chosen option stays
            // visible after locking.
            if (option.isSelect()) {
                row.setBackgroundColor(ResourceUtil.getColor(R.color.background));
            }
            // Only in state 2 are options coloured: right options are green whether picked or not,
            // and a picked wrong option is red. With A right and B picked, A turns green and B
            // red.
            if (state == 2 && (option.isRight() || option.isSelect())) {
                row.setTextColor(ResourceUtil.getColor(option.isRight() ? R.color.global : R.color.wrong));
            }
            // picked becomes true once any option is selected; with no options it stays false.
            picked |= option.isSelect();
            mLlOptions.addView(row);
        }
        // The button shows only while the exam is open and the subclass asks for it. This class
        // returns false, so single choice never shows it.
        mBtnCommit.setVisibility(open && hasCommit() ? View.VISIBLE : View.GONE);
        // The button stays disabled until at least one option is selected.
        mBtnCommit.setEnabled(picked);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCommit) {
            commitAnswer();
        } else {
            // Each row carries its QuestionOption in its tag, so any click that is not the commit
            // button came from a row.
            choose((QuestionOption) v.getTag());
        }
    }

    /**
     * Hook that decides whether the commit button is shown; MoreChooseViewProxy returns true.
     */
    protected boolean hasCommit() {
        return false;
    }

    protected void choose(QuestionOption option) {
        for (QuestionOption item : mData.getOptionList()) {
            // Options are compared by reference, so exactly the tapped option ends up selected and
            // every other one is cleared.
            item.setSelect(item == option);
        }
        observerAnswerd();
        // The redraw runs before the commit, so the new selection is on screen when the answer
        // goes out.
        commitAnswer();
    }
}
