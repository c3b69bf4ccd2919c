/*
 * Interrupts study with dialogs and reports the locked state to a listener. startLoop shows a
 * MonitorCodeDialog at a fixed interval for a limited number of times, both taken from the app
 * config. startLock instead shows an answer dialog obtained through ARouter for the given data.
 * Both dialogs share mDetailDialog, so while either is showing the other is not opened. Each
 * reports lock(true) when started, and lock(false) when dismissed or answered; clear stops the
 * timer and drops the listener and context.
 */
package com.draveno.detail.business;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.proxy.BaseProxyMannger;
import com.draveno.common.utils.DpUtil;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.detail.R;
import com.draveno.detail.monitor.dialog.MonitorCodeDialog;
import com.draveno.detail.view.dialog.BaseAnswerDetailDialog;
import com.draveno.inside.busniess.INormalProvider;
import com.draveno.inside.busniess.SuccListner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StudyLocker {

    private BaseProxyMannger mViewProxyMannger;
    private String mId;
    private Disposable mDisposable;
    /**
     * Seconds between code dialogs, from the config's vercodeTime.
     */
    private int mInterval;
    /**
     * Number of timer ticks, from the config's vercodeNums.
     */
    private int mIntervalCount;
    private Context mContext;
    private ImanngerLister mImanngerLister;

    public StudyLocker(String id, Context context, BaseProxyMannger manger) {
        mId = id;
        mContext = context;
        mViewProxyMannger = manger;
        ConfigBean configBean = CommonAppConfig.getConfig();
        mInterval = configBean.getVercodeTime();
        mIntervalCount = configBean.getVercodeNums();
    }

    public void startLoop() {
        dispose();
        // With an interval of 60 and a count of 3, ticks arrive at 60, 120 and 180 seconds and the
        // timer then completes; observeOn moves each tick to the main thread, where the dialog is
        // shown.
        mDisposable = Observable.interval(mInterval, TimeUnit.SECONDS)
                .take(mIntervalCount)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        openDialog();
                        // lock(true) is sent on every tick, including when openDialog returned
                        // early because a dialog was already showing.
                        if (mImanngerLister != null) {
                            mImanngerLister.lock(true);
                        }
                    }
                });
    }

    public void startLock(JSONObject jsonObject) {
        // mData must be set before openQuestionDialog, which hands it to the answer dialog.
        mData = jsonObject;
        openQuestionDialog();
        if (mImanngerLister != null) {
            mImanngerLister.lock(true);
        }
    }

    private void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * The dialog currently owned by this locker, of either kind; both open methods check isShow on
     * it so a second dialog is not stacked on top.
     */
    private BasePopupView mDetailDialog;
    private JSONObject mData;

    private void openDialog() {
        if (mDetailDialog != null && mDetailDialog.isShow()) {
            return;
        }
        // Dismissal is the only unlock path for this dialog, since outside touches and back
        // presses are disabled below.
        mDetailDialog = new MonitorCodeDialog(mContext) {
            @Override
            protected void onDismiss() {
                super.onDismiss();
                if (mImanngerLister != null) {
                    mImanngerLister.lock(false);
                }
            }
        };
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(mDetailDialog)
                .show();
    }

    public void openQuestionDialog() {
        if (mDetailDialog != null && mDetailDialog.isShow()) {
            return;
        }
        // The answer dialog comes from the provider registered at "/homework/index" and is cast to
        // BaseAnswerDetailDialog; it unlocks through the success callback rather than on dismiss.
        INormalProvider provider = (INormalProvider) ARouter.getInstance().build("/homework/index").navigation(mContext);
        BaseAnswerDetailDialog answerDialog = (BaseAnswerDetailDialog) provider.getObject(mContext, "/homework/AnswerDetailDialog");
        mDetailDialog = answerDialog;
        answerDialog.setObject(mData);
        answerDialog.setBaseProxyMannger(mViewProxyMannger);
        answerDialog.setSuccListner(new SuccListner() {
            @Override
            public void succ() {
                unLock();
            }
        });
        // Caps the dialog at the window width minus 50 dp in both directions; for example, a 1080
        // px window at density 3 gives 1080 - 150 = 930 px.
        int maxWidth = CommonAppConfig.getWindowWidth() - DpUtil.dp2px(50);
        new XPopup.Builder(mContext)
                .maxWidth(maxWidth)
                .maxHeight(maxWidth)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(mDetailDialog)
                .show().setBackgroundColor(ResourceUtil.getColor(R.color.transparent));

    }


    /**
     * After clear no lock callbacks are delivered, because the listener is removed along with
     * stopping the timer.
     */
    public void clear() {
        dispose();
        mImanngerLister = null;
        mContext = null;
    }

    public void unLock() {
        if (mImanngerLister != null) {
            mImanngerLister.lock(false);
        }
    }

    public void setImanngerLister(ImanngerLister imanngerLister) {
        mImanngerLister = imanngerLister;
    }

    public interface ImanngerLister {
        void lock(boolean lock);
    }
}
