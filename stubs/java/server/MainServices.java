// Part of the server stand-in: login and registration (users by phone or third-party account, the SMS codes it
// issued, passwords, tokens, invite codes).
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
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
