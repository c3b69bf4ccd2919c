// Stand-in for the WeBank face-verification SDK (com.webank.facelight). Without a camera the check is the identity
// service's: initSdk logs in with the input data at <webank.server>/api/server/facelogin (system property, default
// the WeBank address), which accepts only the face id, order, sign, nonce, app id and licence its face-id service
// issued; startWbFaceVerifySdk reports that service's verdict.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;
import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk sInstance = new WbCloudFaceVerifySdk();
    private WbFaceVerifyResult mResult;

    public static WbCloudFaceVerifySdk getInstance() {
        return sInstance;
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        if (input == null || input.faceId == null || input.keyLicence == null) {
            listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "inputData"));
            return;
        }
        String url = System.getProperty("webank.server", "https://idasc.webank.com") + "/api/server/facelogin";
        new WeOkHttp().post(url).bodyJson(input).execute(JSONObject.class, new WeReq.Callback<JSONObject>() {
            @Override
            public void onStart(WeReq req) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailed(WeReq req, WeReq.ErrType type, int code, String msg, IOException e) {
                listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainLoginNetwork", String.valueOf(code), "网络异常", msg));
            }

            @Override
            public void onSuccess(WeReq req, JSONObject answer) {
                if (!"0".equals(answer.getString("code"))) {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainLoginServer", answer.getString("code"),
                            answer.getString("msg"), answer.getString("msg")));
                    return;
                }
                JSONObject result = answer.getJSONObject("result");
                mResult = new WbFaceVerifyResult(true, result.getString("sign"), result.getString("liveRate"),
                        result.getString("similarity"), null);
                listener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        // Reports at once, with no capture screen, whatever the last successful initSdk stored.
        // Before a login, or after release(), that is a failure. The real SDK first opens its
        // camera activity and calls onFinish only when the user leaves it.
        listener.onFinish(mResult != null ? mResult : new WbFaceVerifyResult(false, null, null, null,
                new WbFaceError("WBFaceErrorDomainNativeProcess", "41000", "未登录", "initSdk")));
    }

    public void release() {
        mResult = null;
    }

    public static class InputData implements Serializable {

        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
