/*
 * Checks a lecturer's home page in TeacherHomeActivity. For the logged-in user's own empty resume,
 * the test walks the edit round trip through EditResumeActivity. It then confirms that a freshly
 * opened page reads the saved values back from the server. A second lecturer, added straight into
 * the server's users table, is shown read-only. The open helper treats a filled title as the sign
 * that the page has loaded.
 */
package com.draveno.main.view.proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.main.R;
import com.draveno.main.view.activity.EditResumeActivity;
import com.draveno.main.view.activity.TeacherHomeActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ResumeViewProxyTest extends AppTestBase {

    private TeacherHomeActivity open(String uid) throws Exception {
        Intent intent = new Intent().putExtra("uid", uid);
        TeacherHomeActivity activity = Robolectric.buildActivity(TeacherHomeActivity.class, intent).setup().get();
        // A non-empty title is taken to mean the page has its server answer, so the later checks
        // see loaded data.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.titleView)).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ownEmptyResumeEditedRoundTripOtherLecturerReadOnly() throws Exception {
        login("1");
        TeacherHomeActivity activity = open("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_tip).getVisibility());
        // With no resume, the container is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vp_resume_container).getVisibility());
        activity.findViewById(R.id.btn_edit).performClick();
        // The edit button starts the editor for a result. Its intent is reused both to build the
        // editor and to route the result back.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditResumeActivity.class.getName(), edit.intent.getComponent().getClassName());

        EditResumeActivity editor = Robolectric.buildActivity(EditResumeActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_school)).setText("北京师范大学");
        ((EditText) editor.findViewById(R.id.et_experience)).setText("十年一建教学");
        editor.findViewById(R.id.btn_save).performClick();
        // Right after the click the result code is still the default RESULT_CANCELED. The test
        // therefore waits for the editor to finish before passing its result on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        waitUntil(editor::isFinishing);
        // receiveResult hands the editor's code and intent to the home page as onActivityResult
        // would, which must make the resume container visible.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_resume_container).getVisibility());
        assertEquals("北京师范大学", text(activity, R.id.tv_school));
        // A new page loads the resume from the server, so these checks prove the save reached the
        // server and not just the first page.
        TeacherHomeActivity reopened = open("1");
        assertEquals("北京师范大学", text(reopened, R.id.tv_school));
        assertEquals("十年一建教学", text(reopened, R.id.tv_teaching_experience));

        JSONObject teacher = new JSONObject();
        teacher.put("id", "50");
        teacher.put("userNicename", "李老师");
        // resumeBean is stored as a nested object with its own keys, the shape the page reads for
        // another lecturer.
        teacher.put("resumeBean", JSONObject.parseObject("{\"school\":\"同济大学\",\"peculiarity\":\"案例教学\"}"));
        server.getStore().table("users").add(teacher);
        TeacherHomeActivity other = open("50");
        // On another user's page the edit button is GONE, not merely hidden.
        assertEquals(View.GONE, other.findViewById(R.id.btn_edit).getVisibility());
        assertEquals("案例教学", text(other, R.id.tv_teaching_features));
    }
}
