/*
 * Builds request parameters for the authentication and signing-agency endpoints and passes them to
 * the shared request manager, returning RxJava Observables that callers subscribe to. Each method
 * starts from MapBuilder's base parameters and then adds its own fields. Only the
 * image-verification call adds a signature, and it goes through commit instead of valueGet.
 */
package com.draveno.detail.auth.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.utils.StringUtil;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 认证接口
 */
public class AuthAPI {

    /**
     * 获取认证服务
     */
    public static Observable<JSONObject> getAuth() {
        Map<String, Object> map = MapBuilder
                .factory()
                .addBaseParm()
                .build();
        return RequestFactory.getRequestManager().valueGet("Auth.GetAuth", map, JSONObject.class, false);
    }

    /**
     * 认证图片校验
     */
    public static Observable<Boolean> setVerifyAuth(String orderno) {
        Map<String, Object> map = MapBuilder
                .factory()
                .addBaseParm()
                .put("orderno", orderno)
                .build();
        // createSign is given the keys orderno, uid and token, so it runs only after the built map
        // holds orderno and the base parameters. The sign is put into the map afterwards, which
        // keeps it out of its own key list.
        String sign = StringUtil.createSign(map, "orderno", "uid", "token");
        map.put("sign", sign);
        return RequestFactory.getRequestManager().commit("Auth.VerifyAuth", map, true);
    }

    /**
     * 实名认证
     */
    public static Observable<JSONObject> setAuth(String name, String mobile, String cer_no, String work, int sex) {
        Map<String, Object> map = MapBuilder
                .factory()
                .addBaseParm()
                .build();
        // These fields go into the map after build rather than through the builder; they are sent
        // together with the base parameters. sex is boxed to an Integer when stored.
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("cer_no", cer_no);
        map.put("work", work);
        map.put("sex", sex);
        return RequestFactory.getRequestManager().valueGet("Auth.SetAuth", map, JSONObject.class, false);
    }

    /**
     * 获取签约机构信息
     */
    public static Observable<JSONObject> getAgents() {
        Map<String, Object> map = MapBuilder
                .factory()
                .addBaseParm()
                .build();
        return RequestFactory.getRequestManager().valueGet("Agents.GetAgents", map, JSONObject.class, false);
    }

    /**
     * 获取自定义的认证服务信息
     */
    public static Observable<JSONObject> getCustomAuthMessage() {
        Map<String, Object> map = MapBuilder
                .factory()
                .addBaseParm()
                .build();
        return RequestFactory.getRequestManager().valueGet("Auth.GetAuth", map, JSONObject.class, false);
    }

}
