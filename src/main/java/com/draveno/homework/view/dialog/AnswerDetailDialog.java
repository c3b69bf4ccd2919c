/*
 * Shows one question in a dialog and grades the chosen answer. init turns the raw JSON held in
 * mObject into an ExamQuestionBean, shows it through an ExamQuestionViewProxy with a single-choice
 * item view, and wires the confirm button. Confirming with an answer moves the proxy into the
 * answered state and grades it with isRight2. A correct answer reports success and closes the
 * dialog, and a wrong one switches the question to TYPE_CLEAR_ANSWERED after a longer pause. The
 * pending pause is held in mDisposable so onDismiss can cancel it.
 */
package com.draveno.homework.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.RxUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.view.dialog.BaseAnswerDetailDialog;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.draveno.homework.exam.business.ExamHelper;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;
import com.draveno.homework.exam.view.proxy.question.item.SingleChooseViewProxy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AnswerDetailDialog extends BaseAnswerDetailDialog
        implements ExamQuestionViewProxy.OnAnswerListner {
       private TextView mBtnConfirm;
    ExamQuestionViewProxy mExamQuestionViewProxy;
    private ExamQuestionBean mExam;
    private ViewGroup mContainer;
    private ViewGroup mVpQuestionContainer;
    public AnswerDetailDialog(Context context ) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        mContainer=findViewById(R.id.container);
        mContainer.getLayoutParams();
        mVpQuestionContainer=findViewById(R.id.vp_question_container);
        mBtnConfirm=findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mExam= transFormQuestion();
        mExamQuestionViewProxy =new ExamQuestionViewProxy();
        mExamQuestionViewProxy.setOnAnswerListner(this);
        mExamQuestionViewProxy.setBaseItemView(new SingleChooseViewProxy());
        // The proxy is added to the dialog's proxy manager before setData, so the question is
        // bound to a proxy that already sits in its container.
        mBaseProxyMannger.addViewProxy(mVpQuestionContainer, mExamQuestionViewProxy,
                 mExamQuestionViewProxy.getDefaultTag());
        mExamQuestionViewProxy.setData(mExam);
        // This listener replaces the empty one set above, and it is attached only after the
        // question proxy has been created and bound.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mExam==null){
                    return;
                }
                String self= mExam.getSelfAnswer();
                // With no choice yet, a toast asks the user to pick an answer and nothing is
                // graded.
                if(TextUtils.isEmpty(self)){
                    ToastUtil.show("请选择答案");
                     return;
                 }
                if(mExamQuestionViewProxy!=null){
                    answer();
                 }
            }
        });
    }
    protected ExamQuestionBean transFormQuestion() {
        JSONObject data = (JSONObject) mObject;
        // The single JSON object is wrapped in a one-element list so the list parser can be
        // reused, and the first parsed question becomes the dialog's question.
        return ExamHelper.parseExamList(ListUtil.asList(new JSONObject[]{data})).get(0);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_answer_detail;
    }

    @Override
    public Observable<Boolean> filter() {
        // Emits a single true value.
        return Observable.just(true);
    }

    @Override
    public DefaultObserver<Boolean> getObsver(ExamQuestionViewProxy examQuestionViewProxy) {
        return new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                 if(aBoolean){
                 }
            }
        };
    }


/**
 * Holds the delay started by the latest answer so onDismiss can dispose it.
 */
private Disposable mDisposable;
    private void answer() {
        // TYPE_SHOW_ANSWERED_NO_EXPLAIN is set before grading. The wrong-answer path sets
        // TYPE_CLEAR_ANSWERED after its delay.
        mExamQuestionViewProxy.changeState(ExamQuestionViewProxy.TYPE_SHOW_ANSWERED_NO_EXPLAIN);
        if (mExamQuestionViewProxy.isRight2()) {
            ToastUtil.show("回答正确");
            //成功
            mDisposable=RxUtil.startDelay(1, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if(mSuccListner!=null){
                        mSuccListner.succ();
                    }
                    dismiss();
                }
            });
        }
        //换状态，
        else {
            ToastUtil.show("回答错误");
            // For a wrong answer, the graded view stays for a delay of 2 before the proxy is moved
            // to TYPE_CLEAR_ANSWERED.
            mDisposable=RxUtil.startDelay(2, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                     mExamQuestionViewProxy.changeState(ExamQuestionViewProxy.TYPE_CLEAR_ANSWERED);
                }
            });
           }
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Disposing here stops a pending delay from calling succ, dismiss or changeState after the
        // dialog has been dismissed.
        RxUtil.disposable(mDisposable);
    }





}
