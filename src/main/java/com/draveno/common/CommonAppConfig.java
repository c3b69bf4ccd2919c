/*
 * Every getter reads SpUtil afresh, so a value written by one caller is seen by the next with no
 * refresh step. The user bean alone is also cached in memory, keyed by the JSON text it was parsed
 * from. Login counts as present only when both uid and token are non-empty, and isSelf compares a
 * bean's id with the stored uid. The screen-size helpers read resources through
 * CommonAppContext.sInstance, so they need the Application to have been created first.
 */
package com.draveno.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.bean.UserBean;
import com.draveno.common.utils.SpUtil;

/**
 * Session and app configuration: the logged-in user, the chosen grade and the server's config,
 * persisted through SpUtil. The server address is the system property "wangxiao.server".
 */
public class CommonAppConfig {

    public static final String SERVER_PROPERTY = "wangxiao.server";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "userInfo";
    private static final String KEY_GRADE_ID = "gradeId";
    private static final String KEY_GRADE_NAME = "gradeName";
    private static final String KEY_CONFIG = "config";
    private static String sUserJson;
    private static UserBean sUserBean;

    public static String getServerUrl() {
        // The property is read on every call, and the fallback applies only while it is unset.
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8765/");
    }

    public static String getVersion() {
        return com.telvivia.wangxiao.BuildConfig.VERSION_NAME;
    }

    public static String getUid() {
        return SpUtil.getInstance().getStringValue(KEY_UID);
    }

    public static String getToken() {
        return SpUtil.getInstance().getStringValue(KEY_TOKEN);
    }

    public static boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so clearing either key is enough to count as
        // logged out.
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    public static void setLoginInfo(String uid, String token, boolean save) {
        SpUtil.getInstance().setStringValue(KEY_UID, uid);
        SpUtil.getInstance().setStringValue(KEY_TOKEN, token);
    }

    /**
     * The same instance until another user is stored, so changes made to it are kept.
     */
    public static UserBean getUserBean() {
        String json = SpUtil.getInstance().getStringValue(KEY_USER);
        // Parsing happens only when the stored text differs from the text last seen, so repeated
        // calls return one instance. After setUserBean(b), the stored and cached strings match,
        // and b itself is returned.
        if (!json.equals(sUserJson)) {
            sUserJson = json;
            // An empty stored string gives null rather than a parsed bean.
            sUserBean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
        }
        return sUserBean;
    }

    public static void setUserBean(UserBean bean) {
        // The cache is set together with the write, so a getUserBean right after finds matching
        // text and returns this same bean. A null bean is stored as an empty string.
        sUserJson = bean == null ? "" : JSON.toJSONString(bean);
        sUserBean = bean;
        SpUtil.getInstance().setStringValue(KEY_USER, sUserJson);
    }

    public static boolean isSelf(UserBean bean) {
        // Gives false for a null bean or an empty id, so an empty id never matches an empty stored
        // uid.
        return bean != null && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(getUid());
    }

    public static ConfigBean getConfig() {
        String json = SpUtil.getInstance().getStringValue(KEY_CONFIG);
        // Unlike the user bean, this parses on every call, so each caller gets its own copy and
        // changes made to it are not kept.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ConfigBean.class);
    }

    public static void setConfig(ConfigBean bean) {
        SpUtil.getInstance().setStringValue(KEY_CONFIG, JSON.toJSONString(bean));
    }

    public static boolean isNoGradeId() {
        return TextUtils.isEmpty(getGradeId());
    }

    public static String getGradeId() {
        return SpUtil.getInstance().getStringValue(KEY_GRADE_ID);
    }

    public static void setGradeId(String gradeId) {
        setGradeId(gradeId, true);
    }

    public static void setGradeId(String gradeId, boolean save) {
        SpUtil.getInstance().setStringValue(KEY_GRADE_ID, gradeId);
    }

    public static String getGradeName() {
        return SpUtil.getInstance().getStringValue(KEY_GRADE_NAME);
    }

    public static void setGradeName(String name) {
        SpUtil.getInstance().setStringValue(KEY_GRADE_NAME, name);
    }

    public static int getWindowWidth() {
        // Fails if called before CommonAppContext.onCreate has set sInstance.
        return CommonAppContext.sInstance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int statuBarHeight() {
        return dimen("status_bar_height");
    }

    public static int navigationBarHeight() {
        return dimen("navigation_bar_height");
    }

    private static int dimen(String name) {
        // getIdentifier answers 0 when the system package has no dimension of that name, and the
        // next line turns that into 0 pixels.
        int id = CommonAppContext.sInstance.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? CommonAppContext.sInstance.getResources().getDimensionPixelSize(id) : 0;
    }
}
