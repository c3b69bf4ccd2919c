// Part of the server stand-in: course and package details, comments, lessons, the pay list and orders, the VIP
// check, video questions, study length and progress, study sessions. VIP-only or paid items stay locked for a
// user who is not VIP or has no paid order; orders are created unpaid.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public class DetailServices {

    static final JSONObject NEED_LOGIN = StubServer.fail(700, "请先登录");

    static void register(StubServer server) {
        server.register("Course.GetDetail", (p, store) -> detail(store, p, "courses", p.get("courseid")));
        server.register("Package.GetInfo", (p, store) -> detail(store, p, "packages", p.get("packageid")));
        server.register("Comment.Add", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return NEED_LOGIN;
            }
            if (p.get("content") == null || p.get("content").trim().isEmpty()) {
                return StubServer.fail(1001, "请输入评论内容");
            }
            JSONObject row = new JSONObject();
            row.put("courseid", p.get("courseid"));
            row.put("uid", user.getString("id"));
            row.put("user_nicename", user.getString("user_nicename"));
            row.put("star", Float.parseFloat(p.get("star")));
            row.put("content", p.get("content"));
            store.insert("comments", row);
            return StubServer.ok("评论成功", StubServer.list());
        });
        server.register("Comment.GetList", (p, store) -> {
            JSONArray page = new JSONArray();
            int from = (Math.max(1, Integer.parseInt(p.getOrDefault("p", "1"))) - 1) * 20;
            int i = 0;
            for (Object row : store.table("comments")) {
                if (p.get("courseid").equals(((JSONObject) row).getString("courseid")) && i++ >= from && page.size() < 20) {
                    page.add(row);
                }
            }
            return StubServer.ok(page);
        });
        server.register("Course.CheckPass", (p, store) -> {
            JSONObject course = store.find("courses", "id", p.get("courseid"));
            if (course == null) {
                return StubServer.fail(1001, "课程不存在");
            }
            return course.getString("pass") != null && course.getString("pass").equals(p.get("pass"))
                    ? StubServer.ok("验证成功", StubServer.list()) : StubServer.fail(1002, "密码错误");
        });
        server.register("Course.GetLessonList", (p, store) -> {
            JSONObject course = store.find("courses", "id", p.get("courseid"));
            if (course == null) {
                return StubServer.fail(1001, "课程不存在");
            }
            boolean locked = !unlocked(store, store.user(p), course);
            JSONArray chapters = JSON.parseArray(JSON.toJSONString(course.getJSONArray("lessons")));
            for (Object chapter : chapters) {
                for (Object lesson : ((JSONObject) chapter).getJSONArray("list")) {
                    ((JSONObject) lesson).put("islock", locked ? 1 : 0);
                    if (locked) {
                        ((JSONObject) lesson).remove("url");
                    }
                }
            }
            return StubServer.ok(chapters);
        });
        server.register("Cart.GetPayList", (p, store) -> StubServer.ok(store.table("paylist")));
        server.register("Cart.Buy", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return NEED_LOGIN;
            }
            if (store.find("paylist", "id", p.get("payid")) == null) {
                return StubServer.fail(1001, "请选择支付方式");
            }
            float total = 0;
            for (String id : p.getOrDefault("goods", "").split(",")) {
                JSONObject item = item(store, id);
                if (item == null) {
                    return StubServer.fail(1002, "商品不存在");
                }
                total += item.getFloatValue("money");
            }
            JSONObject order = new JSONObject();
            order.put("uid", user.getString("id"));
            order.put("goods", p.get("goods"));
            order.put("payid", p.get("payid"));
            order.put("money", total);
            order.put("status", 0);
            store.insert("orders", order);
            order.put("orderid", order.getString("id"));
            return StubServer.ok(order);
        });
        server.register("Vip.CheckCourse", (p, store) -> {
            JSONObject item = store.find("1".equals(p.get("type")) ? "packages" : "courses", "id", p.get("cid"));
            if (item == null) {
                return StubServer.fail(1001, "课程不存在");
            }
            JSONObject user = store.user(p);
            if (item.getIntValue("isvip") == 1 && !isVip(user)) {
                return StubServer.fail(1005, "该课程为会员专享，开通会员后即可学习");
            }
            return unlocked(store, user, item) ? StubServer.ok(StubServer.list()) : StubServer.fail(1006, "请先购买");
        });
        server.register("Videoquestion.GetList", (p, store) -> {
            JSONArray list = new JSONArray();
            for (Object row : store.table("videoquestions")) {
                JSONObject q = (JSONObject) row;
                if (q.getString("courseid").equals(p.get("courseid")) && q.getString("lessonid").equals(p.get("lessonid"))) {
                    list.add(q);
                }
            }
            return StubServer.ok(list);
        });
        server.register("Course.SetLength", (p, store) -> signed(store, p, new String[]{"uid", "token", "courseid", "times"}, (user) -> {
            JSONObject row = record(store, "studylengths", user, p.get("courseid"), null);
            row.put("times", row.getIntValue("times") + Integer.parseInt(p.get("times")));
            return StubServer.ok(StubServer.list());
        }));
        server.register("Course.SetVideoTime", (p, store) -> signed(store, p, new String[]{"uid", "token", "courseid", "lessonid", "times"}, (user) -> {
            record(store, "videoprogress", user, p.get("courseid"), p.get("lessonid")).put("times", Integer.parseInt(p.get("times")));
            return StubServer.ok(StubServer.list());
        }));
        server.register("Study.Start", (p, store) -> signed(store, p, new String[]{"uid", "token", "type", "typeid", "lessonid"}, (user) -> {
            JSONObject row = new JSONObject();
            row.put("uid", user.getString("id"));
            row.put("orderno", p.get("orderno"));
            row.put("type", p.get("type"));
            row.put("typeid", p.get("typeid"));
            row.put("lessonid", p.get("lessonid"));
            row.put("start", System.currentTimeMillis());
            return StubServer.ok(store.insert("studies", row));
        }));
        server.register("Study.Uptime", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return NEED_LOGIN;
            }
            // The user's latest study with this order number; with none, the latest started without one.
            JSONObject latest = null;
            for (Object row : store.table("studies")) {
                JSONObject study = (JSONObject) row;
                if (user.getString("id").equals(study.getString("uid")) && Objects.equals(study.getString("orderno"), p.get("orderno"))) {
                    latest = study;
                }
            }
            if (latest == null) {
                return StubServer.fail(1001, "没有学习记录");
            }
            latest.put("seconds", (System.currentTimeMillis() - latest.getLongValue("start")) / 1000);
            return StubServer.ok(StubServer.list());
        });
    }

    private static JSONObject detail(Store store, Map<String, String> p, String table, String id) {
        JSONObject item = store.find(table, "id", id);
        if (item == null) {
            return StubServer.fail(1001, "课程不存在");
        }
        JSONObject answer = (JSONObject) item.clone();
        answer.remove("pass");
        answer.remove("lessons");
        answer.remove("replay");
        answer.put("isbuy", unlocked(store, store.user(p), item) ? 1 : 0);
        return StubServer.ok(answer);
    }

    private static JSONObject item(Store store, String id) {
        JSONObject item = store.find("courses", "id", id);
        return item != null ? item : store.find("packages", "id", id);
    }

    /**
     * Only a paid order makes a user VIP (the "vip" level it stores on the user).
     */
    static boolean isVip(JSONObject user) {
        return user != null && user.getIntValue("vip") > 0;
    }

    /**
     * Free items are open to all; VIP-only items to VIP users; paid items to users with a paid order of them.
     */
    static boolean unlocked(Store store, JSONObject user, JSONObject item) {
        if (item.getIntValue("isvip") == 1 && isVip(user)) {
            return true;
        }
        if (item.getIntValue("paytype") == 0) {
            return item.getIntValue("isvip") == 0;
        }
        for (Object row : store.table("orders")) {
            JSONObject order = (JSONObject) row;
            if (user != null && user.getString("id").equals(order.getString("uid")) && order.getIntValue("status") == 1
                    && Arrays.asList(order.getString("goods").split(",")).contains(item.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject record(Store store, String table, JSONObject user, String courseid, String lessonid) {
        for (Object row : store.table(table)) {
            JSONObject r = (JSONObject) row;
            if (user.getString("id").equals(r.getString("uid")) && courseid.equals(r.getString("courseid"))
                    && (lessonid == null || lessonid.equals(r.getString("lessonid")))) {
                return r;
            }
        }
        JSONObject r = new JSONObject();
        r.put("uid", user.getString("id"));
        r.put("courseid", courseid);
        r.put("lessonid", lessonid);
        return store.insert(table, r);
    }

    interface UserService {
        JSONObject handle(JSONObject user) throws Exception;
    }

    /**
     * Runs the service for the logged-in user when "sign" is the MD5 of "k1=v1&k2=v2…" over the keys.
     */
    static JSONObject signed(Store store, Map<String, String> p, String[] keys, UserService service) throws Exception {
        JSONObject user = store.user(p);
        if (user == null) {
            return NEED_LOGIN;
        }
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(text.length() > 0 ? "&" : "").append(key).append('=').append(p.get(key));
        }
        return hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))).equals(p.get("sign"))
                ? service.handle(user) : StubServer.fail(1003, "签名错误");
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
