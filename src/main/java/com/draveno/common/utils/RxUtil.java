/*
 * Schedules a one-shot callback on the main thread and disposes subscriptions while tolerating
 * null.
 */
package com.draveno.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxUtil {

    public static Disposable startDelay(int seconds, Consumer<Long> consumer) {
        // Emits 0 once after the delay; the consumer runs on the main thread, and disposing the
        // result before then cancels it.
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static void disposable(Disposable disposable) {
        // Null and already disposed values are skipped, so repeated calls do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
