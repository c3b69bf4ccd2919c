/*
 * Collects a person's name, ID number, phone, work unit and sex, checks them, and submits them to
 * the auth API. Tapping the faceVerifyLight button runs the checks in checkOnId, which passes only
 * complete input on to commitAuth. The sex picker updates mSex, which the checks read. On a
 * successful response the view stores the returned appid and license in AppHandler's static
 * fields. It then hands the remaining signing values, plus the entered name and ID, to the
 * registered OnMessageListner.
 */
package com.draveno.detail.auth.view.proxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.bean.UserBean;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.R;
import com.draveno.detail.auth.api.AuthAPI;
import com.draveno.detail.auth.business.AppHandler;
import com.draveno.detail.auth.business.IdentifyCardValidate;

public class InputMessageViewProxy extends RxViewProxy {

    private EditText etName;
    private EditText etIdNo;
    private EditText etPhone;
    private Button faceVerifyLight;
    private EditText mEtWorkUnit;//工作信息
    private ViewGroup mBtnSex;
    private TextView mTvSex;//性别
    /**
     * Sex code from UserBean.parseSex; it stays 0 until the user picks an option, and checkOnId
     * treats 0 as not chosen.
     */
    private int mSex;

    /**
     * Receives the signing values after a successful submit; when it is null, the results are only
     * stored in AppHandler.
     */
    private OnMessageListner mOnMessageListner;


    @Override
    protected void initView(ViewGroup parentView) {
        super.initView(parentView);

        etName = findViewById(R.id.et_name);
        etIdNo = findViewById(R.id.et_idNo);
        etPhone = findViewById(R.id.et_phone);
        mEtWorkUnit = findViewById(R.id.et_work_unit);
        mTvSex = findViewById(R.id.tv_sex);
        mBtnSex = findViewById(R.id.btn_sex);
        mBtnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex();
            }
        });

        faceVerifyLight = findViewById(R.id.faceVerifyLight);
        // Only this button starts validation and submission; the sex row only opens the picker.
        faceVerifyLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOnId("data_mode_desense");
            }
        });

    }

    private void checkOnId(String dataSecurityMode) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String id = etIdNo.getText().toString().trim();
        String workUnit = mEtWorkUnit.getText().toString().trim();
        // An empty name stops here without a toast, unlike the other failed checks.
        if (name == null || name.length() == 0) {
            return;
        }

        if (id == null || id.length() == 0) {
            ToastUtil.show("用户证件号不能为空");
            return;
        }

        // A lowercase x is uppercased before validation because the next check requires the
        // validator's result to equal this string exactly.
        if (id.contains("x")) {
            id = id.replace('x', 'X');
        }
        if (!IdentifyCardValidate.validate_effective(id).equals(id)) {
            ToastUtil.show("用户证件号错误");
            return;
        }

        if (mSex == 0) {
            ToastUtil.show("请选择性别");
            return;
        }

        commitAuth(name, phone, id, workUnit, mSex);
    }

    private void commitAuth(final String name, String phone, final String id, String workUnit, final int sex) {
        // bindToLifecycle ties the request to this view's lifecycle, and DialogObserver is built
        // with the hosting activity; only its onNextTo result handling is overridden here.
        AuthAPI.setAuth(name, phone, id, workUnit, sex)
                .compose(bindToLifecycle())
                .subscribe(new DialogObserver<JSONObject>(getActivity()) {
                    @Override
                    public void onNextTo(JSONObject jsonObject) {
                        // sign, noncesign, nonceStr, appid and license are run through
                        // StringUtil.decryptUrl, while nonce and orderno are used as received.
                        String sign = StringUtil.decryptUrl(jsonObject.getString("sign"));
                        String nonce = jsonObject.getString("nonce");
                        String orderno = jsonObject.getString("orderno");
                        String noncesign = StringUtil.decryptUrl(jsonObject.getString("noncesign"));
                        String nonceStr = StringUtil.decryptUrl(jsonObject.getString("nonceStr"));
                        //保存key和appID
                        String appid = StringUtil.decryptUrl(jsonObject.getString("appid"));
                        String keyLicence = StringUtil.decryptUrl(jsonObject.getString("license"));
                        // The app ID and licence are written to AppHandler's static fields before
                        // the listener runs, so code reached from compelete can already read them.
                        AppHandler.APP_ID = appid;
                        AppHandler.keyLicence = keyLicence;

                        if (mOnMessageListner != null) {
                            mOnMessageListner.compelete(sign, nonce, orderno, name, id, noncesign, nonceStr);
                        }
                    }
                });
    }

    /**
     * 选择性别
     */
    public void selectSex() {
        Integer[] strings = new Integer[]{R.string.man, R.string.woman};
        // Offers the man and woman string resources; the chosen label is both shown in mTvSex and
        // parsed into mSex, so the two stay in step.
        DialogUitl.showStringArrayDialog(getActivity(), strings, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                mTvSex.setText(text);
                mSex = UserBean.parseSex(text);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_input_auth_message;
    }

    public void setOnMessageListner(OnMessageListner onMessageListner) {
        mOnMessageListner = onMessageListner;
    }

    /**
     * Callback for the values returned by the auth request, together with the name and ID the user
     * entered.
     */
    public interface OnMessageListner {
        void compelete(String sign, String nonce, String orderno, String name, String id, String noncesign, String nonceStr);
    }
}
