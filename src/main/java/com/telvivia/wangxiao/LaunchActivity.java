/*
 * Shows the splash screen: it fades in the cover image, waits one second, loads the remote config,
 * then opens the main page and closes itself. If no grade id is stored yet, the default grade is
 * fetched and saved first. A repeated launcher start that is not the task root finishes at once.
 */
package com.telvivia.wangxiao;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.mob.MobSDK;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.api.CommonAPI;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.custom.viewanimator.ViewAnimator;
import com.draveno.common.glide.ImgLoader;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.RouteUtil;
import com.draveno.main.api.MainAPI;
import com.draveno.main.bean.StudyStageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.img_cover)
    ImageView mImgCover;

    /**
     * Kept so onDestroy can cancel the fade if the activity closes early.
     */
    private ViewAnimator mViewAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void init() {

        //从桌面重复启动且不是任务栈根部时直接关闭
        Intent intent = getIntent();
        // Only a launcher MAIN intent on a non-root activity closes it; other intents continue the
        // splash.
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        ImgLoader.display(this, R.mipmap.screen, mImgCover);
        // Reports a granted privacy policy to MobSDK on every splash start.
        MobSDK.submitPolicyGrantResult(true);
        startLauncherAnim();
        startLauncher();
    }


    /**
     * 启动页动画
     */
    private void startLauncherAnim() {
        mViewAnimator = ViewAnimator
                .animate(mImgCover)
                .alpha(0f,1f)
                .duration(500)
                .start();
    }

    /**
     * 延时1秒获取配置后进入主页
     */
    private void startLauncher() {
        // The config request starts after the one-second timer, on the main thread, and is
        // disposed when the activity is destroyed.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<ConfigBean>>() {
                    @Override
                    public ObservableSource<ConfigBean> apply(Long aLong) throws Exception {
                        return CommonAPI.getConfig();
                    }
                })
                .compose(this.<ConfigBean>bindUntilOnDestoryEvent())
                .subscribe(new DefaultObserver<ConfigBean>() {

                    @Override
                    public void onNext(ConfigBean bean) {
                        if (CommonAppConfig.isNoGradeId()) {
                            getDefaultGrade();
                        } else {
                            RouteUtil.forwardMain(LaunchActivity.this);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取默认年级
     */
    private void getDefaultGrade() {
        MainAPI.getDefaultGrade()
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<StudyStageBean>() {
                    @Override
                    public void onNext(StudyStageBean bean) {
                        CommonAppConfig.setGradeName(bean.getName());
                        //默认年级id
                        CommonAppConfig.setGradeId(bean.getId(),true);
                        RouteUtil.forwardMain(LaunchActivity.this);
                        finish();
                    }
                });
    }


    /**
     * 检查是否登陆
     */
    private boolean checkLogined() {
        // Counts as logged in only when uid and token are both non-empty.
        String uid = CommonAppConfig.getUid();
        String token = CommonAppConfig.getToken();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {

            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms fade if destroy comes first.
        if (null != mViewAnimator) {
            mViewAnimator.cancel();
        }

    }
}
