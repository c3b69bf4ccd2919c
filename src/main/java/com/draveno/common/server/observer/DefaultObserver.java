/*
 * Base observer for requests, so subclasses only write onNext. onError toasts the message of a
 * ServerException, meaning the code was non-zero. Other errors, such as network failures, are only
 * logged.
 */
package com.draveno.common.server.observer;

import com.draveno.common.server.ServerException;
import com.draveno.common.utils.L;
import com.draveno.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the server's message when a request fails.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtil.show(e.getMessage());
        } else {
            L.e("request failed: " + e);
        }
    }

    @Override
    public void onComplete() {
    }
}
