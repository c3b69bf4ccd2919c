/*
 * Hosts a view proxy in a bare FrameLayout. setViewProxy must be called before the dialog is
 * shown; the proxy is added to the given manager when the view is created and removed from it when
 * the view is destroyed. Subclasses change the look through getDialogStyle.
 */
package com.draveno.detail.live.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draveno.common.proxy.BaseProxyMannger;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;

/**
 * A full-screen dialog that shows one view proxy and removes it when it closes.
 */
public class ContainerFullDialogFragment extends DialogFragment {

    private RxViewProxy mViewProxy;
    private BaseProxyMannger mViewProxyMannger;

    public void setViewProxy(RxViewProxy viewProxy, BaseProxyMannger viewProxyMannger) {
        mViewProxy = viewProxy;
        mViewProxyMannger = viewProxyMannger;
    }

    protected int getDialogStyle() {
        return R.style.FullDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or a subclass's style
        // would not apply.
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a proxy, as when the fragment is created again and setViewProxy is not called,
        // the dialog closes itself.
        if (mViewProxy == null) {
            dismiss();
            return;
        }
        mViewProxyMannger.addViewProxy((ViewGroup) view, mViewProxy, mViewProxy.getDefaultTag());
    }

    public RxViewProxy getViewProxy() {
        return mViewProxy;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        if (mViewProxy != null) {
            // Removed before the view goes, so the manager keeps no proxy whose container is gone.
            mViewProxyMannger.removeViewProxy(mViewProxy);
        }
        super.onDestroyView();
    }
}
