/*
 * Embeds a homework answer box in the host's container. While the homework's status is 0, the text
 * can be edited and handed in. For any other status, the stored answer is shown read-only and the
 * commit button is hidden. After a hand-in the host refreshes through RefreshListner and then
 * passes a new bean to setHomeworkBean.
 */
package com.draveno.homework.view.viewproxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.common.utils.ViewUtil;
import com.draveno.homework.R;
import com.draveno.homework.api.HomeworkAPI;
import com.draveno.homework.bean.HomeworkBean;

/**
 * The answer of a homework: written and handed in while it is to do, shown afterwards; a hand-in
 * asks the host to refresh.
 */
public class DoHomeworkViewProxy extends RxViewProxy {

    /**
     * Callback the host sets to reload after a hand-in; it is optional.
     */
    public interface RefreshListner {
        void refresh();
    }

    private RefreshListner mRefreshListner;
    /**
     * Index at which this view is placed among the container's children; 0 unless set.
     */
    private int mAddPosition;
    private HomeworkBean mHomeworkBean;
    private EditText mEtAnswer;
    private View mBtnCommit;

    @Override
    public int getLayoutId() {
        return R.layout.view_do_homework;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        // The inflated view is moved to mAddPosition. The position is clamped to the child count,
        // so a value past the end appends: with 3 children, a position of 5 inserts at index 3.
        // setAddPosition must therefore come before initView to take effect.
        getContainer().removeView(contentView);
        getContainer().addView(contentView, Math.min(mAddPosition, getContainer().getChildCount()));
        mEtAnswer = findViewById(R.id.et_answer);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(v -> commit());
        // Draws any bean that arrived before the views existed.
        show();
    }

    public void setRefreshListner(RefreshListner refreshListner) {
        mRefreshListner = refreshListner;
    }

    public void setAddPosition(int addPosition) {
        mAddPosition = addPosition;
    }

    public void setHomeworkBean(HomeworkBean homeworkBean) {
        mHomeworkBean = homeworkBean;
        // Before initView the views are null, so drawing is left to initView.
        if (isInit()) {
            show();
        }
    }

    private void show() {
        // Only status 0 counts as still to do. With a null bean the editor is disabled, the button
        // hidden and the text left as it was.
        boolean doing = mHomeworkBean != null && mHomeworkBean.getStatus() == 0;
        if (mHomeworkBean != null && !doing) {
            // The stored answer is written only when the homework is no longer editable, so text
            // being typed is never overwritten.
            mEtAnswer.setText(mHomeworkBean.answer);
        }
        ViewUtil.setEditextEnable(mEtAnswer, doing);
        ViewUtil.setVisibility(mBtnCommit, doing ? View.VISIBLE : View.GONE);
    }

    private void commit() {
        String content = mEtAnswer.getText().toString().trim();
        // Blank or whitespace-only input is stopped with a toast and sends nothing.
        if (content.isEmpty()) {
            ToastUtil.show("请填写作业内容");
            return;
        }
        // bindToLifecycle ties the request to this proxy's lifecycle. onNext calls refresh for any
        // emitted value, true or false.
        HomeworkAPI.setHomework(mHomeworkBean.id, content).compose(this.<Boolean>bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                if (mRefreshListner != null) {
                    mRefreshListner.refresh();
                }
            }
        });
    }
}
