/*
 * Ties a loading dialog to one request. onSubscribe shows the dialog when a context is set.
 * onNext, onError and onComplete each dismiss it before going on.
 */
package com.draveno.common.server.observer;

import android.app.Dialog;
import android.content.Context;

import com.draveno.common.utils.DialogUitl;

import io.reactivex.disposables.Disposable;

/**
 * Shows a loading dialog while the request runs and hands the answer to onNextTo.
 */
public abstract class DialogObserver<T> extends DefaultObserver<T> {

    /**
     * Can be replaced with setContext before subscribing; a null context means no dialog is shown.
     */
    private Context mContext;
    private Dialog mDialog;

    public DialogObserver(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mContext != null) {
            mDialog = DialogUitl.loadingDialog(mContext);
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Dismissed before onNextTo, so the handler can open its own dialogs. onComplete then
        // calls dismiss again after onNext.
        DialogUitl.dismiss(mDialog);
        onNextTo(t);
    }

    public abstract void onNextTo(T t);

    @Override
    public void onError(Throwable e) {
        DialogUitl.dismiss(mDialog);
        super.onError(e);
    }

    @Override
    public void onComplete() {
        DialogUitl.dismiss(mDialog);
    }
}
