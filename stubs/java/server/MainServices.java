// Part of the server stand-in: login and registration (users by phone or third-party account, the SMS codes it
// issued, passwords, tokens, invite codes), balance records, lecturers' résumés, news, membership plans and orders,
// agent applications.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class MainServices {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.register("Login.GetCode", (p, store) -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.fail(1001, "请输入正确的手机号");
            }
            JSONObject sms = new JSONObject();
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.put("time", System.currentTimeMillis());
            store.object("sms_codes").put(mobile, sms);
            return StubServer.ok("验证码已发送", null);
        });
        server.register("Login.UserLoginByCode", (p, store) -> {
            JSONObject sms = store.object("sms_codes").getJSONObject(p.get("mobile"));
            if (sms == null || !sms.getString("code").equals(p.get("code"))) {
                return StubServer.fail(1002, "验证码错误");
            }
            store.object("sms_codes").remove(p.get("mobile"));
            if (System.currentTimeMillis() - sms.getLongValue("time") > store.object("config").getIntValue("vercodeTime") * 1000L) {
                return StubServer.fail(1003, "验证码已过期");
            }
            JSONObject user = store.find("users", "mobile", p.get("mobile"));
            if (user != null) {
                return login(store, user, 0);
            }
            user = new JSONObject();
            user.put("mobile", p.get("mobile"));
            user.put("userNicename", "手机用户" + p.get("mobile").substring(7));
            return register(store, user, p);
        });
        server.register("Login.UserLogin", (p, store) -> {
            JSONObject user = store.find("users", "mobile", p.get("mobile"));
            if (user == null) {
                return StubServer.fail(1004, "该手机号未注册");
            }
            if (p.get("pass") == null || !md5(p.get("pass")).equals(user.getString("pass"))) {
                return StubServer.fail(1005, "密码错误");
            }
            return login(store, user, 0);
        });
        server.register("Login.UserLoginByThird", (p, store) -> {
            if (p.get("openid") == null || p.get("openid").isEmpty()) {
                return StubServer.fail(1006, "授权失败");
            }
            String openid = p.get("type") + ":" + p.get("openid");
            JSONObject user = store.find("users", "openid", openid);
            if (user != null) {
                return login(store, user, 0);
            }
            user = new JSONObject();
            user.put("openid", openid);
            user.put("userNicename", p.get("nicename"));
            user.put("avatar", p.get("avatar"));
            return register(store, user, p);
        });
        registerMore(server);
    }

    private static void registerMore(StubServer server) {
        server.register("User.GetBalanceList", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            long lastId = "0".equals(p.get("lastid")) ? Long.MAX_VALUE : Long.parseLong(p.get("lastid"));
            JSONArray page = new JSONArray();
            for (Object row : sortedById(store.table("balance_records"))) {
                JSONObject record = (JSONObject) row;
                if (user.getString("id").equals(record.getString("uid")) && record.getLongValue("id") < lastId && page.size() < 10) {
                    page.add(record);
                }
            }
            return StubServer.ok(page);
        });
        server.register("User.GetLecturer", (p, store) -> {
            JSONObject user = store.find("users", "id", p.get("touid"));
            if (user == null) {
                return StubServer.fail(1009, "用户不存在");
            }
            JSONObject info = new JSONObject();
            for (String key : new String[]{"id", "userNicename", "avatar", "type", "resumeBean"}) {
                info.put(key, user.get(key));
            }
            return StubServer.ok(info);
        });
        server.register("User.SetResume", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject resume = new JSONObject();
            resume.put("school", p.get("school"));
            resume.put("teachingExperience", p.get("experience"));
            resume.put("peculiarity", p.get("peculiarity"));
            user.put("resumeBean", resume);
            return StubServer.ok("保存成功", null);
        });
        server.register("News.GetClassList", (p, store) -> StubServer.ok(store.table("news_classes")));
        server.register("News.GetList", (p, store) -> {
            String classId = p.get("classid");
            JSONArray list = new JSONArray();
            for (Object row : sortedById(store.table("news"))) {
                JSONObject news = (JSONObject) row;
                if ("0".equals(classId) ? "1".equals(news.getString("isrecom")) : news.getString("catid").equals(classId)) {
                    list.add(news);
                }
            }
            int from = (Integer.parseInt(p.get("p")) - 1) * 10;
            return StubServer.ok(new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size()))));
        });
        server.register("News.GetDetail", (p, store) -> {
            JSONObject news = store.find("news", "id", p.get("id"));
            return news == null ? StubServer.fail(1010, "资讯不存在") : StubServer.ok(news);
        });
        server.register("Member.GetList", (p, store) -> {
            JSONObject user = store.user(p);
            JSONArray plans = new JSONArray();
            for (Object row : store.table("members")) {
                JSONObject plan = (JSONObject) ((JSONObject) row).clone();
                plan.put("status", 0);
                for (Object o : store.table("member_orders")) {
                    JSONObject order = (JSONObject) o;
                    if (user != null && order.getIntValue("status") == 1 && user.getString("id").equals(order.getString("uid"))
                            && plan.getString("id").equals(order.getString("memberid")) && order.getLongValue("endtime") > System.currentTimeMillis()) {
                        plan.put("status", 1);
                    }
                }
                plans.add(plan);
            }
            return StubServer.ok(plans);
        });
        server.register("Member.CreateOrder", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject plan = store.find("members", "id", p.get("memberid"));
            JSONObject packge = null;
            for (Object o : plan == null ? new JSONArray() : plan.getJSONArray("packgeList")) {
                if (((JSONObject) o).getString("id").equals(p.get("packageid"))) {
                    packge = (JSONObject) o;
                }
            }
            if (packge == null) {
                return StubServer.fail(1011, "会员套餐不存在");
            }
            JSONObject order = new JSONObject();
            order.put("uid", user.getString("id"));
            order.put("memberid", plan.getString("id"));
            order.put("packageid", packge.getString("id"));
            order.put("money", packge.getString("money"));
            order.put("days", packge.getIntValue("days"));
            order.put("status", 0);
            store.insert("member_orders", order);
            JSONObject info = new JSONObject();
            info.put("orderid", order.getString("id"));
            info.put("orderinfo", "out_trade_no=" + order.getString("id") + "&total_amount=" + order.getString("money")
                    + "&subject=" + p.get("goodsname"));
            return StubServer.ok(info);
        });
        server.register("Agents.GetAgents", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject agent = store.find("agents", "uid", user.getString("id"));
            JSONObject info = new JSONObject();
            info.put("status", -1);
            return StubServer.ok(agent == null ? info : agent);
        });
        server.register("Agents.SetAgents", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            for (String key : new String[]{"realname", "tel", "company"}) {
                if (p.get(key) == null || p.get(key).isEmpty()) {
                    return StubServer.fail(1013, "请填写完整信息");
                }
            }
            if (p.get("business") == null || !p.get("business").contains("/files/")) {
                return StubServer.fail(1014, "请上传营业执照");
            }
            JSONObject agent = store.find("agents", "uid", user.getString("id"));
            if (agent != null && agent.getIntValue("status") != 2) {
                return StubServer.fail(1015, "您已提交过申请");
            }
            store.table("agents").remove(agent);
            agent = new JSONObject();
            agent.put("uid", user.getString("id"));
            for (String key : new String[]{"realname", "tel", "company", "business"}) {
                agent.put(key, p.get(key));
            }
            agent.put("status", 0);
            store.table("agents").add(agent);
            return StubServer.ok("提交成功", null);
        });
    }

    private static JSONArray sortedById(JSONArray table) {
        JSONArray sorted = new JSONArray(new ArrayList<>(table));
        sorted.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("id"), ((JSONObject) a).getLongValue("id")));
        return sorted;
    }

    private static JSONObject register(Store store, JSONObject user, Map<String, String> p) {
        String inviteCode = p.get("invitecode");
        if (inviteCode != null && !inviteCode.isEmpty()) {
            JSONObject parent = store.find("users", "invitecode", inviteCode);
            if (parent == null) {
                return StubServer.fail(1007, "邀请码不存在");
            }
            user.put("parentid", parent.getString("id"));
        }
        user.put("coin", "0");
        user.put("vip", 0);
        user.put("gradeid", "0");
        store.insert("users", user);
        user.put("invitecode", "YQ" + user.getString("id"));
        return login(store, user, 1);
    }

    private static JSONObject login(Store store, JSONObject user, int isreg) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject info = new JSONObject();
        for (String key : new String[]{"id", "userNicename", "avatar", "coin", "vip", "token", "gradeid"}) {
            info.put(key, user.get(key));
        }
        JSONObject grade = store.find("grades", "id", user.getString("gradeid"));
        info.put("gradename", grade == null ? "" : grade.getString("name"));
        info.put("isreg", isreg);
        return StubServer.ok(isreg == 1 ? "注册成功" : "登录成功", info);
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
