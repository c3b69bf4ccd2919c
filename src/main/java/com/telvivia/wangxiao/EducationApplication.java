/*
 * Sets up the application process: third-party SDKs through InitHelper, a global RxJava error
 * handler, and observers for app-wide events. Each time an activity other than LaunchActivity
 * resumes, the clipboard is read after a 300 ms delay. If the decrypted text carries a pinkid=
 * marker, the rest is routed to a group-work detail page and the clipboard is emptied. Chat video
 * and photo events from LiveEventBus open full-screen dialogs over the top activity of the main
 * stack. Low-memory and trim callbacks release Glide and drawable caches.
 */
package com.telvivia.wangxiao;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draveno.common.CommonAppContext;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.business.acmannger.ActivityMannger;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.L;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.RouteUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.content.video.TxVideoPlayViewProxy;
import com.draveno.detail.live.view.dialog.ContainerFullDialogFragment;
import com.draveno.detail.live.view.dialog.GalleryDialogFragment;
import com.draveno.inside.bean.GalleryBean;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;

public class EducationApplication extends CommonAppContext {

    /**
     * Fetched lazily on the handler's first run and reused by getClipData, which needs it set
     * before it runs.
     */
    private ClipboardManager mClipboardManager;

    /**
     * Created on the first resume callback, so it posts to that thread's looper, the main thread
     * for lifecycle callbacks.
     */
    private Handler mHandler;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the debug flag read later by getClipData is already set.
        new InitHelper().startInit(this);
        // With a handler installed, RxJava errors that reach no subscriber are logged here instead
        // of going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                if (e != null) {
                    Log.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
                }
            }
        });
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // LaunchActivity is skipped; every other activity triggers a clipboard check on
                // each resume, including a return from background.
                if (!(activity instanceof LaunchActivity)) {
                    checkClipToGroup();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


        //监听视频类型的聊天消息
        LiveEventBus.get("chat_video_open", String.class)
                .observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String url) {
                        // The event is dropped when the main stack has no activity or its top one
                        // is not a BaseActivity.
                        Activity activity = ActivityMannger.getInstance().getMainStackTopActivity();
                        if (activity != null && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            ContainerFullDialogFragment videoDialogFragment = new ContainerFullDialogFragment();
                            TxVideoPlayViewProxy txVideoPlayViewProxy = new TxVideoPlayViewProxy();
                            txVideoPlayViewProxy.setLockedScreen(true);
                            txVideoPlayViewProxy.setPath(url,null);
                            videoDialogFragment.setViewProxy(txVideoPlayViewProxy,baseActivity.getViewProxyMannger());
                            videoDialogFragment.show(baseActivity.getSupportFragmentManager());
                        }
                    }
                });

        //监听图片类型的聊天消息
        LiveEventBus.get("chat_photo_open", String.class)
                .observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String path) {
                        Activity activity = ActivityMannger.getInstance().getMainStackTopActivity();
                        if (activity != null && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            GalleryDialogFragment galleryDialogFragment = new GalleryDialogFragment();
                            // The path is set as the thumb of a one-item gallery, shown from index
                            // 0.
                            GalleryBean galleryBean = new GalleryBean();
                            galleryBean.setThumb(path);
                            galleryDialogFragment.setGalleryViewProxy(Arrays.asList(galleryBean),0,baseActivity.getViewProxyMannger());
                            galleryDialogFragment.show(baseActivity.getSupportFragmentManager());
                        }
                    }
                });

    }




    /**
     * 检测粘贴板,跳转拼团
     */
    private void checkClipToGroup() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each resume posts a new runnable, so quick successive resumes can each read the
        // clipboard.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mClipboardManager == null) {
                    mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Parse failures are caught, and leave the clipboard as it is.
                try {
                    getClipData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Only the first clip item is read. Its text is decrypted and must then contain "pinkid=".
     * Otherwise nothing is routed and the clipboard is left as it is.
     */
    private void getClipData() {
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData == null) {
            return;
        }
        if (clipData.getItemCount() > 0) {
            CharSequence sequence = clipData.getItemAt(0).getText();
            if (sequence == null) {
                return;
            }
            String clipText = sequence.toString();
            if (TextUtils.isEmpty(clipText)) {
                return;
            }
            // Decryption runs before the marker check, so the raw clipboard text itself need not
            // contain pinkid=.
            clipText = StringUtil.decryptUrl(clipText);
            if (DebugUtil.isDeBug()) {
                // When the debug flag set in InitHelper is on, the decrypted text is shown as a
                // toast.
                ToastUtil.show(clipText);
            }
            if (!StringUtil.contains(clipText, "pinkid=")) {
                return;
            }
            // Every pinkid= occurrence is removed; decrypted text pinkid=42 routes with the id 42.
            clipText = clipText.replace("pinkid=", "");
            // After routing, the whole primary clip is replaced by an empty plain-text clip, so
            // the next resume finds no text and routes nothing.
            RouteUtil.forwardGroupWorkDetail(clipText);
            // 清空: only the group link taken, the user's other copied text stays
            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
        }
    }




    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's memory cache and the shared drawable cache on low memory.
        Glide.get(getApplicationContext()).clearMemory();
        ResourceUtil.clearAllDrawable();
        L.e("onLowMemory==");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide receives the same trim level and decides how much to release.
        Glide.get(getApplicationContext()).trimMemory(level);
        L.e("onTrimMemory==");
    }
}
