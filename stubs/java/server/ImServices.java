// Part of the server stand-in: the customer-service chat. Services pick a service user, store and list a
// user's messages; the chat server (socket.io) lets a client "conn" into a room and relays its "broadcast"
// to the others in that room as "broadcastingListen". It starts on the first Service.GetSRand, on the port of the
// property stub.chat.port (default: a free one).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ImServices {

    public static final String PORT_PROPERTY = "stub.chat.port";

    static void register(StubServer server) {
        String[] chatServer = new String[1];
        server.register("Service.GetSRand", (p, store) -> {
            if (store.user(p) == null) {
                return StubServer.fail(700, "请先登录");
            }
            if (chatServer[0] == null) {
                chatServer[0] = startChat(server);
            }
            JSONArray services = store.table("im_services");
            JSONObject service = (JSONObject) services.getJSONObject(new Random().nextInt(services.size())).clone();
            service.remove("token");
            service.put("chatserver", chatServer[0]);
            return StubServer.ok(service);
        });
        server.register("Service.Set", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject message = new JSONObject();
            message.put("user", user.getString("id"));
            message.put("uid", user.getString("id"));
            for (String key : new String[]{"type", "content", "img", "video"}) {
                message.put(key, p.get(key));
            }
            message.put("addtime", System.currentTimeMillis() / 1000);
            return StubServer.ok(store.insert("im_messages", message));
        });
        server.register("Service.GetList", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            long lastId = p.get("lastid") == null || p.get("lastid").isEmpty() ? 0 : Long.parseLong(p.get("lastid"));
            JSONArray list = new JSONArray();
            for (Object row : store.table("im_messages")) {
                JSONObject message = (JSONObject) row;
                if (user.getString("id").equals(message.getString("user")) && (lastId <= 0 || message.getLongValue("id") < lastId)) {
                    list.add(message);
                }
            }
            list.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("id"), ((JSONObject) b).getLongValue("id")));
            return StubServer.ok(list.subList(Math.max(0, list.size() - 20), list.size()));
        });
    }

    private static String startChat(StubServer server) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(Integer.getInteger(PORT_PROPERTY, 0) > 0 ? Integer.getInteger(PORT_PROPERTY) : freePort());
        SocketIOServer chat = new SocketIOServer(config);
        Store store = server.getStore();
        chat.addEventListener("conn", Map.class, (client, data, ack) -> {
            Map<String, String> p = new HashMap<>();
            p.put("uid", String.valueOf(data.get("uid")));
            p.put("token", String.valueOf(data.get("token")));
            boolean known;
            synchronized (store) {
                JSONObject service = store.find("im_services", "id", p.get("uid"));
                known = store.user(p) != null || service != null && p.get("token").equals(service.getString("token"));
            }
            if (known) {
                client.joinRoom(String.valueOf(data.get("roomnum")));
            }
            client.sendEvent("conn", Collections.singletonList(known ? "ok" : "fail"));
        });
        chat.addEventListener("broadcast", Map.class, (client, data, ack) -> {
            for (String room : client.getAllRooms()) {
                if (!room.isEmpty()) {
                    chat.getRoomOperations(room).sendEvent("broadcastingListen", client, Collections.singletonList(JSON.toJSONString(data)));
                }
            }
        });
        chat.start();
        server.onStop(chat::stop);
        return "http://127.0.0.1:" + config.getPort();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
