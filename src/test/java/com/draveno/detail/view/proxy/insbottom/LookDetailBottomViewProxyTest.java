/*
 * Opens content detail screens and presses the bottom commit button, which is shared with
 * EnterLiveBottomProxyTest through the package-level open(). After the server marks course 6 as
 * needing a face check, pressing the button leads to ContentDetailActivity and the user's
 * face-check order ends with status 1. Course 4 instead shows the members-only learning prompt.
 */
package com.draveno.detail.view.proxy.insbottom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draveno.detail.R;
import com.draveno.detail.content.view.activity.ContentDetailActivity;
import com.draveno.detail.content.view.activity.ContentInsDetailActivity;
import com.draveno.inside.busniess.data.ProjectDataHelper;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LookDetailBottomViewProxyTest extends AppTestBase {

    @Test
    public void openContentAfterFaceCheckOrShowVipPrompt() throws Exception {
        login("31");
        // The server's course record is changed before the screen loads, so the face-check path is
        // taken.
        server.getStore().find("courses", "id", "6").put("isface", 1);
        Activity activity = open("6");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.getStore().find("faceorders", "uid", "31").getIntValue("status"));

        open("4");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该课程为会员专享，开通会员后即可学习",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The bottom bar is added only after the detail loads, so the method waits for btn_commit
     * before clicking it.
     */
    static Activity open(Class<? extends Activity> screen, String json) throws Exception {
        Intent intent = new Intent().putExtra("data", ProjectDataHelper.valueProject(JSON.parseObject(json)));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.btn_commit) != null);
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    private static Activity open(String id) throws Exception {
        // Content items are opened with sort 0.
        return open(ContentInsDetailActivity.class, "{sort:0,id:'" + id + "'}");
    }
}
