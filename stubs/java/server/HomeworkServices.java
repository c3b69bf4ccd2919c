// Part of the server stand-in: homework (the user's list, stems, the user's status by hand-in and deadline) and hand-ins.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeworkServices {

    static void register(StubServer server) {
        server.register("Homework.GetList", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            JSONArray list = new JSONArray();
            for (Object row : store.table("homeworks")) {
                JSONObject homework = (JSONObject) row;
                if (homework.getJSONArray("uids").contains(user.getString("id"))) {
                    list.add(new JSONObject().fluentPut("id", homework.getString("id")).fluentPut("title", homework.getString("title"))
                            .fluentPut("status", status(homework, answer(store, user, homework.getString("id")))));
                }
            }
            int from = (Math.max(1, Integer.parseInt(p.getOrDefault("p", "1"))) - 1) * 20;
            return StubServer.ok(new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + 20, list.size()))));
        });
        server.register("Homework.GetDetail", (p, store) -> {
            JSONObject user = store.user(p);
            JSONObject homework = store.find("homeworks", "id", p.get("id"));
            if (user == null || homework == null) {
                return user == null ? DetailServices.NEED_LOGIN : StubServer.fail(1001, "作业不存在");
            }
            JSONObject answer = answer(store, user, p.get("id"));
            return StubServer.ok(new JSONObject().fluentPut("id", homework.getString("id")).fluentPut("type", homework.getIntValue("type"))
                    .fluentPut("status", status(homework, answer)).fluentPut("content", homework.getJSONArray("content"))
                    .fluentPut("answer", answer == null ? null : answer.getString("content")));
        });
        server.register("Homework.SetAnswer", (p, store) -> {
            JSONObject user = store.user(p);
            JSONObject homework = store.find("homeworks", "id", p.get("id"));
            if (user == null || homework == null) {
                return user == null ? DetailServices.NEED_LOGIN : StubServer.fail(1001, "作业不存在");
            }
            int status = status(homework, answer(store, user, p.get("id")));
            if (status != 0) {
                return StubServer.fail(1002, status == 1 ? "作业已提交" : "作业已超时");
            }
            store.insert("homework_answers", new JSONObject().fluentPut("uid", user.getString("id")).fluentPut("hid", p.get("id"))
                    .fluentPut("content", p.get("content")).fluentPut("addtime", System.currentTimeMillis() / 1000));
            return StubServer.ok("提交成功", null);
        });
    }

    /**
     * 1 handed in, 2 past the deadline, 0 to do.
     */
    private static int status(JSONObject homework, JSONObject answer) {
        return answer != null ? 1 : System.currentTimeMillis() / 1000 > homework.getLongValue("endtime") ? 2 : 0;
    }

    private static JSONObject answer(Store store, JSONObject user, String hid) {
        for (Object row : store.table("homework_answers")) {
            JSONObject answer = (JSONObject) row;
            if (user.getString("id").equals(answer.getString("uid")) && answer.getString("hid").equals(hid)) {
                return answer;
            }
        }
        return null;
    }
}
