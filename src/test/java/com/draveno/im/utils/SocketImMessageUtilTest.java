/*
 * Drives SocketImMessageUtil against a real socket.io chat server, with a second socket acting as
 * the service agent. The login helper seeds the user, fetches the service and stores its room in
 * the static roomInfo that the client reads. The agent joins first, then the client subscribes on
 * EventBus and connects. Messages go both ways: broadcasts from the agent arrive as ImMessageBean
 * events, and client sends show up on the agent's broadcastingListen. Statics, the EventBus
 * registration and both sockets are released after each test.
 */
package com.draveno.im.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.UserBean;
import com.draveno.im.api.IMAPI;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.bean.RoomInfo;
import com.draveno.im.bean.SocketSendBean;
import com.telvivia.wangxiao.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

public class SocketImMessageUtilTest extends AppTestBase {

    /**
     * Socket callbacks run off the test thread, so the collecting lists are copy-on-write to allow
     * safe polling while they are appended.
     */
    private final List<ImMessageBean> mReceived = new CopyOnWriteArrayList<>();
    private final List<JSONObject> mAgentGot = new CopyOnWriteArrayList<>();
    private final List<Boolean> mSent = new CopyOnWriteArrayList<>();
    private SocketImMessageUtil mClient;
    private Socket mAgent;

    /**
     * Collects messages the client publishes on the default EventBus once this test registers.
     */
    @Subscribe
    public void onMessage(ImMessageBean bean) {
        mReceived.add(bean);
    }

    @Test
    public void chatsWithTheServiceOverTheSocket() throws Exception {
        RoomInfo room = login();
        final boolean[] agentIn = new boolean[1];
        // The agent logs in as service 9001 with its own token and room, and joins before the
        // client starts.
        mAgent = IO.socket(room.chatserver, new IO.Options());
        mAgent.on("conn", args -> agentIn[0] = "ok".equals(((JSONArray) args[0]).optString(0)));
        // Each broadcast arrives as a JSON string whose msg array holds the message; the first
        // entry is kept.
        mAgent.on("broadcastingListen", args -> mAgentGot.add(JSON.parseObject(((JSONArray) args[0]).optString(0)).getJSONArray("msg").getJSONObject(0)));
        mAgent.connect();
        mAgent.emit("conn", new org.json.JSONObject("{\"uid\":\"9001\",\"token\":\"service-token-9001\",\"roomnum\":\"9001\"}"));
        waitUntil(() -> agentIn[0]);

        // Registered before init so the first message the client publishes is not missed.
        EventBus.getDefault().register(this);
        mClient = new SocketImMessageUtil();
        mClient.init();
        receive("您好");
        assertEquals("9001", mReceived.get(0).getUid());
        // A broadcast that can't be read is passed over; after a pause and resume messages still arrive.
        mAgent.emit("broadcast", new org.json.JSONObject("{\"msg\":\"x\"}"));
        receive("还在吗");
        mClient.disConnect();
        mClient.connect();
        receive("再见");

        // A text sent to the service reaches the agent with action 3 and the student's uid.
        mClient.sendMessage("9001", mClient.createTextMessage("9001", "在吗"), mSent::add);
        waitUntil(() -> mAgentGot.size() == 1);
        assertEquals("在吗", mAgentGot.get(0).getString("content"));
        assertEquals(3, mAgentGot.get(0).getIntValue("action"));
        assertEquals("501", mAgentGot.get(0).getString("uid"));

        File image = File.createTempFile("photo", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        // An image send uploads the file first and broadcasts the stored URL with type 2. The same
        // URL is saved in the message table.
        mClient.sendMessage("9001", mClient.createImageMessage("9001", image.getPath()), mSent::add);
        waitUntil(() -> mAgentGot.size() == 2);
        String url = mAgentGot.get(1).getString("img");
        assertEquals(2, mAgentGot.get(1).getIntValue("type"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
        assertEquals(url, server.getStore().find("im_messages", "type", "2").getString("img"));

        List<ImMessageBean>[] history = new List[1];
        // The history holds both sent messages, in sending order.
        mClient.getChatMessageList("0", list -> history[0] = list);
        waitUntil(() -> history[0] != null);
        assertEquals(2, history[0].size());
        assertEquals("在吗", history[0].get(0).getContent());
        assertEquals(url, history[0].get(1).getImg());
    }

    @Test
    public void missingFileIsNotSent() throws Exception {
        login();
        mClient = new SocketImMessageUtil();
        mClient.sendMessage("9001", mClient.createImageMessage("9001", "/no/such/file.png"), mSent::add);
        waitUntil(() -> !mSent.isEmpty());
        assertFalse(mSent.get(0));
        assertEquals(0, server.getStore().table("im_messages").size());
        CommonAppConfig.setLoginInfo("501", "expired", true);
        mClient.sendMessage("9001", mClient.createTextMessage("9001", "在吗"), mSent::add);
        waitUntil(() -> mSent.size() == 2);
        assertFalse(mSent.get(1));
    }

    /**
     * Re-emits the broadcast on every tenth poll, the first included, in case an earlier emit went
     * out before the client had joined. Only the latest received content is compared, so older
     * messages do not satisfy the wait.
     */
    private void receive(String content) throws Exception {
        int[] tries = new int[1];
        waitUntil(() -> {
            if (tries[0]++ % 10 == 0) {
                mAgent.emit("broadcast", new SocketSendBean().param("_method_", "service").param("action", 2)
                        .param("touid", "501").param("uid", "9001").param("type", 1).param("content", content).create());
            }
            return !mReceived.isEmpty() && content.equals(mReceived.get(mReceived.size() - 1).getContent());
        });
    }

    @After
    public void close() {
        SocketImMessageUtil.roomInfo = null;
        EventBus.getDefault().unregister(this);
        if (mClient != null) {
            mClient.clear();
        }
        if (mAgent != null) {
            mAgent.disconnect();
        }
    }

    /**
     * Stores the service's id as both live uid and room number, and returns the room so the agent
     * can join the same chat server.
     */
    private RoomInfo login() throws Exception {
        server.getStore().insert("users", JSON.parseObject("{\"id\":\"501\",\"token\":\"t501\",\"user_nicename\":\"学员\"}"));
        CommonAppConfig.setLoginInfo("501", "t501", true);
        UserBean me = new UserBean();
        me.setId("501");
        CommonAppConfig.setUserBean(me);
        JSONObject[] service = new JSONObject[1];
        IMAPI.getRandService().subscribe(json -> service[0] = json);
        waitUntil(() -> service[0] != null);
        RoomInfo room = new RoomInfo();
        room.liveuid = room.roomnum = service[0].getString("id");
        room.stream = service[0].getString("stream");
        room.chatserver = service[0].getString("chatserver");
        SocketImMessageUtil.roomInfo = room;
        return room;
    }
}
