/*
 * Checks that IntentInsHelper.forward sends a logged-out user to the login route first. Once login
 * info is set, the same call opens the detail screen for the bean's kind: project type 4 opens
 * LiveInsDetailActivity, with the bean turned into a LiveBean under the "data" extra.
 */
package com.draveno.detail.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.utils.RouteUtil;
import com.draveno.detail.live.view.activity.LiveInsDetailActivity;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.ProjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentInsHelperTest {

    @Test
    public void loginFirstThenPlainBeanOpensScreenOfItsKind() {
        Application app = RuntimeEnvironment.getApplication();
        ProjectBean bean = new ProjectBean();
        bean.setProjectType(4);
        // The call starts from the Application context rather than an activity, so the intent
        // carries FLAG_ACTIVITY_NEW_TASK.
        IntentInsHelper.forward(app, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), bean);
        assertEquals(RouteUtil.LOGIN, shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        CommonAppConfig.setLoginInfo("41", "token41", true);
        IntentInsHelper.forward(app, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), bean);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveInsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getParcelableExtra("data") instanceof LiveBean);
        // Exactly one screen is started once logged in, and no login screen is queued after the
        // detail screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
