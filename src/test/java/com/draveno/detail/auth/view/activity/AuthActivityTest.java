/*
 * Drives the identity-verification screen against the test server, reading results back from the
 * server's "auths" store. The first test fills the form, picks a sex from the dialog and submits
 * through the face-check button. The second test seeds one auth record and changes its status,
 * which shows three cases: a reviewing or passed status closes the screen with a toast, and a
 * failed status keeps the form open for validation. That test also calls AuthAPI directly, so a
 * failed face check leaves status 2, and checks the course gate that leads back to this screen.
 */
package com.draveno.detail.auth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.draveno.detail.R;
import com.draveno.detail.auth.api.AuthAPI;
import com.draveno.detail.auth.business.AuthHelper;
import com.draveno.inside.bean.CourseBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

public class AuthActivityTest extends AppTestBase {

    @Test
    public void newUserVerifiesThroughFaceCheck() throws Exception {
        login("9");
        AuthActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_idNo)).setText("11010519491231002x");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.btn_sex).performClick();
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sexDialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        activity.findViewById(R.id.faceVerifyLight).performClick();
        // Submission completes asynchronously, so the stored record is read only after the screen
        // has started finishing.
        waitUntil(activity::isFinishing);
        JSONObject auth = server.getStore().find("auths", "uid", "9");
        assertEquals(1, auth.getIntValue("status"));
        // The lowercase x typed above is stored uppercase, so the ID number is normalised before
        // it is sent.
        assertEquals("11010519491231002X", auth.getString("cer_no"));
        assertEquals("1", auth.getString("sex"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Every captured log line is scanned so that neither the ID number nor the name was
        // written to the log during the flow.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("11010519491231002X") || item.msg.contains("张三"));
        }
    }

    @Test
    public void statusBranchesFormChecksAndPrompt() throws Exception {
        login("10");
        JSONObject auth = new JSONObject();
        auth.put("uid", "10");
        auth.put("status", 0);
        server.getStore().insert("auths", auth);
        AuthActivity reviewing = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitUntil(reviewing::isFinishing);
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        // The later check that status is 2 after the API call relies on the store holding this
        // same object, so editing it here changes what the next screen loads.
        auth.put("status", 1);
        AuthActivity passed = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitUntil(passed::isFinishing);
        assertEquals("审核已通过", ShadowToast.getTextOfLatestToast());

        auth.put("status", 2);
        // Status 2 does not finish the screen, so start() is used to wait for the form instead.
        AuthActivity activity = start();
        assertEquals("审核失败请重新认证", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        EditText id = activity.findViewById(R.id.et_idNo);
        View submit = activity.findViewById(R.id.faceVerifyLight);
        submit.performClick();
        assertEquals("用户证件号不能为空", ShadowToast.getTextOfLatestToast());
        // This differs from the accepted number only in its last character, so the ID check must
        // look at that final character and not just the length.
        id.setText("110105194912310021");
        submit.performClick();
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());
        id.setText("11010519491231002X");
        submit.performClick();
        // Name and ID are now valid, so the only failing check left is the sex choice, which this
        // test never makes.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        AtomicReference<Object> answer = new AtomicReference<>();
        // One slot is reused for every call. getAndSet(null) empties it so that each wait sees
        // only the newest result.
        AuthAPI.setAuth("张三", "", "11010519491231002X", "", 1).subscribe(answer::set);
        waitUntil(() -> answer.get() != null);
        AuthAPI.setVerifyAuth(((JSONObject) answer.getAndSet(null)).getString("orderno")).subscribe(answer::set, answer::set);
        waitUntil(() -> answer.get() != null);
        assertEquals("人脸核验未通过", ((Throwable) answer.get()).getMessage());
        assertEquals(2, auth.getIntValue("status"));
        AuthAPI.getCustomAuthMessage().subscribe(answer::set, answer::set);
        // The instanceof test is needed because the slot still holds the Throwable from the
        // previous call until the new message arrives.
        waitUntil(() -> answer.get() instanceof JSONObject);
        assertEquals(2, ((JSONObject) answer.get()).getIntValue("status"));

        CourseBean course = new CourseBean();
        // A new course with isauth unset is blocked and shows a prompt. Confirming the prompt
        // starts AuthActivity, and isauth 1 lets the course through.
        assertFalse(AuthHelper.filterAuth(activity, course));
        ShadowDialog.getLatestDialog().findViewById(com.draveno.common.R.id.btn_confirm).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        course.setIsauth(1);
        assertTrue(AuthHelper.filterAuth(activity, course));
    }

    private AuthActivity start() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The form view is checked because the screen fetches the auth status first and may finish
        // instead of showing the form.
        waitUntil(() -> activity.findViewById(R.id.faceVerifyLight) != null);
        return activity;
    }
}
