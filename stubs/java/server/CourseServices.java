// Part of the server stand-in: the user's courses by study status, and entering a live class (its check and
// its room, with the replay's parameters Base64-encoded as the app expects).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CourseServices {

    static void register(StubServer server) {
        server.register("Course.GetMyList", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            int status = Integer.parseInt(p.getOrDefault("status", "0"));
            String keyword = p.getOrDefault("keyword", "");
            JSONArray mine = new JSONArray();
            for (String table : new String[]{"courses", "packages"}) {
                for (Object row : store.table(table)) {
                    JSONObject item = (JSONObject) row;
                    JSONObject lecturer = item.getJSONObject("lecturer");
                    boolean match = item.getString("title").contains(keyword)
                            || lecturer != null && lecturer.getString("user_nicename").contains(keyword);
                    if (match && DetailServices.unlocked(store, user, item) && (status == 0 || status == status(store, user, item))) {
                        JSONObject answer = (JSONObject) item.clone();
                        answer.remove("pass");
                        answer.remove("lessons");
                        answer.remove("replay");
                        mine.add(answer);
                    }
                }
            }
            int from = (Math.max(1, Integer.parseInt(p.getOrDefault("p", "1"))) - 1) * 20;
            return StubServer.ok(new JSONArray(mine.subList(Math.min(from, mine.size()), Math.min(from + 20, mine.size()))));
        });
        server.register("Live.Check", (p, store) -> {
            JSONObject live = live(store, p);
            return live.containsKey("code") ? live : StubServer.ok(StubServer.list());
        });
        server.register("Live.Enter", (p, store) -> {
            JSONObject live = live(store, p);
            if (live.containsKey("code")) {
                return live;
            }
            JSONObject entry = new JSONObject();
            entry.put("uid", store.user(p).getString("id"));
            entry.put("courseid", live.getString("id"));
            Set<String> users = new HashSet<>();
            for (Object row : store.table("liveentries")) {
                if (live.getString("id").equals(((JSONObject) row).getString("courseid"))) {
                    users.add(((JSONObject) row).getString("uid"));
                }
            }
            if (users.add(entry.getString("uid"))) {
                store.insert("liveentries", entry);
            }
            JSONObject room = new JSONObject();
            room.put("liveState", live.getIntValue("livestate"));
            room.put("pull", live.getString("pull"));
            room.put("nums", String.valueOf(users.size()));
            room.put("stream", "live_" + live.getString("id") + "_" + p.get("lessonid"));
            JSONObject replay = live.getJSONObject("replay");
            if (live.getIntValue("livestate") == 2 && replay != null) {
                JSONObject expand = new JSONObject();
                expand.put("isstudy", live.getIntValue("isstudy"));
                expand.put("url", base64(replay.getString("url")));
                expand.put("uuid", base64(replay.getString("uuid")));
                expand.put("roomtoken", base64("room=" + replay.getString("uuid") + "&uid=" + entry.getString("uid")
                        + "&duration=" + replay.getLongValue("duration")));
                expand.put("netless_appid", base64(store.object("netless").getString("appid")));
                room.put("expandParm", expand.toJSONString());
            }
            return StubServer.ok(room);
        });
    }

    /**
     * A live class the user may enter, or the answer saying why not (VIP-only ones answer their VIP code).
     */
    private static JSONObject live(Store store, Map<String, String> p) {
        JSONObject user = store.user(p);
        if (user == null) {
            return DetailServices.NEED_LOGIN;
        }
        JSONObject live = store.find("courses", "id", p.get("courseid"));
        int sort = live == null ? 0 : live.getIntValue("sort");
        String liveuid = p.get("liveuid");
        if (sort < 2 || sort > 4 || liveuid != null && !liveuid.equals(live.getJSONObject("lecturer").getString("id"))) {
            return StubServer.fail(1001, "直播不存在");
        }
        if (live.getIntValue("isvip") == 1 && !DetailServices.isVip(user)) {
            return StubServer.fail(1005, "该直播为会员专享，开通会员后即可观看");
        }
        return DetailServices.unlocked(store, user, live) ? live : StubServer.fail(1006, "请先购买");
    }

    /**
     * 1 not started, 2 studying, 3 finished: a live class by its state, anything else by the lessons the user
     * has watched.
     */
    private static int status(Store store, JSONObject user, JSONObject item) {
        int sort = item.getIntValue("sort");
        if (sort >= 2 && sort <= 4) {
            return item.getIntValue("livestate") + 1;
        }
        Set<String> watched = new HashSet<>();
        for (Object row : store.table("videoprogress")) {
            JSONObject r = (JSONObject) row;
            if (user.getString("id").equals(r.getString("uid")) && item.getString("id").equals(r.getString("courseid"))) {
                watched.add(r.getString("lessonid"));
            }
        }
        int total = 0;
        JSONArray chapters = item.getJSONArray("lessons");
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            total += chapters.getJSONObject(i).getJSONArray("list").size();
        }
        return watched.isEmpty() ? 1 : watched.size() < total ? 2 : 3;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
