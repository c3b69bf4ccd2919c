package com.draveno.main.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.ServerException;
import com.draveno.common.server.entity.Data;
import com.draveno.main.bean.StudyStageBean;

import io.reactivex.Observable;

public class MainAPI {

    public static Observable<StudyStageBean> getDefaultGrade() {
        return RequestFactory.getRequestManager()
                .valueGet("Grade.GetDefault", MapBuilder.factory().build(), StudyStageBean.class, false);
    }

    /**
     * Asks the server to send a login code to the phone by SMS.
     */
    public static Observable<Boolean> getLoginCode(String mobile) {
        return RequestFactory.getRequestManager()
                .commit("Login.GetCode", MapBuilder.factory().put("mobile", mobile).build(), true);
    }

    /**
     * Logs in with an SMS code; an unknown phone is registered.
     */
    public static Observable<Data<JSONObject>> loginByCode(String mobile, String code, String inviteCode) {
        return login("Login.UserLoginByCode", MapBuilder.factory().put("mobile", mobile).put("code", code)
                .put("invitecode", inviteCode));
    }

    public static Observable<Data<JSONObject>> loginByPwd(String mobile, String pass, String inviteCode) {
        return login("Login.UserLogin", MapBuilder.factory().put("mobile", mobile).put("pass", pass)
                .put("invitecode", inviteCode));
    }

    /**
     * Logs in with a third-party account (type: "qq", "wx"); an unknown account is registered.
     */
    public static Observable<Data<JSONObject>> loginByThird(String openid, String nicename, String avatar, String inviteCode, String type) {
        return login("Login.UserLoginByThird", MapBuilder.factory().put("openid", openid).put("nicename", nicename)
                .put("avatar", avatar).put("invitecode", inviteCode).put("type", type));
    }

    private static Observable<Data<JSONObject>> login(String service, MapBuilder params) {
        return RequestFactory.getRequestManager().originalRequest(service, params.build()).map(data -> {
            if (data.getCode() != 0) {
                throw new ServerException(data.getCode(), data.getMsg());
            }
            return data;
        });
    }
}
