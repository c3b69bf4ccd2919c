/*
 * Opens the replay screen the same way the app does: PlaybackActivity.forward from a host
 * activity, then the captured intent is built into an activity. open() does the setup: it logs in,
 * sets a long code interval, caches a face-check order number and registers a 60-second media file
 * with the shadow player. It also packs a Base64-encoded url, room id, token and app id into the
 * bean's expand parameters. The tests check the play, pause and seek controls, that a study record
 * appears while playing and gains "seconds" on exit with or without an order number, and that a
 * screen started without a bean finishes at once.
 */
package com.draveno.detail.live.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.detail.R;
import com.draveno.detail.auth.business.AuthCustomBuilder;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.inside.bean.LiveBean;
import com.herewhite.sdk.domain.PlayerPhase;
import com.draveno.main.view.activity.MainActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlaybackActivityTest extends AppTestBase {

    /**
     * NO_WRAP keeps the encoded text on one line with no trailing newline, so it sits cleanly
     * inside a JSON string value.
     */
    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    private PlaybackActivity open(String uid, String orderNo) throws Exception {
        login(uid);
        ConfigBean config = new ConfigBean();
        // 3600 is a long interval next to the 1 used in StudyLockerTest, so the code dialog is not
        // expected during playback.
        config.setVercodeTime(3600);
        config.setVercodeNums(1);
        CommonAppConfig.setConfig(config);
        // This is a static field, so each test sets it. The study record is later looked up by
        // this value, and the second test passes null.
        AuthCustomBuilder.cacheOrderNo = orderNo;
        String url = "http://127.0.0.1/video/5.mp4";
        // MediaInfo(60000, 0) gives a 60 000 ms duration, which the screen shows as "01:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        JSONObject expand = new JSONObject();
        expand.put("isstudy", 1);
        expand.put("url", encode(url));
        expand.put("uuid", encode("room5"));
        // The token carries the same 60000 ms duration as the media file registered above.
        expand.put("roomtoken", encode("duration=60000"));
        expand.put("netless_appid", encode("app"));
        LiveBean bean = new LiveBean();
        bean.setId("5");
        bean.setExpandParm(expand.toJSONString());
        LecturerBean lecturer = new LecturerBean();
        lecturer.setUserNicename("李老师");
        bean.setLecturerBean(lecturer);

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlaybackActivity.forward(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // The play control is enabled only once the player is ready, so open() returns a playing
        // screen.
        waitUntil(() -> activity.findViewById(R.id.btn_controll).isEnabled());
        return activity;
    }

    @Test
    public void replayPlaysPausesSeeksAndRecordsStudy() throws Exception {
        PlaybackActivity activity = open("7", "order7");
        assertEquals("李老师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_total_time)).getText().toString());
        assertEquals(PlayerPhase.playing, activity.player.getPlayerPhase());

        activity.findViewById(R.id.btn_controll).performClick();
        assertEquals(PlayerPhase.pause, activity.player.getPlayerPhase());
        // Seeking to half of 60 000 ms lands at a schedule time of 30 000 ms.
        activity.seek(0.5f);
        assertEquals(30000, activity.player.getPlayerTimeInfo().getScheduleTime());
        waitUntil(() -> server.getStore().find("studies", "orderno", "order7") != null);

        activity.findViewById(R.id.btn_exit).performClick();
        // The record already exists from playing. Only exiting adds the "seconds" field, so the
        // wait is on that key.
        waitUntil(() -> server.getStore().find("studies", "orderno", "order7").containsKey("seconds"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replayWithoutFaceCheckRecordsStudyWithoutOrderNumber() throws Exception {
        PlaybackActivity activity = open("8", null);
        waitUntil(() -> server.getStore().find("studies", "uid", "8") != null);
        activity.findViewById(R.id.btn_exit).performClick();
        waitUntil(() -> server.getStore().find("studies", "uid", "8").containsKey("seconds"));
        // Without an order number the flow shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noBeanFinishes() {
        ConfigBean config = new ConfigBean();
        // A default config is set, but no intent carries a bean, so the screen finishes during
        // setup.
        CommonAppConfig.setConfig(config);
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
