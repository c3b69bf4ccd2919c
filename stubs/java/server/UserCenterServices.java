// Part of the server stand-in: the user centre (profile, counters and item lists from stored data), nickname changes, the daily
// sign-in (one per user per day, points added) and exchange codes (each redeemed once, for a paid order of its course).
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

public class UserCenterServices {

    private static final int SIGN_REWARD = 5;

    static void register(StubServer server) {
        server.register("User.GetBaseInfo", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject info = new JSONObject();
            for (String key : new String[]{"id", "userNicename", "avatar", "coin", "type", "integral"}) {
                info.put(key, user.get(key));
            }
            info.put("avatarThumb", user.get("avatar"));
            info.put("vipid", user.getIntValue("vip"));
            info.put("orders_no", count(store, "orders", user, 0));
            info.put("couponnums", count(store, "coupons", user, 0));
            info.put("follows", count(store, "follows", user, -1));
            info.put("praisenums", count(store, "praises", user, -1));
            info.put("list", store.table("center_items"));
            info.put("study", store.table("center_study"));
            return StubServer.ok(info);
        });
        server.register("User.SetNicename", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            if (p.get("nicename") == null || p.get("nicename").trim().isEmpty()) {
                return StubServer.fail(1023, "昵称不能为空");
            }
            user.put("userNicename", p.get("nicename"));
            return StubServer.ok("保存成功", null);
        });
        server.register("User.Sign", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            String today = LocalDate.now().toString();
            for (Object row : store.table("signs")) {
                JSONObject sign = (JSONObject) row;
                if (user.getString("id").equals(sign.getString("uid")) && today.equals(sign.getString("day"))) {
                    return StubServer.fail(1020, "今天已经签到过了");
                }
            }
            JSONObject sign = new JSONObject();
            sign.put("uid", user.getString("id"));
            sign.put("day", today);
            store.table("signs").add(sign);
            user.put("integral", user.getFloatValue("integral") + SIGN_REWARD);
            JSONObject info = new JSONObject();
            info.put("reward", SIGN_REWARD);
            return StubServer.ok("签到成功", info);
        });
        server.register("User.ExchangeCode", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject code = store.find("exchange_codes", "code", p.get("code"));
            if (code == null) {
                return StubServer.fail(1021, "兑换码不存在");
            }
            if (code.containsKey("uid")) {
                return StubServer.fail(1022, "兑换码已被使用");
            }
            code.put("uid", user.getString("id"));
            JSONObject order = new JSONObject();
            order.put("uid", user.getString("id"));
            order.put("goods", code.getString("courseid"));
            order.put("money", "0");
            order.put("payid", "exchange");
            order.put("status", 1);
            store.insert("orders", order);
            return StubServer.ok("兑换成功", null);
        });
    }

    /**
     * The user's rows of a table, those with the given status only (-1: all).
     */
    private static int count(Store store, String table, JSONObject user, int status) {
        int n = 0;
        for (Object row : store.table(table)) {
            JSONObject r = (JSONObject) row;
            if (user.getString("id").equals(r.getString("uid")) && (status < 0 || status == r.getIntValue("status"))) {
                n++;
            }
        }
        return n;
    }
}
