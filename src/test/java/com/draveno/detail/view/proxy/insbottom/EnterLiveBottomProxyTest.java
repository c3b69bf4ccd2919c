/*
 * Opens live detail screens through LookDetailBottomViewProxyTest.open, which clicks the bottom
 * commit button, then checks which screen the app starts next. Sort 4 with lecturer 502 leads to
 * replay, sort 4 with lecturer 501 leads to small-class live, and sort 2 leads to the live detail
 * screen. Along the way the user's face-check order ends with status 1. A second case shows the
 * members-only prompt for live id 9.
 */
package com.draveno.detail.view.proxy.insbottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.R;
import com.draveno.detail.live.smallclass.view.activity.SmallClassLiveActivity;
import com.draveno.detail.live.view.activity.LiveDetailActivity;
import com.draveno.detail.live.view.activity.LiveInsDetailActivity;
import com.draveno.detail.live.view.activity.PlaybackActivity;
import com.draveno.inside.bean.LiveBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EnterLiveBottomProxyTest extends AppTestBase {

    @Test
    public void enterLiveOpensReplaySmallClassOrLiveScreen() throws Exception {
        login("51");
        LiveBean replay = enter("{sort:4,id:'7',lecturer:{id:'502'}}", PlaybackActivity.class);
        // The replay bean carries live state 2. Its url, decrypted with StringUtil.decryptUrl,
        // points at the video for id 7.
        assertEquals(2, replay.getLiveState());
        JSONObject expand = JSON.parseObject(replay.getExpandParm());
        assertEquals("http://127.0.0.1/video/7.mp4", StringUtil.decryptUrl(expand.getString("url")));
        // The token must end with a duration of 600000 ms.
        assertTrue(StringUtil.decryptUrl(expand.getString("roomtoken")).endsWith("duration=600000"));
        assertEquals("rtmp://127.0.0.1/live/8", enter("{sort:4,id:'8',lecturer:{id:'501'}}", SmallClassLiveActivity.class).getPull());
        enter("{sort:2,id:'5',lecturer:{id:'502'}}", LiveDetailActivity.class);
        assertEquals(1, server.getStore().find("faceorders", "uid", "51").getIntValue("status"));
    }

    @Test
    public void vipOnlyLiveShowsVipPrompt() throws Exception {
        login("52");
        LookDetailBottomViewProxyTest.open(LiveInsDetailActivity.class, "{sort:2,id:'9',lecturer:{id:'501'}}");
        // The dialog must be showing and its content view inflated before the prompt text can be
        // read.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("该直播为会员专享，开通会员后即可观看",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    private LiveBean enter(String json, Class<? extends Activity> screen) throws Exception {
        Activity activity = LookDetailBottomViewProxyTest.open(LiveInsDetailActivity.class, json);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Returns the LiveBean handed to the next screen, so callers can check its fields.
        return next.getParcelableExtra("data");
    }
}
