/*
 * Walks AgentActivity through the agent application against the test server. It covers validation
 * order, choosing a licence image from the album, and submitting. It then shows how an existing
 * record's status picks the screen: approved shows an address with a copy button, and refused
 * shows the reason plus a button that brings the form back. The activity fills R.id.container with
 * one status-dependent view, and start waits for that child before returning.
 */
package com.draveno.main.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.main.R;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class AgentActivityTest extends AppTestBase {

    /**
     * Idles the main looper for one second before each click, so tasks delayed by startup or the
     * previous click run first and consecutive clicks are a second apart.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until exactly one child is in the container, meaning the server's answer has chosen
     * which screen to show.
     */
    private AgentActivity start() throws Exception {
        AgentActivity activity = Robolectric.buildActivity(AgentActivity.class).setup().get();
        waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.container)).getChildCount() == 1);
        return activity;
    }

    @Test
    public void formChecksThenLicenceUploadAndSubmitShowSubmitted() throws Exception {
        // Advances the main looper ten minutes of fake time before logging in, so delayed tasks
        // left from earlier setup have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        login("1");
        AgentActivity activity = start();
        // Each row gives name, phone and company, then the expected toast. Every row fills one
        // more field, so the checks must fire in this order: name, phone format ("123" fails, an
        // 11-digit number passes), company, then the missing licence.
        String[][] steps = {{"", "", "", "请输入真实姓名"}, {"张三", "123", "", "请输入正确的手机号"},
                {"张三", "13800000001", "", "请输入公司名称"}, {"张三", "13800000001", "建工教育", "请上传营业执照"}};
        for (String[] step : steps) {
            ((EditText) activity.findViewById(R.id.et_name)).setText(step[0]);
            ((EditText) activity.findViewById(R.id.et_phone)).setText(step[1]);
            ((EditText) activity.findViewById(R.id.et_company_name)).setText(step[2]);
            click(activity.findViewById(R.id.btn_commit));
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }

        click(activity.findViewById(R.id.img_business_license));
        // The dialog content holds one group whose second child is the album option, checked by
        // its text before clicking.
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        View album = ((ViewGroup) choices.getChildAt(0)).getChildAt(1);
        assertEquals("相册", ((TextView) album).getText().toString());
        album.performClick();
        // Choosing the album starts an ACTION_GET_CONTENT request for a result. The test answers
        // it with a small temp file's URI so the activity has real bytes to upload.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(licence.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));

        // With every field and the licence present, submitting replaces the form with the tip
        // view.
        click(activity.findViewById(R.id.btn_commit));
        waitUntil(() -> activity.findViewById(R.id.tv_tip_title) != null);
        assertEquals("申请信息提交成功", text(activity, R.id.tv_tip_title));
        JSONObject agent = server.getStore().find("agents", "uid", "1");
        assertEquals("建工教育", agent.getString("company"));
        // The stored agent row keeps the uploaded file's server path, which contains /files/.
        assertTrue(agent.getString("business").contains("/files/"));
    }

    @Test
    public void passedShowsAddressToCopyRefusedOffersTheFormAgain() throws Exception {
        login("1");
        JSONObject agent = new JSONObject();
        agent.put("uid", "1");
        agent.put("status", 1);
        agent.put("url", "http://agent.example/admin");
        // The record is put in the "agents" table before the activity starts, so the first load
        // sees status 1.
        server.getStore().table("agents").add(agent);
        AgentActivity activity = start();
        assertEquals("代理商申请审核已通过", text(activity, R.id.tv_tip_title));
        assertTrue(text(activity, R.id.tv_tip_content).endsWith("http://agent.example/admin"));
        activity.findViewById(R.id.btn_copy_addr).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://agent.example/admin", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The same stored object is changed in place, so the next start reads status 2 and the
        // reason.
        agent.put("status", 2);
        agent.put("reason", "营业执照不清晰");
        activity = start();
        assertEquals("营业执照不清晰", text(activity, R.id.tv_tip_content));
        activity.findViewById(R.id.btn_reply).performClick();
        // The reply button swaps the form back in, so the name field exists again.
        assertTrue(activity.findViewById(R.id.et_name) != null);
    }
}
