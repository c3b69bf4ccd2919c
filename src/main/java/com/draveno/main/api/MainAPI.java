/*
 * Static wrappers that each turn one server service name and its parameters into an RxJava
 * Observable through the shared request manager. A parsed single value, a parsed list, a success
 * flag or the whole Data envelope is returned, depending on the call. Only the login calls turn a
 * non-zero code into an error.
 */
package com.draveno.main.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.ServerException;
import com.draveno.common.server.entity.Data;
import com.draveno.inside.bean.ClassBean;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.main.bean.BalanceRecordBean;
import com.draveno.main.bean.StudyStageBean;
import com.draveno.main.members.bean.RemeberBean;
import com.draveno.main.news.bean.NewsBean;

import java.util.List;

import io.reactivex.Observable;

public class MainAPI {

    public static Observable<StudyStageBean> getDefaultGrade() {
        // Parses the answer as a single StudyStageBean.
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
        // The code comes from an earlier getLoginCode call for the same mobile.
        return login("Login.UserLoginByCode", MapBuilder.factory().put("mobile", mobile).put("code", code)
                .put("invitecode", inviteCode));
    }

    public static Observable<Data<JSONObject>> loginByPwd(String mobile, String pass, String inviteCode) {
        // Same as loginByCode, but sends the password as pass instead of a code.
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

    /**
     * The user's balance records after the one with lastId ("0": from the newest).
     */
    public static Observable<List<BalanceRecordBean>> getBalanceList(String lastId) {
        // Each record's id can be the lastId of the following page.
        return RequestFactory.getRequestManager()
                .get("User.GetBalanceList", MapBuilder.factory().put("lastid", lastId).build(), BalanceRecordBean.class, false);
    }

    public static Observable<List<ClassBean>> getNewsClassList() {
        return RequestFactory.getRequestManager()
                .get("News.GetClassList", MapBuilder.factory().build(), ClassBean.class, false);
    }

    /**
     * A page of the news of a category ("0": the recommended news).
     */
    public static Observable<List<NewsBean>> getNewsList(String classId, int page) {
        // The page goes under the key p.
        return RequestFactory.getRequestManager()
                .get("News.GetList", MapBuilder.factory().put("classid", classId).put("p", page).build(), NewsBean.class, false);
    }

    /**
     * The membership plans, each with the user's status in it (1: a member).
     */
    public static Observable<List<RemeberBean>> getMemberList() {
        return RequestFactory.getRequestManager()
                .get("Member.GetList", MapBuilder.factory().build(), RemeberBean.class, false);
    }

    /**
     * Makes an unpaid order for a package of a plan; the answer holds the payment's order info.
     */
    public static Observable<JSONObject> buyMember(String memberId, String packageId, String goodsName) {
        // Returns the answer as a JSONObject.
        return RequestFactory.getRequestManager().valueGet("Member.CreateOrder", MapBuilder.factory()
                .put("memberid", memberId).put("packageid", packageId).put("goodsname", goodsName).build(), JSONObject.class, false);
    }

    /**
     * A lecturer (or any user) with the résumé.
     */
    public static Observable<LecturerBean> getLecturer(String touid) {
        // touid selects the user to fetch.
        return RequestFactory.getRequestManager()
                .valueGet("User.GetLecturer", MapBuilder.factory().put("touid", touid).build(), LecturerBean.class, false);
    }

    /**
     * Stores the user's résumé, as User.GetLecturer hands it back.
     */
    public static Observable<Boolean> setResume(String school, String experience, String peculiarity) {
        // The key is experience, while ResumeBean's field is teachingExperience.
        return RequestFactory.getRequestManager().commit("User.SetResume", MapBuilder.factory().put("school", school)
                .put("experience", experience).put("peculiarity", peculiarity).build(), true);
    }

    public static Observable<Boolean> setNicename(String nicename) {
        // Returns a success flag from commit.
        return RequestFactory.getRequestManager().commit("User.SetNicename", MapBuilder.factory().put("nicename", nicename).build(), true);
    }

    /**
     * The user centre: profile, counters, the item list ("list") and the study grid ("study").
     */
    public static Observable<JSONObject> getBaseInfoJson() {
        // Returned as a raw JSONObject, so callers pick out the parts they need by key.
        return RequestFactory.getRequestManager()
                .valueGet("User.GetBaseInfo", MapBuilder.factory().build(), JSONObject.class, false);
    }

    /**
     * Today's sign-in; the answer holds the "reward" points.
     */
    public static Observable<Data<JSONObject>> startSign() {
        // Returns the whole envelope with no code check, so callers read the code and msg
        // themselves.
        return RequestFactory.getRequestManager().originalRequest("User.Sign", MapBuilder.factory().build());
    }

    public static Observable<Data<JSONObject>> inputExchangeCode(String code) {
        // Like startSign, the caller judges the code itself.
        return RequestFactory.getRequestManager().originalRequest("User.ExchangeCode", MapBuilder.factory().put("code", code).build());
    }

    private static Observable<Data<JSONObject>> login(String service, MapBuilder params) {
        // A non-zero code becomes a ServerException, so login failures arrive through onError with
        // the server's code and message. Only code 0 passes through as data.
        return RequestFactory.getRequestManager().originalRequest(service, params.build()).map(data -> {
            if (data.getCode() != 0) {
                throw new ServerException(data.getCode(), data.getMsg());
            }
            return data;
        });
    }
}
