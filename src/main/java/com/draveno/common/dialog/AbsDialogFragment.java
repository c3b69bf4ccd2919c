/*
 * Builds a DialogFragment's dialog from subclass hooks. onCreateDialog inflates the layout into
 * mRootView, wraps it in a Dialog of the given style, applies the cancel rules and window
 * attributes, and then calls init. Subclasses must supply all five abstract values; init is an
 * optional hook.
 */
package com.draveno.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose content is getLayoutId() in the style getDialogStyle(); init() runs once it is made.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract boolean canceledOnTouchOutside();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null root, the layout's own root layout_* attributes are not applied; only the
        // Dialog's window decides the size.
        mRootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        dialog.setContentView(mRootView);
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        setWindowAttributes(dialog.getWindow());
        // Called last, so init sees both the finished root view and the configured window, before
        // the dialog is shown.
        init();
        return dialog;
    }

    public void init() {
    }
}
