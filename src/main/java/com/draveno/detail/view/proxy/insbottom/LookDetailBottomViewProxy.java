/*
 * Runs the bottom button that opens ContentDetailActivity. A click checks that the bound bean is a
 * ContentBean and runs face authentication when isface is non-zero. It then asks
 * DetailApi.checkVipCourse whether the content may be opened, and shows a VIP tip or a toast when
 * it may not.
 */
package com.draveno.detail.view.proxy.insbottom;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.R;
import com.draveno.detail.api.DetailApi;
import com.draveno.detail.auth.business.AuthCustomBuilder;
import com.draveno.detail.content.view.activity.ContentDetailActivity;
import com.draveno.inside.bean.ContentBean;
import com.draveno.inside.busniess.VipHelper;

public class LookDetailBottomViewProxy extends AbsBottomInsViewProxy implements View.OnClickListener {


    /**
     * Created on the first click that needs face auth and reused afterwards, so its listener is
     * set only once.
     */
    private AuthCustomBuilder mAuthCustomBuilder;

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        setOnClickListner(R.id.btn_commit, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_detail_bottom_look_detail;
    }

    @Override
    public void onClick(View v) {
        // Both guards matter: enter() casts mProjectBean to ContentBean, so a null bean or any
        // other bean type is dropped here without feedback.
        if (mProjectBean == null) {
            return;
        }
        if (!(mProjectBean instanceof ContentBean)) {
            return;
        }

        // Without face auth this goes straight to enter(); with it, enter() runs from the auth
        // callback below, only when isSuc is true. The builder is created on first use and reused.
        if (mProjectBean.getIsface() == 0) {
            enter();
            return;
        }
        if(mAuthCustomBuilder==null){
            mAuthCustomBuilder=new AuthCustomBuilder(getActivity());
            mAuthCustomBuilder.setEventListner(new AuthCustomBuilder.EventListner() {
                @Override
                public void success(boolean isSuc) {
                    if(isSuc){
                        enter();
                    }
                }


            });
        }
        mAuthCustomBuilder.startAuth();

    }

    /**
     * Has no null or type check of its own and depends on onClick having passed both guards. The
     * result is routed by code: 0 opens the content screen, codes accepted by
     * VipHelper.checkReponseCode open the VIP tip with msg, and every other code toasts msg.
     */
    private void enter() {
        DetailApi.checkVipCourse(mProjectBean)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<Data<JSONObject>>() {
                    @Override
                    public void onNext(Data<JSONObject> data) {
                        int code = data.getCode();
                        String msg = data.getMsg();
                        if (code == 0) {//进入图文详情
                            ContentDetailActivity.forward(getActivity(), (ContentBean) mProjectBean);
                        }  else if (VipHelper.checkReponseCode(code)) {
                            VipHelper.openVipTip(getActivity(), msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }
}
