/*
 * Draws a fill-in-the-blanks answer as one EditText per option and stores the typed text back in
 * the option's name. observerAnswerd rebuilds the inputs from mData both when the view is built
 * and when data is set, and whichever of the two comes last finds both ready. examState decides
 * whether the inputs can be edited and whether the commit button shows. The commit button goes to
 * commitAnswer in the base class.
 */
package com.draveno.homework.exam.view.proxy.question.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.detail.live.test.bean.QuestionOption;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;

import java.util.List;

/**
 * Fill in the blanks: an input per blank, written into the blank's name; the commit button answers.
 * Once the answer is shown each input is green when right, red when wrong.
 */
public class FullBlankViewProxy extends BaseItemQuestionViewProxy {

    private LinearLayout mLlOptions;
    private TextView mBtnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.view_item_exam_options;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mLlOptions = findViewById(R.id.ll_options);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAnswer();
            }
        });
        // Data may arrive before the view; this call draws it in that case, while setData covers
        // the other order.
        observerAnswerd();
    }

    @Override
    public void setData(ExamQuestionBean data) {
        super.setData(data);
        observerAnswerd();
    }

    @Override
    public void observerAnswerd() {
        // Returns early until both the view and the data exist.
        if (mLlOptions == null || mData == null) {
            return;
        }
        // The inputs are cleared each time, so repeated calls never stack duplicates.
        mLlOptions.removeAllViews();
        int state = mData.getExamState();
        // States 0 and 1 allow editing; any other state locks the inputs and hides the commit
        // button.
        boolean open = state == 0 || state == 1;
        List<QuestionOption> optionList = mData.getOptionList();
        for (int i = 0; i < ListUtil.size(optionList); i++) {
            final QuestionOption option = optionList.get(i);
            EditText input = new EditText(getActivity());
            input.setSingleLine();
            // The hint is the blank's 1-based number; for example, the first blank reads "1".
            input.setHint(String.valueOf(i + 1));
            // setText runs before the watcher is attached, so filling in the saved text does not
            // write back into the option.
            input.setText(option.getName());
            input.setEnabled(open);
            // Only state 2 colours the text by whether each blank is right.
            if (state == 2) {
                input.setTextColor(ResourceUtil.getColor(option.isRight() ? R.color.global : R.color.wrong));
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit writes into the option's name, which is the text the next rebuild
                    // shows.
                    option.setName(s.toString());
                }
            });
            mLlOptions.addView(input);
        }
        mBtnCommit.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
