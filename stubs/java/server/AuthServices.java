// Part of the server stand-in: real-name verification (Auth.*), the face-check info (Study.GetFace), and the WeBank
// identity service the face check talks to (JSON, named by path): the face-id service and the face SDK's login.
// An order is issued with its signs; a face id only for that order's sign; the SDK login passes only with the face
// id, sign, nonce, app id and licence issued for the order; Auth.VerifyAuth passes only an order whose face check
// passed.
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

public class AuthServices {

    static void register(StubServer server) {
        server.register("Auth.GetAuth", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            JSONObject auth = store.find("auths", "uid", user.getString("id"));
            JSONObject answer = new JSONObject();
            answer.put("status", auth == null ? -1 : auth.getIntValue("status"));
            return StubServer.ok(answer);
        });
        server.register("Auth.SetAuth", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            if (empty(p.get("name")) || empty(p.get("cer_no"))) {
                return StubServer.fail(1001, "请填写姓名和证件号");
            }
            JSONObject auth = store.find("auths", "uid", user.getString("id"));
            if (auth == null) {
                auth = new JSONObject();
                auth.put("uid", user.getString("id"));
                auth.put("status", -1);
                store.insert("auths", auth);
            } else if (auth.getIntValue("status") == 0 || auth.getIntValue("status") == 1) {
                return StubServer.fail(1002, "认证已提交");
            }
            for (String key : new String[]{"name", "mobile", "cer_no", "work", "sex"}) {
                auth.put(key, p.get(key));
            }
            JSONObject order = faceOrder(store, user);
            auth.put("orderno", order.getString("orderno"));
            return StubServer.ok(issued(order));
        });
        server.register("Auth.VerifyAuth", (p, store) -> DetailServices.signed(store, p, new String[]{"orderno", "uid", "token"}, user -> {
            JSONObject auth = store.find("auths", "uid", user.getString("id"));
            if (auth == null || !p.get("orderno").equals(auth.getString("orderno"))) {
                return StubServer.fail(1001, "认证信息不存在");
            }
            boolean passed = store.find("faceorders", "orderno", p.get("orderno")).getIntValue("status") == 1;
            auth.put("status", passed ? 1 : 2);
            return passed ? StubServer.ok("认证成功", StubServer.list()) : StubServer.fail(1002, "人脸核验未通过");
        }));
        server.register("Study.GetFace", (p, store) -> DetailServices.signed(store, p, new String[]{"uid", "token", "source"},
                user -> StubServer.ok(issued(faceOrder(store, user)))));
        server.register("/api/server/getfaceid", (p, store) -> {
            JSONObject order = store.find("faceorders", "orderno", p.get("orderNo"));
            if (!matches(order, p, "appid", "webankAppId", "uid", "userId", "sign", "sign", "nonceStr", "nonce")) {
                return webank("66660004", "签名校验失败", null);
            }
            order.put("faceId", UUID.randomUUID().toString().replace("-", ""));
            JSONObject result = new JSONObject();
            result.put("orderNo", order.getString("orderno"));
            result.put("faceId", order.getString("faceId"));
            return webank("0", "请求成功", result);
        });
        server.register("/api/server/facelogin", (p, store) -> {
            JSONObject order = store.find("faceorders", "orderno", p.get("agreementNo"));
            if (!matches(order, p, "faceId", "faceId", "appid", "openApiAppId", "uid", "openApiUserId", "noncesign", "openApiSign",
                    "nonceStr", "openApiNonce", "license", "keyLicence")) {
                return webank("66660011", "刷脸登录校验失败", null);
            }
            // Marks the order as passed as soon as the fields match, with no face captured or
            // compared, unlike the WeBank service, which checks the live face.
            order.put("status", 1);
            JSONObject result = new JSONObject();
            result.put("sign", sha1(order.getString("faceId"), order.getString("orderno"), store.object("faceconfig").getString("secret")));
            // These scores are fixed for every login; the WeBank service derives the live rate and
            // similarity from the face it checks.
            result.put("liveRate", "99");
            result.put("similarity", "95");
            return webank("0", "请求成功", result);
        });
    }

    /**
     * A face-check order of the user, with a fresh nonce and the signs made with the secret of the app id.
     */
    private static JSONObject faceOrder(Store store, JSONObject user) throws Exception {
        JSONObject config = store.object("faceconfig");
        JSONObject order = new JSONObject();
        order.put("uid", user.getString("id"));
        order.put("orderno", "face" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.put("appid", config.getString("appid"));
        order.put("license", config.getString("license"));
        order.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        order.put("sign", sha1(order.getString("appid"), order.getString("uid"), order.getString("nonceStr"),
                order.getString("orderno"), config.getString("secret")));
        order.put("noncesign", sha1(order.getString("appid"), order.getString("uid"), order.getString("nonceStr"),
                config.getString("secret")));
        order.put("photo", user.getString("avatar"));
        order.put("status", 0);
        return store.insert("faceorders", order);
    }

    /**
     * What the app gets of an order: app id, licence, nonce and signs Base64-encoded.
     */
    private static JSONObject issued(JSONObject order) {
        JSONObject answer = new JSONObject();
        answer.put("orderno", order.getString("orderno"));
        answer.put("nonce", order.getString("nonceStr"));
        answer.put("photo", order.getString("photo"));
        for (String key : new String[]{"sign", "noncesign", "nonceStr", "appid", "license"}) {
            answer.put(key, Base64.getEncoder().encodeToString(order.getString(key).getBytes(StandardCharsets.UTF_8)));
        }
        return answer;
    }

    /**
     * Whether the order exists and each of its fields (even arguments) equals the request's (odd arguments).
     */
    private static boolean matches(JSONObject order, Map<String, String> p, String... pairs) {
        if (order == null) {
            return false;
        }
        for (int i = 0; i < pairs.length; i += 2) {
            if (order.getString(pairs[i]) == null || !order.getString(pairs[i]).equals(p.get(pairs[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject webank(String code, String msg, JSONObject result) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("result", result);
        return answer;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String sha1(String... values) throws Exception {
        return DetailServices.hex(MessageDigest.getInstance("SHA-1").digest(String.join("", values).getBytes(StandardCharsets.UTF_8)));
    }
}
