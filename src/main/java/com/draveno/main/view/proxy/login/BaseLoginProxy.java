/*
 * initView looks up the form fields and check box and applies any invite code, checked state and
 * check listener stored before it ran. It then wires the login button to the private login method,
 * which validates the fields and calls the subclass's request. Only the checked state and invite
 * code are pushed to views that already exist; the check listener is read once, in initView.
 */
package com.draveno.main.view.proxy.login;

import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.custom.CheckImageView;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.main.R;

import io.reactivex.Observable;

/**
 * A login page: phone, a second field (code or password), invite code and the agreement check box;
 * the login goes out only when isFilter() lets it, and its answer goes to the host's observer.
 */
public abstract class BaseLoginProxy extends RxViewProxy {

    protected EditText mEtPhone;
    protected EditText mEtCode;
    private EditText mEtInvite;
    private CheckImageView mBtnCheck;
    /**
     * Handed to the check box only inside initView, so it must be set before the view is created
     * to take effect.
     */
    private CheckImageView.OnCheckClickListner mOnCheckClickListner;
    private boolean mChecked;
    private String mInviteCode;
    private DialogObserver<Data<JSONObject>> mDataDefaultObserver;

    public abstract boolean isFilter();

    protected abstract Observable<Data<JSONObject>> login(String phone, String code, String inviteCode);

    @Override
    public int getLayoutId() {
        return R.layout.view_login;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtInvite = findViewById(R.id.et_invite);
        mEtInvite.setText(mInviteCode);
        mBtnCheck = findViewById(R.id.btn_check);
        mBtnCheck.setChecked(mChecked);
        mBtnCheck.setOnCheckClickListner(mOnCheckClickListner);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * When isFilter returns false nothing happens here, not even a toast.
     */
    private void login() {
        if (!isFilter()) {
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.show(R.string.input_phone);
        } else if (code.isEmpty()) {
            // The empty-code toast reuses the code field's hint, so each subclass's hint, such as
            // the password prompt, is also its error message.
            ToastUtil.show(mEtCode.getHint().toString());
        } else {
            // The invite code is trimmed and sent even when empty; the observer is read at click
            // time, so it can be set any time before the first click.
            login(phone, code, mEtInvite.getText().toString().trim()).subscribe(mDataDefaultObserver);
        }
    }

    public void setOnCheckClickListner(CheckImageView.OnCheckClickListner onCheckClickListner) {
        mOnCheckClickListner = onCheckClickListner;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        if (mBtnCheck != null) {
            mBtnCheck.setChecked(checked);
        }
    }

    public void setInviteCode(String inviteCode) {
        mInviteCode = inviteCode;
        if (mEtInvite != null) {
            mEtInvite.setText(inviteCode);
        }
    }

    public void setDataDefaultObserver(DialogObserver<Data<JSONObject>> dataDefaultObserver) {
        mDataDefaultObserver = dataDefaultObserver;
    }
}
