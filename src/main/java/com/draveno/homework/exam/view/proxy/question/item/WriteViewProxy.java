/*
 * Shows a free-text exam answer: an input box whose text is written into the question bean on
 * every edit, and a commit button. setData hands the bean to the base class and then calls
 * observerAnswerd, which copies the saved answer into the box and sets up the box and button for
 * the bean's exam state. The text watcher is registered in initView, so the setText in
 * observerAnswerd also runs afterTextChanged. The button's enabled flag therefore first follows
 * the loaded text, and a state branch may then override it.
 */
package com.draveno.homework.exam.view.proxy.question.item;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draveno.common.utils.ViewUtil;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;

public class WriteViewProxy extends BaseItemQuestionViewProxy
        implements View.OnClickListener , TextWatcher {
    private TextView mBtnCommit;
    private EditText mEtAnswer;

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        mEtAnswer=findViewById(R.id.et_answer);
        mBtnCommit=findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(this);
        mEtAnswer.addTextChangedListener(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_item_exam_write;
    }

    @Override
    public void onClick(View view) {
        commitAnswer();
    }

    @Override
    public void setData(ExamQuestionBean data) {
        super.setData(data);
        if(data==null){
            return;
        }
        observerAnswerd();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text= editable.toString();
        // The commit button is usable only while the box holds at least one character, and
        // clearing the text disables it again.
        mBtnCommit.setEnabled(!TextUtils.isEmpty(text));
        if(mData!=null){
            // Every keystroke overwrites the bean's answer, so the bean always holds the current
            // box text, including an empty string.
            mData.setSelfAnswer(text);
            mData.isRight();
        }
    }

    @Override
    public void observerAnswerd() {
        // A missing bean gives state -1, and the input text is left untouched.
        int state=mData==null?-1:mData.getExamState();
        if(mEtAnswer!=null&&mData!=null){
            mEtAnswer.setText(mData.getSelfAnswer());
        }
        if(state==ExamQuestionViewProxy.TYPE_SHOW_ANSWERED||state==ExamQuestionViewProxy.TYPE_SHOW_ANSWERED_NO_EXPLAIN){
            //隐藏按钮
            ViewUtil.setVisibility(mBtnCommit, View.GONE);
            ViewUtil.setEditextEnable(mEtAnswer,false);
        }else if(state==ExamQuestionViewProxy.TYPE_ANSWERED){
            //可以输入，并且按钮无效
            ViewUtil.setVisibility(mBtnCommit, View.VISIBLE);
            ViewUtil.setEditextEnable(mEtAnswer,true);
            // This must follow the setText above: the text watcher has just enabled the button for
            // any non-empty saved answer, and this turns it back off.
            mBtnCommit.setEnabled(false);
        }else if(state==ExamQuestionViewProxy.TYPE_NO_ANSWERED){
            //可以输入
            ViewUtil.setVisibility(mBtnCommit, View.VISIBLE);
            ViewUtil.setEditextEnable(mEtAnswer,true);
        }else if(state==ExamQuestionViewProxy.TYPE_LOCKED_ANSWER){
            // A locked answer keeps the button's space in the layout (INVISIBLE), while the
            // shown-answer states remove it (GONE).
            ViewUtil.setEditextEnable(mEtAnswer,false);
            ViewUtil.setVisibility(mBtnCommit, View.INVISIBLE);
        }
    }
}
