/*
 * Base for the answer area of one question. A subclass edits mData's answer, redraws in
 * observerAnswerd and calls commitAnswer when the user submits. commitAnswer copies the answer
 * into selfAnswer, stores the grade with setRight, then tells the commit listener.
 */
package com.draveno.homework.exam.view.proxy.question.item;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.live.test.busniess.OptionHelper;
import com.draveno.homework.exam.bean.ExamQuestionBean;

/**
 * The answer part of a question: it edits the question's answer, shows it by the question's
 * examState, and on commit grades it and tells the question.
 */
public abstract class BaseItemQuestionViewProxy extends RxViewProxy {

    public interface OnCommitListner {
        void commit();
    }

    protected ExamQuestionBean mData;
    private OnCommitListner mOnCommitListner;

    public void setData(ExamQuestionBean data) {
        mData = data;
    }

    public abstract void observerAnswerd();

    protected void commitAnswer() {
        // The order is answer, then grade, then listener, so the listener finds both already set
        // on the bean.
        mData.setSelfAnswer(OptionHelper.getAnswer(mData));
        mData.setRight(mData.isRight2());
        if (mOnCommitListner != null) {
            mOnCommitListner.commit();
        }
    }

    public void setOnCommitListner(OnCommitListner onCommitListner) {
        mOnCommitListner = onCommitListner;
    }
}
