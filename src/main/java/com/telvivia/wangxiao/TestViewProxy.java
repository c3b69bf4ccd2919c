/*
 * Test view proxy that inflates a test layout, makes its container clickable and requests the coin
 * pay list when its view is created. The request is tied to the proxy's lifecycle; the loaded list
 * and clicks are not acted on.
 */
package com.telvivia.wangxiao;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.common.bean.CoinPayBean;
import com.draveno.common.business.TimeModel;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.detail.api.DetailApi;

import java.util.List;

public class TestViewProxy extends RxViewProxy implements View.OnClickListener {

    private ConstraintLayout mContainer;
    private TimeModel mTimeModel;

    @Override
    protected boolean shouldBindButterKinfe() {
        // Butter Knife binding is off, so views are looked up with findViewById in initView.
        return false;
    }

    @Override
    protected void initView(ViewGroup containerView) {
        super.initView(containerView);
        mContainer = findViewById(R.id.container);
        mContainer.setOnClickListener(this);
        // The id argument is cast to String; a missing key gives null, and another type throws
        // ClassCastException.
        getData((String) getArgMap().get("id"));
    }

    public void setId(String id) {

    }

    private void getData(String id) {
        DetailApi.getPayList()
                .compose(bindToLifecycle())
                .subscribe(new DialogObserver<List<CoinPayBean>>(getActivity()) {

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the parent observer's handling.
                        super.onError(e);
                    }

                    @Override
                    public void onNextTo(List<CoinPayBean> bean) {
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_proxy_test;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
