/*
 * Checks two app-wide hooks, with a bare TestActivity on top. Starting an activity makes the app
 * read the clipboard. Base64 text that decodes to a pinkid opens GroupWorkDetailActivity and
 * clears the clip, while other text is left alone. Chat events posted on LiveEventBus open
 * full-screen dialog fragments over the top activity, one for video and one for photos.
 */
package com.telvivia.wangxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.draveno.detail.content.video.TxVideoPlayViewProxy;
import com.draveno.detail.live.view.dialog.ContainerFullDialogFragment;
import com.draveno.main.view.activity.GroupWorkDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class EducationApplicationTest extends AppTestBase {

    @Test
    public void clipboardGroupLinkOpensGroupWorkDetailAndIsCleared() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds "pinkid=42" Base64-encoded without line breaks. The id 42 is what the
        // detail screen must show below.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, Base64.encodeToString("pinkid=42".getBytes(), Base64.NO_WRAP)));
        Robolectric.buildActivity(TestActivity.class).setup();
        // The clipboard check is given 300 ms of simulated time on the main looper before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The detail screen is started from the application, so the intent is found on the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupWorkDetailActivity.class.getName(), next.getComponent().getClassName());
        // A matched clip is cleared, leaving null text at item 0.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        GroupWorkDetailActivity detail = Robolectric.buildActivity(GroupWorkDetailActivity.class, next).setup().get();
        assertEquals("42", ((TextView) detail.findViewById(com.draveno.main.R.id.tv_content)).getText().toString());

        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied elsewhere"));
        Robolectric.buildActivity(TestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Text that is not such a link starts nothing and stays on the clipboard unchanged.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("copied elsewhere", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void chatMediaEventsOpenDialogsOverTopActivity() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        LiveEventBus.get("chat_video_open").post("http://127.0.0.1/video/1.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        // The video dialog is found by its fragment tag. Its view proxy must be a
        // TxVideoPlayViewProxy that has already been initialised.
        ContainerFullDialogFragment video = (ContainerFullDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ContainerFullDialogFragment");
        assertTrue(video.getViewProxy() instanceof TxVideoPlayViewProxy);
        assertTrue(video.getViewProxy().isInit());

        LiveEventBus.get("chat_photo_open").post("http://127.0.0.1/img/1.png");
        shadowOf(Looper.getMainLooper()).idle();
        // Photos use the same fragment class under the tag GalleryDialogFragment, with one pager
        // page for the one posted URL.
        ContainerFullDialogFragment gallery = (ContainerFullDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");
        ViewPager pager = gallery.getViewProxy().findViewById(com.draveno.detail.R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
    }
}
