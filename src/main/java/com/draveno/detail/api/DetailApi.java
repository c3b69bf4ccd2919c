/*
 * Static wrappers that build a parameter map with MapBuilder for a named server action and pass it
 * to the shared request manager, returning RxJava Observables. The calls come in a few shapes:
 * originalRequest yields the raw Data envelope, which some methods map to info_0 or to a bean;
 * valueGet yields one JSONObject; get yields a typed list; and commit yields a Boolean. The study
 * and progress calls add a sign from StringUtil.createSign over a list of key names, placed into
 * the map after it is built.
 */
package com.draveno.detail.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.bean.CoinPayBean;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.entity.Data;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.course.bean.CourseLevel1Bean;
import com.draveno.inside.bean.PackgeBean;
import com.draveno.inside.bean.ProjectBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class DetailApi {

    /**
     * Parses info_0 into the requested class.
     */
    public static <T extends ProjectBean> Observable<T> getProjectDetail(String id, final Class<T> clazz) {
        Map params = MapBuilder.factory()
                .put("courseid", id)
                .build();
        return RequestFactory.getRequestManager()
                .originalRequest("Course.GetDetail", params)
                .map(new Function<Data<JSONObject>, T>() {
                    @Override
                    public T apply(Data<JSONObject> entity) throws Exception {
                        // The typed bean also receives the raw JSON object through setExtra, so
                        // callers can reach both.
                        JSONObject jsonObject = entity.getInfo_0();
                        T bean = jsonObject.toJavaObject(clazz);
                        bean.setExtra(jsonObject);
                        return bean;
                    }
                });
    }

    /**
     * Same Course.GetDetail action as the generic overload, but returns the value as an untyped
     * JSONObject through valueGet instead of mapping it to a bean.
     */
    public static Observable<JSONObject> getProjectDetail(String id) {
        Map params = MapBuilder.factory()
                .put("courseid", id)
                .build();
        return RequestFactory.getRequestManager().valueGet("Course.GetDetail", params, JSONObject.class, false);
    }


    /**
     * Returns info_0 of Package.GetInfo unparsed, for callers that read fields directly from JSON.
     */
    public static Observable<JSONObject> getPackgeDeatail2(String id) {
        Map params = MapBuilder.factory()
                .put("packageid", id)
                .build();
        return RequestFactory.getRequestManager()
                .originalRequest("Package.GetInfo", params)
                .map(new Function<Data<JSONObject>, JSONObject>() {
                    @Override
                    public JSONObject apply(Data<JSONObject> entity) throws Exception {
                        return entity.getInfo_0();
                    }
                });
    }

    public static Observable<PackgeBean> getPackgeDeatail(String id) {
        Map params = MapBuilder.factory()
                .put("packageid", id)
                .build();
        return RequestFactory.getRequestManager()
                .originalRequest("Package.GetInfo", params)
                .map(new Function<Data<JSONObject>, PackgeBean>() {
                    @Override
                    public PackgeBean apply(Data<JSONObject> entity) throws Exception {
                        JSONObject jsonObject = entity.getInfo_0();
                        // The JSON is serialised to a string and parsed again into PackgeBean. The
                        // raw object is then attached with setExtra, as in getProjectDetail.
                        PackgeBean bean = JSON.parseObject(jsonObject.toJSONString(), PackgeBean.class);
                        bean.setExtra(jsonObject);
                        return bean;
                    }
                });
    }

    /**
     * 添加评论
     */
    public static Observable<Boolean> addComment(String courseId, float star, String content) {
        // star is sent as a float alongside the comment text.
        Map params = MapBuilder.factory()
                .put("courseid", courseId)
                .put("star", star)
                .put("content", content)
                .build();
        return RequestFactory.getRequestManager().commit("Comment.Add", params, true);
    }


    /**
     * 根据课程id获取该课程评价的列表
     */
    public static Observable<Data<JSONObject>> getEvaluateList(String courseId, int p) {
        Map params = MapBuilder.factory()
                .put("courseid", courseId)
                .put("p", p)
                .build();
        // Returns the whole envelope, so the caller reads the list from it; p is sent as given.
        return RequestFactory.getRequestManager().originalRequest("Comment.GetList", params);
    }


    /**
     * 课程的密码验证
     *
     * @param courseId
     * @param pass     用户输入的密码
     * @return
     */
    public static Observable<Boolean> checkPass(String courseId, String pass) {
        Map params = MapBuilder.factory()
                .put("courseid", courseId)
                .put("pass", pass)
                .build();
        return RequestFactory.getRequestManager().commit("Course.CheckPass", params, true);
    }

    public static Observable<List<CourseLevel1Bean>> getLessonList(String courseId) {
        Map params = MapBuilder.factory()
                .put("courseid", courseId)
                .build();
        // Parses the result into a list of CourseLevel1Bean.
        return RequestFactory.getRequestManager().get("Course.GetLessonList", params, CourseLevel1Bean.class, false);
    }

    /**
     * 购买
     */
    public static Observable<Data<JSONObject>> getPayMessage(String payid, String addrid, int method, String goods, String deductIntegral, String couponId, int isPink, String pinkId, String pinkNums) {
        // Forwards each argument under its server key, for example deductIntegral as
        // deduct_integral and couponId as couponid. The raw envelope is returned for the caller to
        // read the payment data.
        Map params = MapBuilder.factory()
                .put("addrid", addrid)
                .put("payid", payid)
                .put("method", method)
                .put("goods", goods)
                .put("deduct_integral", deductIntegral)
                .put("couponid", couponId)
                .put("ispink", isPink)
                .put("pinkid", pinkId)
                .put("pinknums", pinkNums)
                .build();
        return RequestFactory.getRequestManager().originalRequest("Cart.Buy", params);
    }


    public static Observable<List<CoinPayBean>> getPayList() {
        // Sends an empty parameter map.
        Map params = MapBuilder.factory().build();
        return RequestFactory.getRequestManager().get("Cart.GetPayList", params, CoinPayBean.class, false);
    }

    /**
     * 检查是否为VIP能听的课程
     */
    public static Observable<Data<JSONObject>> checkVipCourse(ProjectBean bean) {
        // A PackgeBean maps to type 1 and any other bean to type 0, matching the codes of the
        // overload below.
        boolean isPackage = bean instanceof PackgeBean;
        return checkVipCourse(isPackage ? 1 : 0, bean.getId());
    }

    /**
     * 检查一个课程是不是VIP课程
     *
     * @param type 类型：0=课程，1=套餐
     * @param cid  课程id / 课程套餐id
     * @return
     */
    public static Observable<Data<JSONObject>> checkVipCourse(int type, String cid) {
        Map params = MapBuilder.factory().put("type", type).put("cid", cid).build();
        return RequestFactory.getRequestManager().originalRequest("Vip.CheckCourse", params);
    }

    /**
     * 课程问答列表
     */
    public static Observable<Data<JSONObject>> getListVideoquestionList(String courseid, String lessonid) {
        Map params = MapBuilder.factory()
                .put("courseid", courseid)
                .put("lessonid", lessonid)
                .build();
        return RequestFactory.getRequestManager().originalRequest("Videoquestion.GetList", params);
    }

    public static Observable<Boolean> setStudyLength(String courseid, int times) {
        Map params = MapBuilder.factory().put("courseid", courseid).put("times", times).build();
        // The sign is computed after build, so courseid and times are already in the map. The key
        // names are passed to createSign in order, starting with uid and token.
        params.put("sign", StringUtil.createSign(params, "uid", "token", "courseid", "times"));
        return RequestFactory.getRequestManager().commit("Course.SetLength", params, false);
    }

    public static Observable<Boolean> setVideoProgress(String courseid, String lessonid, int times) {
        Map params = MapBuilder.factory().put("courseid", courseid).put("lessonid", lessonid).put("times", times).build();
        // Signed the same way as setStudyLength, with lessonid added to both the map and the
        // signed key list.
        params.put("sign", StringUtil.createSign(params, "uid", "token", "courseid", "lessonid", "times"));
        return RequestFactory.getRequestManager().commit("Course.SetVideoTime", params, false);
    }

    public static Observable<JSONObject> setAuth() {
        // addBaseParm fills the base parameters before build, and the sign then covers uid, token
        // and source.
        Map params = MapBuilder.factory().addBaseParm().build();
        params.put("sign", StringUtil.createSign(params, "uid", "token", "source"));
        return RequestFactory.getRequestManager().valueGet("Study.GetFace", params, JSONObject.class, false);
    }

    /**
     * 开始学习
     */
    public static Observable<JSONObject> startStudy(String orderno, int type, String typeid, String lessonid) {
        // The signed keys are uid, token, type, typeid and lessonid; orderno is sent but is not
        // among them.
        Map params = MapBuilder.factory().put("orderno", orderno).put("type", type).put("typeid", typeid).put("lessonid", lessonid).build();
        params.put("sign", StringUtil.createSign(params, "uid", "token", "type", "typeid", "lessonid"));
        return RequestFactory.getRequestManager().valueGet("Study.Start", params, JSONObject.class, false);
    }

    /**
     * 上报学习时长
     */
    public static Observable<Boolean> updateStudy(String order_no) {
        // Sent without a sign, keyed only by the order number.
        Map params = MapBuilder.factory().put("orderno", order_no).build();
        return RequestFactory.getRequestManager().commit("Study.Uptime", params, false);
    }
}
