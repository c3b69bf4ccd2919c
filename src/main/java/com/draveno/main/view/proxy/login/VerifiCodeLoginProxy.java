/*
 * Adds the code request to the shared login form: the get-code button sends the trimmed phone to
 * getLoginCode, and the code the user then types is sent by the base class through loginByCode.
 */
package com.draveno.main.view.proxy.login;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

import io.reactivex.Observable;

/**
 * Login by a code the server sends to the phone by SMS.
 */
public abstract class VerifiCodeLoginProxy extends BaseLoginProxy {

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        findViewById(R.id.btn_get_code).setOnClickListener(v -> getCode());
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        // An empty phone only shows a toast and sends no request.
        if (phone.isEmpty()) {
            ToastUtil.show(R.string.input_phone);
            return;
        }
        // The request is bound to this view's lifecycle so it ends with the view; on a result the
        // focus moves to the code field whatever the Boolean says.
        MainAPI.getLoginCode(phone).compose(bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean sent) {
                mEtCode.requestFocus();
            }
        });
    }

    @Override
    protected Observable<Data<JSONObject>> login(String phone, String code, String inviteCode) {
        return MainAPI.loginByCode(phone, code, inviteCode);
    }
}
