/*
 * Adds an empty ResumeViewProxy at once, then requests the lecturer for the uid passed through
 * forward. When the lecturer arrives, it sets the lecturer's nickname as the title and hands the
 * bean to the proxy. The request is tied to the lifecycle, so a reply that arrives after the
 * screen closes is not applied.
 */
package com.draveno.main.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;
import com.draveno.main.view.proxy.ResumeViewProxy;

/**
 * A lecturer's page: the lecturer the server holds for the uid, with the résumé.
 */
public class TeacherHomeActivity extends BaseActivity {

    public static void forward(Activity activity, String uid) {
        activity.startActivity(new Intent(activity, TeacherHomeActivity.class).putExtra("uid", uid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_home;
    }

    @Override
    public void init() {
        final ResumeViewProxy resumeViewProxy = new ResumeViewProxy();
        // Added before the request, so the résumé area is in place while the lecturer loads. The
        // title stays unset until the reply arrives.
        getViewProxyMannger().addViewProxy((ViewGroup) findViewById(R.id.container), resumeViewProxy, resumeViewProxy.getDefaultTag());
        MainAPI.getLecturer(getIntent().getStringExtra("uid")).compose(bindToLifecycle()).subscribe(new DefaultObserver<LecturerBean>() {
            @Override
            public void onNext(LecturerBean bean) {
                setTabTitle(bean.getUserNiceName());
                // The title and the résumé are both set from the same bean, in one step.
                resumeViewProxy.setResumeBean(bean);
            }
        });
    }
}
