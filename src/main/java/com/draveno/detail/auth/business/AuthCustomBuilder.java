/*
 * Runs a face-verification flow in three asynchronous stages. startAuth fetches signed parameters
 * from the app server, getFaceId posts them over WeOkHttp to obtain a faceId, and
 * openCloudFaceService logs into the face SDK with that faceId and starts the scan. The stages
 * pass data through instance fields (order number, nonces, signs, photo) and through the static
 * AppHandler.APP_ID and keyLicence, so each stage reads what the previous callback stored. Each
 * ending of the chain, success or any failure, reports a boolean through returnResult. clear
 * cancels pending requests and releases the SDK.
 */
package com.draveno.detail.auth.business;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.api.DetailApi;
import com.draveno.inside.bean.LiveBean;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

/**
 * 自定义ui人脸识别
 */
public class AuthCustomBuilder {
    /**
     * Shown while the faceId request runs; showLoadingDialog reuses it while it is still showing.
     */
    private Dialog mLoadingDialog;
    private Context mContext;
    private String nonceStr;//随机nonceStr
    private String mSignNonce;//noncesign
    /**
     * Decrypted sign sent with the faceId request; the SDK login uses mSignNonce instead.
     */
    private String mSign;
    private String TAG = "AuthCustomBuilder";
    private String mOrderno;
    /**
     * Sent as sourcePhotoType, next to mPhoto, in the faceId request.
     */
    private String type = "2";
    private String mPhoto;
    private String mName;
    private String mNo;
    private LiveBean mLiveBean;
    /**
     * Static copy of the latest order number, readable without an instance; every successful
     * startAuth overwrites it.
     */
    public static String cacheOrderNo;

    public AuthCustomBuilder(Context context) {
        mContext = context;
    }

    public void setLiveBean(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    /**
     * 提交
     */
    public void startAuth() {
        // The server response's sign, nonceStr, appid, license and noncesign are run through
        // StringUtil.decryptUrl, while orderno and photo are used as received. getFaceId is called
        // last in onNext because it reads every one of these fields and the AppHandler statics set
        // just before it.
        DetailApi.setAuth()
                .subscribe(new DefaultObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject t) {
                        mSign = StringUtil.decryptUrl(t.getString("sign"));
                        mOrderno = t.getString("orderno");
                        cacheOrderNo = mOrderno;
                        nonceStr = StringUtil.decryptUrl(t.getString("nonceStr"));
                        String appId = StringUtil.decryptUrl(t.getString("appid"));
                        String license = StringUtil.decryptUrl(t.getString("license"));
                        mSignNonce = StringUtil.decryptUrl(t.getString("noncesign"));
                        mPhoto = t.getString("photo");
                        AppHandler.APP_ID = appId;
                        AppHandler.keyLicence = license;
                        getFaceId();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps DefaultObserver's own error handling; the listener
                        // is then told the flow failed.
                        super.onError(e);
                        returnResult(false);
                    }
                });
    }

    /**
     * The listener is optional; when none is set, the result is dropped without any other signal.
     */
    private void returnResult(boolean success) {
        if (mEventListner != null) {
            mEventListner.success(success);
        }
    }

    /**
     * web请求的形式去获取faceId
     */
    private void getFaceId() {
        String url = "https://idasc.webank.com/api/server/getfaceid";
        // The request combines the server-issued order number, sign and nonce with the current
        // uid, and the version is fixed at 1.0.0.
        GetFaceId.GetFaceIdParam param = new GetFaceId.GetFaceIdParam();
        param.orderNo = mOrderno;
        // 请求所需的sign和nonce从自身服务器获取
        String webankAppId = AppHandler.APP_ID;
        String version = "1.0.0";
        String userId = CommonAppConfig.getUid();
        String faceIdNonce = nonceStr;
        String faceIdSign = mSign;

        param.webankAppId = webankAppId;
        param.version = version;
        param.userId = userId;
        param.sign = faceIdSign;
        param.sourcePhotoType = type;
        param.sourcePhotoStr = mPhoto;
        param.name = mName;
        param.idNo = mNo;
        param.nonce = faceIdNonce;
        // A new WeOkHttp replaces the field on every call, so clear cancels only the client of the
        // most recent faceId request.
        initHttp();
        // onStart shows the loading dialog and onFinish hides it. Only a non-null response with
        // code "0", a non-null result and a non-empty faceId goes on to the SDK. Every other
        // branch reports false, hides the dialog and shows a toast naming the code or the missing
        // part.
        GetFaceId.requestExec(myOkHttp, url, param, new WeReq.Callback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq weReq) {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int code, String message, IOException e) {
                dismissLoadingDialog();
                returnResult(false);
                Log.d(TAG, "faceId请求失败:" + "code=" + code + ",message=" + message);
                Toast.makeText(mContext, "登录异常(faceId请求失败:code=" + code + ",message=" + message + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WeReq weReq, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                if (null != getFaceIdResponse) {
                    String code = getFaceIdResponse.code;
                    if ("0".equals(code)) {
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if (null != result) {
                            String faceId = result.faceId;
                            if (!TextUtils.isEmpty(faceId)) {
                                Log.d(TAG, "faceId请求成功:" + faceId);
                                // The SDK starts in GRADE mode with the same nonce as the faceId
                                // request, but it is signed with mSignNonce rather than mSign.
                                openCloudFaceService(FaceVerifyStatus.Mode.GRADE, nonceStr, AppHandler.APP_ID, mOrderno,
                                        mSignNonce, faceId);
                            } else {
                                returnResult(false);
                                dismissLoadingDialog();
                                Log.e(TAG, "faceId为空");
                                Toast.makeText(mContext, "登录异常(faceId为空)", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            returnResult(false);
                            dismissLoadingDialog();
                            Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                            Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse result is null)",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        returnResult(false);
                        dismissLoadingDialog();
                        String msg = getFaceIdResponse.msg;
                        Log.e(TAG, "faceId请求失败:code=" + code + "msg=" + msg);
                        Toast.makeText(mContext, "登录异常(faceId请求失败:code=" + code + "msg=" + msg + ")", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    returnResult(false);
                    dismissLoadingDialog();
                    Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                    Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse is null)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消加载
     */
    private void dismissLoadingDialog() {
        DialogUitl.dismiss(mLoadingDialog);
    }

    /**
     * 显示加载
     */
    private void showLoadingDialog() {
        // A new dialog is created only when there is none or the last one is no longer showing, so
        // repeated onStart calls don't stack dialogs.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = DialogUitl.loadingDialog(mContext);
            mLoadingDialog.show();
        }
    }

    private WeOkHttp myOkHttp;

    private void initHttp() {
        myOkHttp = new WeOkHttp();
        // Bodies, including the sign and photo fields, are logged only in debug builds; otherwise
        // the log level is NONE.
        myOkHttp.config().timeout(50, 50, 50).log(DebugUtil.isDeBug() ? WeLog.Level.BODY : WeLog.Level.NONE);
    }

    /**
     * 初始化并启动刷脸sdk
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String nonce, String appId,
                                     String orderNo, String sign, String faceId) {
        // InputData packs faceId, order number, appId, version 1.0.0, nonce, uid, sign, mode and
        // AppHandler.keyLicence, so startAuth must already have set the licence.
        Bundle param = new Bundle();
        param.putSerializable("inputData",
                new WbCloudFaceVerifySdk.InputData(faceId, orderNo,
                        appId, "1.0.0", nonce,
                        CommonAppConfig.getUid(), sign, mode, AppHandler.keyLicence));
        // 设置是否展示刷脸成功界面 true 或 false
        param.putBoolean("showSuccessPage", true);
        // 设置是否显示失败界面 true 或 false
        param.putBoolean("showFailPage", false);
        // 设置是否上传视频
        param.putBoolean("videoUpload", false);
        // 设置是否开启IPV6(true为开启，false为关闭)
        param.putBoolean("isIpv6", false);
        //设置活体的闭眼功能,true为开启，false为关闭.
        param.putBoolean("enableCloseEyes", true);
        //播放提示声音，true为开启，false为关闭
        param.putBoolean("playVoice", false);
        // 设置比对图片的类型
        param.putString("compareType", "srcImg");
        // 允许sdk输出log，true为开启，false为关闭
        param.putBoolean("isEnableLog", DebugUtil.isDeBug());
        // initSdk reports asynchronously, and startWbFaceVerifySdk is called only from
        // onLoginSuccess, so the scan never starts before login succeeds. Both a login failure and
        // a finished scan release the SDK instance before the result is reported.
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, param, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                //sdk初始化成功之后启动sdk
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        WbCloudFaceVerifySdk.getInstance().release();
                        DialogUitl.dismiss(mLoadingDialog);
                        // A null result counts as a failure. Otherwise the listener gets isSuccess
                        // directly, and the rest of the branch only logs and shows toasts. When
                        // the failure is in the compare-server domain, liveRate and similarity are
                        // also available and are logged.
                        if (result != null) {
                            returnResult(result.isSuccess());
                            if (result.isSuccess()) { //当检测结果通过时，进行以下操作
                                Log.d(TAG, "刷脸成功! liveRate=" + result.getLiveRate()
                                        + "; similarity="
                                        + result.getSimilarity());
                                Toast.makeText(mContext, "刷脸成功", Toast.LENGTH_SHORT).show();
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() +
                                            " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    //对比阶段失败时可拿到活体得分
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() + "; " +
                                                "similarity=" + result.getSimilarity());
                                    }
                                    Toast.makeText(mContext, "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            returnResult(false);
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });

            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                WbCloudFaceVerifySdk.getInstance().release();
                returnResult(false);
                Log.i(TAG, "onLoginFailed!");
                DialogUitl.dismiss(mLoadingDialog);
                if (error != null) {
                    Log.d(TAG, "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error
                            .getDesc() + ";reason=" + error.getReason());
                    // Errors in the parameters domain get their own toast, separate from other
                    // login failures.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(mContext, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    /**
     * Null until startAuth's onNext has run.
     */
    public String getOrderno() {
        return mOrderno;
    }

    /**
     * success(true) is sent only when the SDK result's isSuccess is true; every other path sends
     * false.
     */
    public interface EventListner {
        void success(boolean success);
    }

    private EventListner mEventListner;

    public void setEventListner(EventListner eventListner) {
        mEventListner = eventListner;
    }

    /**
     * 清除关联数据
     */
    public void clear() {
        // Releases the SDK, cancels the request-manager calls tagged "Study.GetFace" and
        // "Auth.VerifyAuth", and cancels the WeOkHttp client if getFaceId has created one. Only
        // that last cancel is wrapped, so an exception from it is printed instead of propagating.
        WbCloudFaceVerifySdk.getInstance().release();
        RequestFactory.getRequestManager().cancle("Study.GetFace");
        RequestFactory.getRequestManager().cancle("Auth.VerifyAuth");
        try {
            if (myOkHttp != null) {
                myOkHttp.cancel(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
