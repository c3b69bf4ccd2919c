/*
 * Covers LoginActivity, whose ViewPager holds a code-login page and a password page, plus
 * third-party login. The logged-in user, token and grade end up in CommonAppConfig and SpUtil,
 * while the test server's store keeps users and sent SMS codes. The system properties
 * "sharetrace.params" and "sharesdk.Wechat" supply an invite code and a Wechat identity and are
 * cleared after each test. The agreement checkbox must be ticked before logging in, and ticking it
 * on one page also ticks it on the other.
 */
package com.draveno.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.utils.SpUtil;
import com.draveno.detail.auth.view.activity.AuthActivity;
import com.draveno.main.R;
import com.mob.MobSDK;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /**
     * Set by start() or by building the activity from a captured intent; page() searches this
     * activity's pager.
     */
    private LoginActivity mActivity;

    /**
     * Clears the properties so an invite code or Wechat identity set by one test does not reach
     * the next.
     */
    @After
    public void clearSettings() {
        System.clearProperty("sharetrace.params");
        System.clearProperty("sharesdk.Wechat");
    }

    private void start() throws Exception {
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewGroup pager = mActivity.findViewById(R.id.viewPager);
        // Waits until the pager has created both pages, since page() looks at both children.
        waitUntil(() -> pager.getChildCount() == 2);
    }

    /** Page 0: code login, page 1: password login (it has no "get code" button). */
    private View page(int index) {
        ViewGroup pager = mActivity.findViewById(R.id.viewPager);
        for (int i = 0; i < 2; i++) {
            View page = pager.getChildAt(i);
            // A page is chosen by whether its get-code button is visible rather than by child
            // position. If neither child matches, the method returns null.
            if ((page.findViewById(R.id.btn_get_code).getVisibility() == View.VISIBLE) == (index == 0)) {
                return page;
            }
        }
        return null;
    }

    /**
     * On the password page the et_code field takes the password, as the callers below show.
     */
    private void type(View page, String phone, String code) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_code)).setText(code);
    }

    private JSONObject user(String key, String value) {
        return server.getStore().find("users", key, value);
    }

    @Test
    public void loggedOutMeTabOpensLoginAndShowsTheUserAfterCodeLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        mActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        View code = page(0);
        code.findViewById(R.id.btn_check).performClick();
        type(code, "13800000001", "");
        code.findViewById(R.id.btn_get_code).performClick();
        // The code is read back from "sms_codes" under the phone number, so the test never depends
        // on its value.
        waitUntil(() -> server.getStore().object("sms_codes").containsKey("13800000001"));
        type(code, "13800000001", server.getStore().object("sms_codes").getJSONObject("13800000001").getString("code"));
        code.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> mActivity.isFinishing());
        // The user name lives in the parent of the me tab's list. It changes once the login result
        // reaches MainActivity.
        TextView name = ((View) main.findViewById(R.id.listView).getParent()).findViewById(R.id.tv_name);
        waitUntil(() -> "学员小王".equals(name.getText().toString()));
    }

    @Test
    public void passwordLoginRefusesWrongPasswordThenStoresUserAndGrade() throws Exception {
        start();
        View pwd = page(1);
        type(pwd, "13800000001", "654321");
        pwd.findViewById(R.id.btn_login).performClick();
        // With the agreement unticked, this password login attempt shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        page(0).findViewById(R.id.btn_check).performClick();
        // Ticking the checkbox on the code page also selects the one on the password page.
        assertTrue(pwd.findViewById(R.id.btn_check).isSelected());
        pwd.findViewById(R.id.btn_login).performClick();
        // A wrong password is rejected with a toast and leaves the user logged out.
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CommonAppConfig.isLogin());

        type(pwd, "13800000001", "123456");
        pwd.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> mActivity.isFinishing());
        assertEquals("1", CommonAppConfig.getUid());
        assertEquals(user("id", "1").getString("token"), CommonAppConfig.getToken());
        assertEquals("学员小王", CommonAppConfig.getUserBean().getUserNicename());
        assertEquals("1", CommonAppConfig.getGradeId());
        assertEquals("一级建造师", CommonAppConfig.getGradeName());
        // An existing user is stored with "isreg" 0.
        assertEquals(0, SpUtil.getInstance().getIntValue("isreg", -1));
    }

    @Test
    public void codeLoginRegistersNewUserWithInviteCodeAndOffersAuth() throws Exception {
        System.setProperty("sharetrace.params", "YQ1");
        start();
        View code = page(0);
        // The invite code from the property is prefilled in the invite field on the password page.
        assertEquals("YQ1", ((EditText) page(1).findViewById(R.id.et_invite)).getText().toString());
        type(code, "13900000002", "1");
        code.findViewById(R.id.btn_login).performClick();
        // Login is refused until the agreement is ticked. After ticking it and requesting a real
        // code, the typed "1" then fails as a wrong code.
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        code.findViewById(R.id.btn_check).performClick();
        code.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> server.getStore().object("sms_codes").containsKey("13900000002"));
        code.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(code, "13900000002", server.getStore().object("sms_codes").getJSONObject("13900000002").getString("code"));
        code.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> CommonAppConfig.isLogin());
        JSONObject user = user("mobile", "13900000002");
        // The new user is linked to parent 1 through the invite code.
        assertEquals("1", user.getString("parentid"));
        assertEquals(user.getString("id"), CommonAppConfig.getUid());
        // A dialog follows registration. Confirming it starts AuthActivity and finishes the login
        // screen.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void thirdPartyLoginRegistersThenLogsInWithDefaultGrade() throws Exception {
        ConfigBean config = new ConfigBean();
        // With login type "wx" the third-party list shows one row. MobSDK needs the policy grant
        // before it can be used.
        config.setLoginType("wx");
        CommonAppConfig.setConfig(config);
        MobSDK.submitPolicyGrantResult(true);
        // The property gives openid, nickname and avatar separated by commas. The store keeps the
        // openid prefixed with "wx:".
        System.setProperty("sharesdk.Wechat", "wx-7,微信用户,http://img/a.png");
        start();
        ViewGroup row = mActivity.findViewById(R.id.recyclerView);
        waitUntil(() -> row.getChildCount() == 1);
        row.getChildAt(0).performClick();
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        page(1).findViewById(R.id.btn_check).performClick();
        row.getChildAt(0).performClick();
        waitUntil(() -> CommonAppConfig.isLogin());
        assertEquals("微信用户", user("openid", "wx:wx-7").getString("userNicename"));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        // Cancelling the auth dialog still finishes the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(mActivity.isFinishing());

        // A second login with the same identity finds the existing user, receives its token and
        // ends with grade id 2.
        start();
        page(0).findViewById(R.id.btn_check).performClick();
        ((ViewGroup) mActivity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        waitUntil(() -> mActivity.isFinishing());
        assertEquals(user("openid", "wx:wx-7").getString("token"), CommonAppConfig.getToken());
        assertEquals("2", CommonAppConfig.getGradeId());
    }
}
