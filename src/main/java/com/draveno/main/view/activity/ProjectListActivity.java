/*
 * Takes its title and a MyBuyCourseProjectDataProvider from the intent. It then adds a
 * ProjectListProxy to the container whose getData forwards every page request to that provider.
 * The provider must be Serializable to travel as an extra.
 */
package com.draveno.main.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.entity.Data;
import com.draveno.main.R;
import com.draveno.main.api.project.MyBuyCourseProjectDataProvider;
import com.draveno.main.view.proxy.project.ProjectListProxy;

import io.reactivex.Observable;

/**
 * A titled list of courses whose pages come from the provider it is handed.
 */
public class ProjectListActivity extends BaseActivity {

    public static void forward(Activity activity, String title, MyBuyCourseProjectDataProvider provider) {
        // The provider goes in as a Serializable extra, so the started activity works with a
        // deserialized copy, not the caller's instance.
        activity.startActivity(new Intent(activity, ProjectListActivity.class).putExtra("title", title).putExtra("provider", provider));
    }

    @Override
    public int getLayoutId() {
        // Reuses the teacher-home layout, which supplies the container view.
        return R.layout.activity_teacher_home;
    }

    @Override
    public void init() {
        setTabTitle(getIntent().getStringExtra("title"));
        // Declared final so the anonymous proxy below can capture it.
        final MyBuyCourseProjectDataProvider provider = (MyBuyCourseProjectDataProvider) getIntent().getSerializableExtra("provider");
        ProjectListProxy proxy = new ProjectListProxy() {
            @Override
            public Observable<Data<JSONObject>> getData(int p) {
                // Every page number goes to the provider unchanged.
                return provider.getData(p);
            }
        };
        proxy.setNeedWatchGradeChange(false);
        getViewProxyMannger().addViewProxy((ViewGroup) findViewById(R.id.container), proxy, proxy.getDefaultTag());
    }
}
