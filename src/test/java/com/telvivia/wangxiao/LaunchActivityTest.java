/*
 * Checks LaunchActivity's start-up. On a first start it stores the default grade and the server's
 * config, then finishes into MainActivity. With a grade already stored, it keeps that grade even
 * when the server's grades table is empty.
 */
package com.telvivia.wangxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draveno.common.CommonAppConfig;
import com.draveno.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void firstStartStoresDefaultGradeAndOpensMain() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        final LaunchActivity activity = controller.get();
        // Finishing is taken as the sign that the launch work is done and the next screen has been
        // started.
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", CommonAppConfig.getGradeId());
        assertEquals("二级建造师", CommonAppConfig.getGradeName());
        // The config loaded from the server is checked through one of its values.
        assertEquals(3, CommonAppConfig.getConfig().getVercodeNums());
    }

    @Test
    public void storedGradeSkipsDefaultGrade() throws Exception {
        CommonAppConfig.setGradeId("1");
        // Emptying the grades table shows that a stored grade needs no grade list from the server.
        server.getStore().table("grades").clear();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitUntil(() -> activity.isFinishing());
        assertEquals("1", CommonAppConfig.getGradeId());
        // Even without grades from the server, the launch still starts a next screen.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}
