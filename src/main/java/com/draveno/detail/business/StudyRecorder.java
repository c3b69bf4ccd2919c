/*
 * Reports study time for an order to the server. startStudyRecord sends one start request and then
 * an update every mTimeSecond seconds until clear, which stops the timer and sends a last update.
 */
package com.draveno.detail.business;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.detail.api.DetailApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StudyRecorder {

    //上报间隔
    private int mTimeSecond;
    private Disposable mDisposable;

    public String orderno;

    public int type;
    public String typeId;
    public String lessonid;


    public StudyRecorder(String orderno, int type, String typeId, String lessonid) {
        // Reporting interval fixed at 10 seconds for every recorder.
        this.mTimeSecond = 10;
        this.orderno = orderno;
        this.type = type;
        this.typeId = typeId;
        this.lessonid = lessonid;
    }


    public void startStudyRecord() {
        // Disposing first keeps repeated calls from running two timers at once.
        dispose();
        startStudy();
        // Without a scheduler argument, interval ticks on RxJava's computation scheduler; at 10
        // seconds per tick the take limit is so large that the timer in practice stops only on
        // dispose.
        mDisposable = Observable.interval(mTimeSecond, TimeUnit.SECONDS)
                .take(1000000000)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateStudy();
                    }
                });
    }

    private void updateStudy() {
        // Cancels the request manager's pending "Study.Uptime" call before issuing a new one, so
        // updates do not pile up; the results are ignored.
        RequestFactory.getRequestManager().cancle("Study.Uptime");
        DetailApi.updateStudy(orderno)
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                    }
                });
    }

    private void startStudy() {
        DetailApi.startStudy(orderno, type, typeId, lessonid).subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject result) {
            }
        });
    }

    public void clear() {
        dispose();
        updateStudy();
    }

    private void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
