/*
 * Keeps one activity's view proxies in insertion order, inflates each into its container, and
 * forwards the host's lifecycle, activity results and back presses to them. mStarted and mResumed
 * remember the host's state, so a proxy added late is brought to the same state at once. The host
 * must send its events in order. Each loop walks a copy, so a proxy may add or remove proxies
 * while handling an event.
 */
package com.draveno.common.proxy;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draveno.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates view proxies into their containers and hands them the host's lifecycle.
 */
public abstract class BaseProxyMannger {

    protected final BaseActivity mActivity;
    private final List<RxViewProxy> mViewProxies = new ArrayList<>();
    private boolean mStarted;
    private boolean mResumed;

    public BaseProxyMannger(BaseActivity activity) {
        mActivity = activity;
    }

    public void addViewProxy(ViewGroup container, RxViewProxy viewProxy, String tag) {
        View contentView = LayoutInflater.from(mActivity).inflate(viewProxy.getLayoutId(), container, false);
        mViewProxies.add(viewProxy);
        viewProxy.attach(this, mActivity, container, contentView, tag);
        // A null container leaves the view detached. The parent check avoids adding a view that
        // already has a parent, which addView would reject.
        if (container != null && contentView.getParent() == null) {
            container.addView(contentView);
        }
        // create binds and runs initView before any start or resume, so the proxy sees events in
        // the host's order.
        viewProxy.create();
        if (mStarted) {
            viewProxy.onStart();
        }
        if (mResumed) {
            viewProxy.onResume();
        }
    }

    /**
     * Shows the proxy in place of the ones the container already holds.
     */
    public void addStack(ViewGroup container, RxViewProxy viewProxy, String tag) {
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            if (proxy.getContainer() == container) {
                removeViewProxy(proxy);
            }
        }
        addViewProxy(container, viewProxy, tag);
    }

    /**
     * A proxy not in the list is ignored. A known proxy is destroyed before its view leaves the
     * container.
     */
    public void removeViewProxy(RxViewProxy viewProxy) {
        if (mViewProxies.remove(viewProxy)) {
            viewProxy.destroy();
            ViewGroup container = viewProxy.getContainer();
            if (container != null) {
                container.removeView(viewProxy.getContentView());
            }
        }
    }

    public void onStart() {
        mStarted = true;
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.onStart();
        }
    }

    public void onResume() {
        mResumed = true;
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.onResume();
        }
    }

    public void onPause() {
        mResumed = false;
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.onPause();
        }
    }

    public void onStop() {
        mStarted = false;
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.onStop();
        }
    }

    /**
     * Destroys every proxy and empties the list, so later events reach none; their views stay in
     * their containers.
     */
    public void onDestroy() {
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.destroy();
        }
        mViewProxies.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (RxViewProxy proxy : new ArrayList<>(mViewProxies)) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks proxies from the newest back, and the first that handles the press ends the walk. So a
     * proxy shown by addStack answers before older ones.
     */
    public boolean onBackPressed() {
        for (int i = mViewProxies.size() - 1; i >= 0; i--) {
            if (mViewProxies.get(i).dispatchBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
