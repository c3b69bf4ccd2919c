/*
 * Runs real-name verification. On start it asks the server for the user's auth status, then either
 * closes with a toast or shows an input form in the container. When the form completes, its values
 * go into a face-ID request sent through a lazily built HTTP client. A non-empty face ID logs in
 * to the cloud face-verify SDK and then starts the face scan. A successful scan reports the order
 * number back to the server, and the activity finishes once the server confirms it. One loading
 * dialog spans the face-ID request and the SDK session, and every failure or finish path dismisses
 * it.
 */
package com.draveno.detail.auth.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.R;
import com.draveno.detail.auth.api.AuthAPI;
import com.draveno.detail.auth.business.AppHandler;
import com.draveno.detail.auth.business.GetFaceId;
import com.draveno.detail.auth.view.proxy.InputMessageViewProxy;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AuthActivity extends BaseActivity {
    private static final String TAG = "TAG";
    /**
     * Created once by initHttp and reused for later face-ID requests, so a second form submission
     * keeps the same timeouts and log level.
     */
    private WeOkHttp myOkHttp;
    /**
     * Holds the single loading dialog; showLoadingDialog builds a new one only when this is null
     * or not showing, so repeated calls never stack dialogs.
     */
    private Dialog mLoadingDialog;
    private AppHandler appHandler;
    /**
     * Host view for the input form proxy; it must be found in init before getAuth can add the form
     * into it.
     */
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void init() {
        setTabTitle("实名认证");
        appHandler=new AppHandler() {
            @Override
            protected void getFaceId(FaceVerifyStatus.Mode mode, String nonceStr) {

            }

            @Override
            protected void requestFailed() {

            }
        };
        container=findViewById(R.id.container);
        // Runs after container is set because the status response may add the input form into it.
        getAuth();
    }

    private void getAuth() {
        // Only onNext is handled here; errors fall to the behaviour of DefaultObserver.
        AuthAPI.getAuth().compose(bindToLifecycle()).subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                int status=jsonObject.getIntValue("status");
                // Status -1 and 2 both lead to the input form, with 2 showing a failure toast
                // first. Status 0 and 1 close the screen with a toast. Any other value does
                // nothing and leaves the container empty.
                if(status==-1){
                    initInputView();
                }else if(status==0){
                    ToastUtil.show("审核中");
                    finish();
                }else if(status==1){
                    ToastUtil.show("审核已通过");                    finish();
                }else if(status==2){
                    ToastUtil.show("审核失败请重新认证");
                    initInputView();
                }
            }
        });
    }

    private void initInputView() {
        InputMessageViewProxy proxy=new InputMessageViewProxy();
        proxy.setOnMessageListner(new InputMessageViewProxy.OnMessageListner() {
            @Override
            public void compelete(String sign,String nonce, String orderNo, String name, String IDCard, String noncesign, String nonceStr) {
                getFaceId(sign, nonce, orderNo, name, IDCard, noncesign, nonceStr);
            }
        });
        // The proxy is added under its own default tag, and each call to initInputView builds a
        // new proxy.
        getViewProxyMannger().addViewProxy(container,proxy,proxy.getDefaultTag());
    }

    /**
     * The request signature comes from sign and the request nonce from nonceStr. orderNo,
     * noncesign and nonceStr are final because the response callback passes them on to
     * openCloudFaceService.
     */
    private void getFaceId(String sign, String nonce, final String orderNo,  String name, String IDCard, final String noncesign, final String nonceStr) {
        GetFaceId.GetFaceIdParam param =new GetFaceId.GetFaceIdParam();
        param.orderNo=orderNo;
        param.webankAppId=AppHandler.APP_ID;
        param.version="1.0.0";
        // The same user id is read again from CommonAppConfig for the SDK InputData, so both calls
        // carry one identity.
        param.userId=CommonAppConfig.getUid();
        param.sign=sign;
        param.name=name;
        param.idNo=IDCard;
        param.nonce=nonceStr;

        // Must run before requestExec so that myOkHttp is not null on the first request.
        initHttp();

        String getFaceidUrl="https://idasc.webank.com/api/server/getfaceid?";
        // Shown before the request and again in onStart; the second call returns early because the
        // dialog is already visible.
        showLoadingDialog();
        GetFaceId.requestExec(myOkHttp, getFaceidUrl, param,  new WeReq.Callback<GetFaceId.GetFaceIdResponse>() {
            @Override
            public void onStart(WeReq weReq) {
                // loading
                showLoadingDialog();
            }

            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int code, String message, IOException e) {
                // failed
                dismissLoadingDialog();
                Log.d(TAG, "faceId请求失败:code="+code+",message="+message);
                Toast.makeText(mContext, "登录异常(faceId请求失败:code="+code+",message="+message+")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(WeReq weReq, GetFaceId.GetFaceIdResponse getFaceIdResponse) {
                // Only a non-null response with code "0", a non-null result and a non-empty faceId
                // goes on to the SDK. Every other branch dismisses the dialog and shows the cause
                // in a toast.
                if(getFaceIdResponse != null){
                    String code = getFaceIdResponse.code;
                    if(code.equals("0")){
                        GetFaceId.Result result = getFaceIdResponse.result;
                        if(result != null){
                            String faceId = result.faceId;  //验证获取到的faceId，若为空则不能调用sdk。
                            if(TextUtils.isEmpty(faceId)){
                                dismissLoadingDialog();
                                Log.e(TAG, "faceId为空");
                                Toast.makeText(mContext, "登录异常(faceId为空)", Toast.LENGTH_SHORT).show();
                            }else {
                                Log.d(TAG, "faceId请求成功:" + faceId);  //faceId不能为空
                                // The dialog stays visible here and is dismissed later by the SDK
                                // result or login-failure callback. Grade mode is fixed, and
                                // noncesign is the signature the SDK receives.
                                openCloudFaceService(FaceVerifyStatus.Mode.GRADE,nonceStr,AppHandler.APP_ID,orderNo,noncesign,faceId);
                            }
                        }else{
                            dismissLoadingDialog();
                            Log.e(TAG, "faceId请求失败:getFaceIdResponse result is null.");
                            Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse result is null)", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        dismissLoadingDialog();
                        Log.e(TAG, "faceId请求失败:code=" + code+"msg="+getFaceIdResponse.msg );
                        Toast.makeText(mContext, "登录异常(faceId请求失败:code=" + code+"msg="+getFaceIdResponse.msg+")", Toast.LENGTH_SHORT).show();

                    }
                }else{
                    dismissLoadingDialog();
                    Log.e(TAG, "faceId请求失败:getFaceIdResponse is null.");
                    Toast.makeText(mContext, "登录异常(faceId请求失败:getFaceIdResponse is null)", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
    public static String sign(List<String> values, String signKey) {
        // list空判断
        Objects.requireNonNull(values, "values is null");
        // 去除空值
        values.removeAll(Collections.singleton(null));
        // 增加signKey
        values.add(signKey);
        // 排序
        Collections.sort(values);
        for (String i : values) {
        }
        return null;
    }
    private void showLoadingDialog(){
        // Returns early while a dialog is visible. A dismissed dialog is replaced by a fresh one
        // from DialogUitl.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = DialogUitl.loadingDialog(this);
        mLoadingDialog.show();
    }
    private void initHttp() {
        // Lazy creation keeps a single client. The three timeouts are set together, and request
        // bodies are logged only when DebugUtil reports a debug build.
        if(myOkHttp == null) {
            myOkHttp = new WeOkHttp();
            myOkHttp.config().timeout(20, 20, 20)
                    .log(DebugUtil.isDeBug() ? WeLog.Level.BODY : WeLog.Level.NONE);
        }
    }
    private void dismissLoadingDialog(){
        // The field is not cleared after dismissal, so a later showLoadingDialog sees a
        // non-showing dialog and builds a new one.
        DialogUitl.dismiss(mLoadingDialog);
    }
    public void openCloudFaceService(FaceVerifyStatus.Mode mode,String nonce,String appId, String orderNo, String sign,  String faceId) {


        Bundle data = new Bundle();
        // Combines the face ID from the server response with the nonce, order number and signature
        // from the form. The version string matches the one in the face-ID request, and the
        // licence comes from AppHandler.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, "1.0.0",
                nonce, CommonAppConfig.getUid(), sign, mode, AppHandler.keyLicence);
        data.putSerializable("inputData", inputData);
        data.putBoolean("showSuccessPage", true);//是否显示刷脸成功页面
        data.putBoolean("showFailPage", false);//是否显示刷脸失败页面，建议SDK处理失败，app处理返回结果。
        data.putBoolean("videoUpload", true);    //是否上传刷脸过程中的视频
        data.putBoolean("isIpv6", false);    //是否是ipv6的网络
        data.putBoolean("enableCloseEyes", true);    //是否开启闭眼
        data.putBoolean("playVoice", false);    //是否开启服务端播报
        data.putBoolean("isEnableLog", DebugUtil.isDeBug());    //是否允许打日志，线上不开启。
        // initSdk logs in first, and only onLoginSuccess starts the scan, so a failed login never
        // reaches startWbFaceVerifySdk.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // 开始刷脸,用户输入完身份证信息后直接调用startWbFaceVerifySdk

                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext,new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // Dismissed before the result is checked, so the dialog closes on every
                        // scan outcome, including a null result.
                        dismissLoadingDialog();
                        if (result != null) {
                            if (result.isSuccess()) {
                                Log.d(TAG, "刷脸成功! liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                // After the success toast, the order number is sent to the server
                                // by setAuthSuccess. The screen closes only if that call confirms.
                                Toast.makeText(AuthActivity.this,"刷脸成功",Toast.LENGTH_SHORT).show();
                                //判断刷脸成功后的后续操作
                                setAuthSuccess(orderNo);
                            } else {
                                //刷脸失败后，返回的error对象，表明刷脸失败的原因，请第一时间关注这里的错误码
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                                    +";reason="+error.getReason()
                                    );
                                    // The compare-server domain gets an extra log line with live
                                    // rate and similarity; every domain gets the same toast
                                    // format.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，" + "liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    }
                                    Toast.makeText(AuthActivity.this, "刷脸失败!"+error.getDesc(), Toast.LENGTH_LONG).show();
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                    }
                });

            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                dismissLoadingDialog();
                //登录失败，返回的error对象，表明登录失败的原因
                if (error != null) {
                    // Parameter-domain errors get a different toast from other login errors, and
                    // both include the SDK description. The dialog was already dismissed above, so
                    // every login-failure path leaves the screen free.
                    Log.d(TAG, "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()
                    +";reason="+error.getReason()
                    );
                    //sdk内部错误
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(mContext, "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else { //登录失败
                        Toast.makeText(mContext, "登录刷脸sdk失败！"+error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }


        });
    }

    private void setAuthSuccess(String orderNo) {
        // Finishes only on a true result. A false result leaves the activity open, and this method
        // shows no message for it.
        AuthAPI.setVerifyAuth(orderNo).compose(bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
    }

}
