// Part of the server stand-in: exam papers, the user's sittings (answers, hand-in, score), certificates and favourite questions.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeSet;

public class ExamServices {

    static void register(StubServer server) {
        server.register("Tests.GetTests", (p, store) -> {
            JSONObject exam = store.find("exams", "id", p.get("testsid"));
            if (exam == null) {
                return StubServer.fail(1001, "试卷不存在");
            }
            JSONObject answer = exam(store, store.user(p), exam);
            answer.put("com", courses(store, exam.getJSONArray("com")));
            answer.put("recom", courses(store, exam.getJSONArray("recom")));
            int total = 0;
            for (Object qid : exam.getJSONArray("questions")) {
                total += store.find("questions", "id", qid).getIntValue("score");
            }
            answer.put("list", Arrays.asList("共" + exam.getJSONArray("questions").size() + "题", "总分" + total + "分",
                    "及格" + exam.getString("pass") + "分", "截止" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(exam.getLongValue("endtime") * 1000))));
            return StubServer.ok(answer);
        });
        server.register("Tests.Check", (p, store) -> {
            JSONObject refused = refuse(store, p);
            return refused != null ? refused : StubServer.ok(StubServer.list());
        });
        server.register("Tests.GetTopic", (p, store) -> {
            JSONObject refused = refuse(store, p);
            if (refused != null) {
                return refused;
            }
            JSONObject user = store.user(p);
            JSONObject exam = store.find("exams", "id", p.get("testsid"));
            JSONObject record = record(store, user, exam);
            if (record == null) {
                record = store.insert("exam_records", new JSONObject().fluentPut("uid", user.getString("id")).fluentPut("testsid", exam.getString("id"))
                        .fluentPut("status", 1).fluentPut("answers", new JSONObject()));
            }
            JSONArray list = new JSONArray();
            for (Object qid : exam.getJSONArray("questions")) {
                JSONObject question = QuestionServices.question(store, user, store.find("questions", "id", qid));
                String rs = record.getJSONObject("answers").getString(String.valueOf(qid));
                if (rs != null) {
                    question.put("rs_user", new JSONObject().fluentPut("rs", rs));
                }
                list.add(question);
            }
            return StubServer.ok(new JSONObject().fluentPut("title", exam.getString("title")).fluentPut("list", list));
        });
        server.register("Tests.SetAnswer", (p, store) -> {
            JSONObject record = sitting(store, p, 1);
            if (record == null) {
                return StubServer.fail(1003, "没有进行中的考试");
            }
            JSONObject result = JSON.parseObject(p.get("result"));
            record.getJSONObject("answers").put(result.getString("qid"), result.getString("rs"));
            return StubServer.ok("", null);
        });
        server.register("Tests.EndTests", (p, store) -> {
            JSONObject record = sitting(store, p, 1);
            if (record == null) {
                return StubServer.fail(1003, "没有进行中的考试");
            }
            float score = 0;
            int right = 0;
            for (Object qid : store.find("exams", "id", p.get("testsid")).getJSONArray("questions")) {
                JSONObject q = store.find("questions", "id", qid);
                if (right(q, record.getJSONObject("answers").getString(String.valueOf(qid)))) {
                    score += q.getFloatValue("score");
                    right++;
                }
            }
            record.fluentPut("status", 2).fluentPut("score", score).fluentPut("right", right).put("addtime", System.currentTimeMillis() / 1000);
            return StubServer.ok("已交卷", null);
        });
        server.register("Tests.GetScore", (p, store) -> {
            JSONObject record = sitting(store, p, 2);
            if (record == null) {
                return StubServer.fail(1004, "还未交卷");
            }
            JSONObject exam = store.find("exams", "id", p.get("testsid"));
            int count = exam.getJSONArray("questions").size();
            return StubServer.ok(new JSONObject().fluentPut("title", exam.getString("title")).fluentPut("score", record.getString("score"))
                    .fluentPut("right", record.getIntValue("right")).fluentPut("wrong", count - record.getIntValue("right"))
                    .fluentPut("ispass", record.getFloatValue("score") >= exam.getFloatValue("pass") ? 1 : 0));
        });
        server.register("Tests.GetMyTests", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            JSONArray list = new JSONArray();
            for (Object row : store.table("exams")) {
                JSONObject exam = (JSONObject) row;
                if (p.get("catid") == null || p.get("catid").isEmpty() || p.get("catid").equals(exam.getString("catid"))) {
                    list.add(exam(store, user, exam));
                }
            }
            int from = (Math.max(1, Integer.parseInt(p.getOrDefault("p", "1"))) - 1) * 20;
            return StubServer.ok(new JSONArray(list.subList(Math.min(from, list.size()), Math.min(from + 20, list.size()))));
        });
        server.register("Tests.GetCert", (p, store) -> {
            JSONArray list = new JSONArray();
            JSONObject user = store.user(p);
            for (Object row : store.table("exam_records")) {
                JSONObject record = (JSONObject) row;
                JSONObject exam = store.find("exams", "id", record.getString("testsid"));
                if (user != null && user.getString("id").equals(record.getString("uid")) && record.getIntValue("status") == 2
                        && record.getFloatValue("score") >= exam.getFloatValue("pass")) {
                    list.add(new JSONObject().fluentPut("title", exam.getString("title") + "合格证书").fluentPut("score", record.getString("score"))
                            .fluentPut("addtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(record.getLongValue("addtime") * 1000))));
                }
            }
            return StubServer.ok(list);
        });
        server.register("Topic.GetFavList", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return DetailServices.NEED_LOGIN;
            }
            JSONArray list = new JSONArray();
            for (Object row : store.table("question_favs")) {
                if (user.getString("id").equals(((JSONObject) row).getString("uid"))) {
                    list.add(QuestionServices.question(store, user, store.find("questions", "id", ((JSONObject) row).getString("qid"))));
                }
            }
            return StubServer.ok(list);
        });
    }

    /**
     * The user's status on a paper: 0 not started, 1 open, 3 handed in, 4 in progress, 5 ended.
     */
    private static JSONObject exam(Store store, JSONObject user, JSONObject exam) {
        JSONObject record = record(store, user, exam);
        long now = System.currentTimeMillis() / 1000;
        int status = record != null && record.getIntValue("status") == 2 ? 3 : now < exam.getLongValue("starttime") ? 0
                : now > exam.getLongValue("endtime") ? 5 : record != null ? 4 : 1;
        return new JSONObject().fluentPut("id", exam.getString("id")).fluentPut("title", exam.getString("title"))
                .fluentPut("thumb", exam.getString("thumb")).fluentPut("des", exam.getString("des")).fluentPut("status", status);
    }

    /**
     * Why the user may not sit the paper now (type 0 start, 1 continue), or null.
     */
    private static JSONObject refuse(Store store, Map<String, String> p) {
        JSONObject user = store.user(p);
        JSONObject exam = store.find("exams", "id", p.get("testsid"));
        if (user == null) {
            return DetailServices.NEED_LOGIN;
        }
        if (exam == null) {
            return StubServer.fail(1001, "试卷不存在");
        }
        switch (exam(store, user, exam).getIntValue("status")) {
            case 0:
                return StubServer.fail(1002, "考试还未开始");
            case 3:
                return StubServer.fail(1002, "您已交卷");
            case 5:
                return StubServer.fail(1002, "考试已结束");
            case 1:
                return "1".equals(p.get("type")) ? StubServer.fail(1003, "没有进行中的考试") : null;
            default:
                return null;
        }
    }

    private static JSONObject record(Store store, JSONObject user, JSONObject exam) {
        for (Object row : store.table("exam_records")) {
            JSONObject record = (JSONObject) row;
            if (user != null && user.getString("id").equals(record.getString("uid")) && exam.getString("id").equals(record.getString("testsid"))) {
                return record;
            }
        }
        return null;
    }

    private static JSONObject sitting(Store store, Map<String, String> p, int status) {
        JSONObject exam = store.find("exams", "id", p.get("testsid"));
        JSONObject record = exam == null ? null : record(store, store.user(p), exam);
        return record != null && record.getIntValue("status") == status ? record : null;
    }

    private static JSONArray courses(Store store, JSONArray ids) {
        JSONArray courses = new JSONArray();
        for (Object id : ids) {
            JSONObject course = (JSONObject) store.find("courses", "id", id).clone();
            course.remove("pass");
            course.remove("lessons");
            course.remove("replay");
            courses.add(course);
        }
        return courses;
    }

    /**
     * Choices match as sets of option indexes, blanks one by one; written answers are marked by a teacher, not here.
     */
    private static boolean right(JSONObject q, String rs) {
        if (rs == null || q.getIntValue("type") == 3) {
            return false;
        }
        if (q.getIntValue("type") == 4) {
            return q.getJSONArray("ans").equals(JSON.parseArray(rs));
        }
        return new TreeSet<>(Arrays.asList(rs.split(","))).equals(new TreeSet<>(Arrays.asList(q.getString("answer").split(","))));
    }
}
