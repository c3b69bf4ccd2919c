/*
 * Reuses the shared login form for password login: after the base views are set up it hides the
 * get-code button and turns the code field into a masked password field, whose text the base class
 * passes as the password to loginByPwd.
 */
package com.draveno.main.view.proxy.login;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

import io.reactivex.Observable;

/**
 * Login by phone and password.
 */
public abstract class PasswordLoginProxy extends BaseLoginProxy {

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        findViewById(R.id.btn_get_code).setVisibility(View.GONE);
        // The hint doubles as the toast shown when the password is left empty.
        mEtCode.setHint(R.string.input_pwd);
        mEtCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected Observable<Data<JSONObject>> login(String phone, String code, String inviteCode) {
        return MainAPI.loginByPwd(phone, code, inviteCode);
    }
}
