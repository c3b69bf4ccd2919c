/*
 * Drives TestActivity through Robolectric in two steps. First, after setup the screen's VideoView
 * must already hold its path and be started. Then a TestViewProxy pushed onto the activity's
 * view-proxy stack must open a loading dialog that later closes on its own, with no toast shown.
 */
package com.telvivia.wangxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class TestActivityTest extends AppTestBase {

    @Test
    public void testScreenPlaysVideoAndProxyLoadsPayList() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        VideoView video = container.findViewById(com.draveno.detail.R.id.video_view);
        assertEquals("测试", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        TestViewProxy proxy = new TestViewProxy();
        activity.getViewProxyMannger().addStack(container, proxy, proxy.getDefaultTag());
        // The newest dialog right after addStack is the one checked, so it must be showing now and
        // close by itself.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> !loading.isShowing());
        // This is null only while no toast has been shown during the test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
