/*
 * Gives a piece of a screen its own lifecycle. BaseProxyMannger calls attach, then create, then
 * the start, resume, pause and stop events, and finally destroy. Each event goes into a
 * BehaviorSubject, so RxLifecycle transformers can end streams at the matching event. Each event
 * is also passed on to an optional child manager that holds nested proxies. Arguments set with
 * putArgs before adding can be read in initView. The remaining helpers forward to the host
 * activity.
 */
package com.draveno.common.proxy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A fragment-like part of a screen: its manager inflates getLayoutId() into a container, binds
 * ButterKnife and calls initView; it then receives the host's lifecycle.
 */
public abstract class RxViewProxy {

    /**
     * Replays the latest event to each new subscriber, so a transformer taken at any time knows
     * the current state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private final Map<String, Object> mArgMap = new HashMap<>();
    private BaseProxyMannger mViewProxyMannger;
    /**
     * Created lazily by getViewProxyChildMannger. While it is null, event forwarding to children
     * is skipped.
     */
    private ViewProxyMannger mViewProxyChildMannger;
    private BaseActivity mActivity;
    private ViewGroup mContainer;
    private View mContentView;
    private String mTag;
    private Unbinder mUnbinder;
    /**
     * Set only after initView returns. The page adapter uses it to tell whether this proxy was
     * already added to a manager.
     */
    private boolean isInit;
    private boolean mUserVisibleHint;

    /**
     * Package-private, so only the manager sets these, and it does so before create. findViewById
     * and the forwarding helpers rely on them.
     */
    void attach(BaseProxyMannger mannger, BaseActivity activity, ViewGroup container, View contentView, String tag) {
        mViewProxyMannger = mannger;
        mActivity = activity;
        mContainer = container;
        mContentView = contentView;
        mTag = tag;
    }

    /**
     * CREATE is emitted first, so streams bound inside initView already have a current event.
     * ButterKnife binds before initView so bound fields are ready there.
     */
    void create() {
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        if (shouldBindButterKinfe()) {
            mUnbinder = ButterKnife.bind(this, mContentView);
        }
        // The cast requires the layout's root element to be a ViewGroup.
        initView((ViewGroup) mContentView);
        isInit = true;
    }

    /**
     * Children are torn down first. Then DESTROY ends the bound streams before the subclass's
     * onDestroy. The ButterKnife binding is released last, so onDestroy can still use bound views.
     */
    void destroy() {
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onDestroy();
        }
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    boolean dispatchBackPressed() {
        // A nested proxy gets the back press first. This proxy's own onBackPressed runs only if no
        // child handled it.
        return (mViewProxyChildMannger != null && mViewProxyChildMannger.onBackPressed()) || onBackPressed();
    }

    public abstract int getLayoutId();

    protected boolean shouldBindButterKinfe() {
        return true;
    }

    protected void initView(ViewGroup contentView) {
    }

    public void onStart() {
        mLifecycleSubject.onNext(ActivityEvent.START);
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onStart();
        }
    }

    public void onResume() {
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onResume();
        }
    }

    public void onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onPause();
        }
    }

    public void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onStop();
        }
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mViewProxyChildMannger != null) {
            mViewProxyChildMannger.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void notifyDataChanged() {
    }

    /**
     * Ends the stream at the event paired with the current one. For example, subscribed after
     * START it stops at STOP; after RESUME it stops at PAUSE; after CREATE it stops at DESTROY.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    /**
     * Ends the stream only at DESTROY, whatever the current event.
     */
    public <T> LifecycleTransformer<T> bindUntilOnDestoryEvent() {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, ActivityEvent.DESTROY);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    public View getContentView() {
        return mContentView;
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Without a tag, this is the class name followed by the decimal hash code. That value is
     * distinct per live instance but not stable across runs.
     */
    public String getDefaultTag() {
        return mTag != null ? mTag : getClass().getName() + hashCode();
    }

    /**
     * Returns the live map, not a copy; changes to it are seen by the proxy.
     */
    public Map<String, Object> getArgMap() {
        return mArgMap;
    }

    public RxViewProxy putArgs(String key, Object value) {
        mArgMap.put(key, value);
        return this;
    }

    public BaseProxyMannger getViewProxyMannger() {
        return mViewProxyMannger;
    }

    /**
     * The child manager shares the host activity. If it is made after onStart, it has missed that
     * event, so its proxies are not started until the next onStart.
     */
    public ViewProxyMannger getViewProxyChildMannger() {
        if (mViewProxyChildMannger == null) {
            mViewProxyChildMannger = new ViewProxyMannger(mActivity);
        }
        return mViewProxyChildMannger;
    }

    public String getString(int res) {
        return mActivity.getString(res);
    }

    public String getString(int res, Object... args) {
        return mActivity.getString(res, args);
    }

    /**
     * Replaces any top padding with the status bar height and keeps the other three sides.
     */
    public void setDefaultStatusBarPadding() {
        mContentView.setPadding(mContentView.getPaddingLeft(), CommonAppConfig.statuBarHeight(),
                mContentView.getPaddingRight(), mContentView.getPaddingBottom());
    }

    public void startActivity(Class<?> cls) {
        mActivity.startActivity(cls);
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void finish() {
        mActivity.finish();
    }
}
