/*
 * Loads the membership list from the server and adds one MemberShipViewProxy per plan to the
 * container, each filled with its plan. The request is bound to the activity lifecycle, so a
 * response that arrives after the activity ends is dropped.
 */
package com.draveno.main.members.view.activity;

import android.view.ViewGroup;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;
import com.draveno.main.members.bean.RemeberBean;
import com.draveno.main.members.view.proxy.MemberShipViewProxy;

import java.util.List;

/**
 * The membership plans, one below the other.
 */
public class MyMembersActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_members;
    }

    @Override
    public void init() {
        setTabTitle(R.string.member_title);
        final ViewGroup container = findViewById(R.id.container);
        MainAPI.getMemberList().compose(bindToLifecycle()).subscribe(new DefaultObserver<List<RemeberBean>>() {
            @Override
            public void onNext(List<RemeberBean> list) {
                // Proxies are added in list order. An empty list leaves the container empty.
                for (RemeberBean bean : list) {
                    MemberShipViewProxy proxy = new MemberShipViewProxy();
                    // Each proxy is added to the container first and only then handed its plan.
                    getViewProxyMannger().addViewProxy(container, proxy, proxy.getDefaultTag());
                    proxy.setData(bean);
                }
            }
        });
    }
}
