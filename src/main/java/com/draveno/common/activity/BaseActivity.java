/*
 * Sets up each screen in a fixed order: CREATE is emitted, the screen is added to ActivityMannger,
 * the layout is set, views are bound, the back button is wired, and then the subclass's init runs.
 * Each lifecycle callback emits an ActivityEvent into a BehaviorSubject that ends Rx streams. It
 * also forwards to the ViewProxyMannger, if one was ever requested. Teardown runs once through
 * release, from whichever of finish or onDestroy comes first. onDestroy also removes the screen
 * from the stack and unbinds the views.
 */
package com.draveno.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.draveno.common.R;
import com.draveno.common.business.acmannger.ActivityMannger;
import com.draveno.common.proxy.ViewProxyMannger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Sets the content view from getLayoutId(), binds ButterKnife, then calls init(). It hands out Rx
 * lifecycle transformers and the manager of the screen's view proxies, which get its callbacks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * A BehaviorSubject replays its latest event, so a stream bound inside init already sees
     * CREATE and is ended at the matching later event.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private ViewProxyMannger mViewProxyMannger;
    private Unbinder mUnbinder;
    /**
     * Set by the first release, so whichever of finish or onDestroy comes second does nothing.
     */
    private boolean mReleased;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        mContext = this;
        ActivityMannger.getInstance().addActivity(this);
        // ButterKnife binds after setContentView because it looks up views in the layout just set.
        setContentView(getLayoutId());
        if (shouldBindButterKinfe()) {
            mUnbinder = ButterKnife.bind(this);
        }
        // Layouts without a btn_back view get no handler. With one, a tap goes through
        // onBackPressed, so the proxies can still consume it.
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // init runs last, once the views are bound and the back button is wired.
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * Subclasses return false to skip binding. mUnbinder then stays null, and onDestroy skips the
     * unbind.
     */
    protected boolean shouldBindButterKinfe() {
        return true;
    }

    public ViewProxyMannger getViewProxyMannger() {
        // The manager is created on first request only. Callbacks that came before that, such as
        // an onStart already past, never reach its proxies.
        if (mViewProxyMannger == null) {
            mViewProxyMannger = new ViewProxyMannger(this);
        }
        return mViewProxyMannger;
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the event paired with the latest one. For example, a
        // subscription made after RESUME ends at PAUSE, and one made in init ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindUntilOnDestoryEvent() {
        // Ends the stream at DESTROY, whatever the current event is.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, ActivityEvent.DESTROY);
    }

    public void setTabTitle(String title) {
        // Does nothing when the layout has no titleView.
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTabTitle(int res) {
        setTabTitle(getString(res));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Runs once when the screen goes away, whether through finish() or destruction.
     */
    protected void releaseOpportunity() {
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onDestroy();
        }
    }

    private void release() {
        if (!mReleased) {
            mReleased = true;
            releaseOpportunity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Here and in onStop, the event and the proxies come before super, the reverse of onStart
        // and onResume, so teardown steps run before the framework's own.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mViewProxyMannger != null) {
            mViewProxyMannger.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A proxy that returns true has consumed the back press, and the screen stays open.
        if (mViewProxyMannger != null && mViewProxyMannger.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Releasing right after finish tears the proxies down before onDestroy, which may come
        // later.
        release();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Does nothing when finish has already released.
        release();
        ActivityMannger.getInstance().removeActivity(this);
        // Set only when shouldBindButterKinfe returned true.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
