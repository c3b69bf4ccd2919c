/*
 * Runs a customer-service chat screen end to end. A user and one image message from service 9001
 * are seeded. The service is fetched the way the user center does, its room info is stored in the
 * static SocketImMessageUtil.roomInfo, and the chat is opened. The test then opens the image,
 * sends text, receives a posted message and sends a picked photo. Each action is checked through
 * the adapter count, the server store or the photo-open event. The static room info is reset after
 * the test, so it does not leak into other tests.
 */
package com.draveno.im.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.UserBean;
import com.draveno.im.R;
import com.draveno.im.api.IMAPI;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.bean.RoomInfo;
import com.draveno.im.utils.SocketImMessageUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvivia.wangxiao.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivityTest extends AppTestBase {

    @Test
    public void customerServiceChat() throws Exception {
        server.getStore().insert("users", JSON.parseObject("{\"id\":\"501\",\"token\":\"t501\"}"));
        server.getStore().insert("im_messages", JSON.parseObject("{\"id\":\"1\",\"user\":\"501\",\"uid\":\"9001\",\"type\":2,\"img\":\"http://127.0.0.1/a.png\"}"));
        CommonAppConfig.setLoginInfo("501", "t501", true);
        UserBean me = new UserBean();
        me.setId("501");
        CommonAppConfig.setUserBean(me);

        // as HomeUserCenterViewProxy.getService does
        JSONObject[] response = new JSONObject[1];
        // The returned JSON serves both as the service's user bean and as the source of the stream
        // and chat server address for the room.
        IMAPI.getRandService().subscribe(json -> response[0] = json);
        waitUntil(() -> response[0] != null);
        UserBean userBean = response[0].toJavaObject(UserBean.class);
        RoomInfo room = new RoomInfo();
        room.liveuid = room.roomnum = userBean.getId();
        room.stream = response[0].getString("stream");
        room.chatserver = response[0].getString("chatserver");
        // Set before forward, because the chat screen reads this shared static when it starts.
        SocketImMessageUtil.roomInfo = room;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatRoomActivity.forward(host, userBean);

        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        ChatRoomActivity activity = controller.get();
        // The title comes from the fetched service profile; the one seeded image message fills the
        // list.
        assertEquals("客服小安", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        List<Object> opened = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every photo-open event is collected for the
        // asserts below.
        LiveEventBus.get("chat_photo_open", String.class).observeForever(opened::add);
        // The list is measured and laid out by hand so child views exist to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        waitUntil(() -> opened.size() == 1);
        assertEquals("http://127.0.0.1/a.png", opened.get(0));

        ((EditText) activity.findViewById(R.id.et_content)).setText("在吗");
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The sent text is stored on the server under the sender's uid.
        assertEquals("在吗", server.getStore().find("im_messages", "uid", "501").getString("content"));

        ImMessageBean arriving = new ImMessageBean();
        arriving.setType(1);
        arriving.setContent("您好");
        // A message posted on the default EventBus stands for an incoming one and is added to the
        // list.
        EventBus.getDefault().post(arriving);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.btn_media).performClick();
        // The media button starts a content picker for a result; the result is fed back with a
        // temp file's Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Index 2 is the third stored message: the seeded image and the sent text come before the
        // uploaded photo.
        JSONObject sent = server.getStore().table("im_messages").getJSONObject(2);
        assertEquals(2, sent.getIntValue("type"));
        // Reading the stored img URL back proves the upload kept the exact bytes.
        try (InputStream in = new URL(sent.getString("img")).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(3).performClick();
        // Clicking the new image opens its uploaded URL, and the click adds no row.
        waitUntil(() -> opened.size() == 2);
        assertEquals(sent.getString("img"), opened.get(1));
        assertEquals(4, list.getAdapter().getItemCount());
        // Destroying the activity lets it release what it registered before the next test.
        controller.destroy();
    }

    @After
    public void forgetRoom() {
        SocketImMessageUtil.roomInfo = null;
    }
}
