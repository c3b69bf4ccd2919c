// Part of the server stand-in: question banks, practice questions, favourites and the wrong book.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionServices {

    static void register(StubServer server) {
        server.register("App.Topic.GetClassList", (p, store) -> {
            JSONArray list = new JSONArray();
            for (Object row : store.table("question_classes")) {
                JSONObject c = (JSONObject) row;
                boolean match = p.containsKey("name") ? c.getString("name").contains(p.get("name"))
                        : c.getIntValue("pid") == (p.containsKey("pid") ? Integer.parseInt(p.get("pid")) : 0);
                if (match) {
                    JSONObject bean = classBean(store, c);
                    JSONArray children = new JSONArray();
                    for (JSONObject child : children(store, c.getIntValue("id"))) {
                        children.add(classBean(store, child));
                    }
                    bean.put("list", children);
                    list.add(bean);
                }
            }
            return StubServer.ok(list);
        });
        server.register("Topic.GetClassList", (p, store) -> {
            JSONArray groups = new JSONArray();
            for (JSONObject top : children(store, 0)) {
                JSONArray banks = new JSONArray();
                Set<Integer> classes = subtree(store, top.getString("id"));
                for (Object row : store.table("question_classes")) {
                    int id = ((JSONObject) row).getIntValue("id");
                    if (classes.contains(id) && children(store, id).isEmpty()) {
                        banks.add(new JSONObject().fluentPut("id", id).fluentPut("name", ((JSONObject) row).getString("name")));
                    }
                }
                groups.add(new JSONObject().fluentPut("name", top.getString("name")).fluentPut("list", banks));
            }
            return StubServer.ok(groups);
        });
        server.register("Topic.GetList", (p, store) -> {
            JSONObject user = store.user(p);
            Set<Integer> classes = subtree(store, p.get("classids"));
            JSONObject needNum = p.containsKey("need_num") ? JSON.parseObject(p.get("need_num")) : null;
            Map<Integer, Integer> taken = new HashMap<>();
            List<JSONObject> found = new ArrayList<>();
            for (Object row : store.table("questions")) {
                JSONObject q = (JSONObject) row;
                int type = q.getIntValue("type");
                if (classes.contains(q.getIntValue("class_id")) && in(p.get("difficultys"), q.getString("difficulty"))
                        && in(p.get("categorys"), q.getString("category"))
                        && (!p.containsKey("category_id") || p.get("category_id").equals(q.getString("category_id")))
                        && (needNum == null || needNum.getIntValue(String.valueOf(type)) > taken.getOrDefault(type, 0))) {
                    taken.merge(type, 1, Integer::sum);
                    found.add(q);
                }
            }
            if ("1".equals(p.get("is_random"))) {
                Collections.shuffle(found);
            }
            JSONArray list = new JSONArray();
            for (JSONObject q : found) {
                list.add(question(store, user, q));
            }
            return StubServer.ok(list);
        });
        server.register("Topic.SetFav", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject fav = mine(store, "question_favs", user, p.get("qid"));
            if ("1".equals(p.get("type")) && fav == null) {
                store.insert("question_favs", new JSONObject().fluentPut("uid", user.getString("id")).fluentPut("qid", p.get("qid")).fluentPut("testid", p.get("testid")));
            } else if ("2".equals(p.get("type"))) {
                store.table("question_favs").remove(fav);
            }
            return StubServer.ok("1".equals(p.get("type")) ? "收藏成功" : "已取消收藏", null);
        });
        server.register("Wrongbook.SetWrong", (p, store) -> {
            JSONObject user = store.user(p);
            if (user == null) {
                return StubServer.fail(700, "请先登录");
            }
            JSONObject wrong = mine(store, "question_wrongs", user, p.get("qid"));
            store.table("question_wrongs").remove(wrong);
            if ("1".equals(p.get("status"))) {
                store.insert("question_wrongs", new JSONObject().fluentPut("uid", user.getString("id")).fluentPut("qid", p.get("qid"))
                        .fluentPut("testsid", p.get("testsid")).fluentPut("ans", p.get("ans")));
            }
            return StubServer.ok("1".equals(p.get("status")) ? "已存入错题本" : "已移出错题本", null);
        });
        server.register("App.Topic.GetUserInfo", (p, store) -> {
            JSONObject user = store.user(p);
            Set<Integer> classes = subtree(store, p.get("question_class_id"));
            return StubServer.single(new JSONObject().fluentPut("error_num", String.valueOf(count(store, "question_wrongs", user, classes)))
                    .fluentPut("fav_num", String.valueOf(count(store, "question_favs", user, classes))));
        });
        server.register("App.Topic.GetQuestionInfo", (p, store) -> {
            Set<Integer> classes = subtree(store, p.get("question_class_id"));
            int[] types = new int[6];
            int[] difficulties = new int[4];
            for (Object row : store.table("questions")) {
                JSONObject q = (JSONObject) row;
                if (classes.contains(q.getIntValue("class_id")) && in(p.get("categorys"), q.getString("category")) && in(p.get("types"), q.getString("type"))) {
                    types[q.getIntValue("type")]++;
                    difficulties[q.getIntValue("difficulty")]++;
                }
            }
            return StubServer.single(new JSONObject().fluentPut("pd_num", "" + types[0]).fluentPut("dx_num", "" + types[1])
                    .fluentPut("gd_dx_num", "" + types[2]).fluentPut("bgd_dx_num", "" + types[5]).fluentPut("easy_num", "" + difficulties[1])
                    .fluentPut("middle_num", "" + difficulties[2]).fluentPut("difficulty_num", "" + difficulties[3]));
        });
        server.register("App.Topic.GetChapterList", (p, store) -> StubServer.ok(chapters(store, p, 2, p.get("pid"))));
        server.register("App.Topic.GetPastPapersList", (p, store) -> StubServer.ok(chapters(store, p, 3, p.get("pid"))));
    }

    private static JSONObject classBean(Store store, JSONObject c) {
        int nums = 0;
        Set<Integer> classes = subtree(store, c.getString("id"));
        for (Object q : store.table("questions")) {
            nums += classes.contains(((JSONObject) q).getIntValue("class_id")) ? 1 : 0;
        }
        return new JSONObject().fluentPut("id", c.getIntValue("id")).fluentPut("groupid", 0).fluentPut("name", c.getString("name"))
                .fluentPut("nums", nums).fluentPut("list", new JSONArray());
    }

    private static List<JSONObject> children(Store store, int pid) {
        List<JSONObject> children = new ArrayList<>();
        for (Object row : store.table("question_classes")) {
            if (((JSONObject) row).getIntValue("pid") == pid) {
                children.add((JSONObject) row);
            }
        }
        return children;
    }

    /**
     * The classes named (comma-separated) and all below them.
     */
    private static Set<Integer> subtree(Store store, String ids) {
        Set<Integer> classes = new HashSet<>();
        List<Integer> todo = new ArrayList<>();
        for (String id : String.valueOf(ids).split(",")) {
            if (id.trim().matches("\\d+")) {
                todo.add(Integer.parseInt(id.trim()));
            }
        }
        while (!todo.isEmpty()) {
            int id = todo.remove(0);
            if (classes.add(id)) {
                for (JSONObject child : children(store, id)) {
                    todo.add(child.getIntValue("id"));
                }
            }
        }
        return classes;
    }

    private static boolean in(String filter, String value) {
        return filter == null || Arrays.asList(filter.split(",")).contains(value);
    }

    private static JSONObject mine(Store store, String table, JSONObject user, String qid) {
        for (Object row : store.table(table)) {
            JSONObject r = (JSONObject) row;
            if (user != null && user.getString("id").equals(r.getString("uid")) && r.getString("qid").equals(qid)) {
                return r;
            }
        }
        return null;
    }

    private static int count(Store store, String table, JSONObject user, Set<Integer> classes) {
        int n = 0;
        for (Object row : store.table("questions")) {
            JSONObject q = (JSONObject) row;
            n += classes.contains(q.getIntValue("class_id")) && mine(store, table, user, q.getString("id")) != null ? 1 : 0;
        }
        return n;
    }

    /**
     * A question as the app reads it: options built from "ans" (one per choice or per blank), the
     * user's favourite and wrong-book marks.
     */
    static JSONObject question(Store store, JSONObject user, JSONObject q) {
        int type = q.getIntValue("type");
        JSONArray ans = q.getJSONArray("ans");
        JSONArray options = new JSONArray();
        for (int i = 0; ans != null && i < ans.size(); i++) {
            options.add(type == 4 ? new JSONObject().fluentPut("index", i + 1)
                    : new JSONObject().fluentPut("name", String.valueOf((char) ('A' + i))).fluentPut("index", i + 1));
        }
        JSONObject answer = new JSONObject().fluentPut("answer", q.getString("answer")).fluentPut("ans", ans == null ? new JSONArray() : ans)
                .fluentPut("optionList", options).fluentPut("t_img", "").fluentPut("t_audio", "").fluentPut("t_video", "");
        return new JSONObject().fluentPut("id", q.getString("id")).fluentPut("qid", q.getString("id")).fluentPut("type", type)
                .fluentPut("title", q.getString("title")).fluentPut("parsing", q.getString("parsing")).fluentPut("score", q.get("score"))
                .fluentPut("isfav", mine(store, "question_favs", user, q.getString("id")) == null ? 0 : 1)
                .fluentPut("iswrong", mine(store, "question_wrongs", user, q.getString("id")) == null ? 0 : 1)
                .fluentPut("answer", answer);
    }

    private static JSONArray chapters(Store store, Map<String, String> p, int kind, String parent) {
        JSONArray list = new JSONArray();
        for (Object row : store.table("question_chapters")) {
            JSONObject c = (JSONObject) row;
            if (c.getIntValue("kind") == kind && c.getString("question_class_id").equals(p.get("question_class_id")) && c.getString("parent_id").equals(parent)) {
                JSONArray children = chapters(store, p, kind, c.getString("id"));
                int nums = 0;
                for (Object q : store.table("questions")) {
                    nums += c.getString("id").equals(((JSONObject) q).getString("category_id")) && ((JSONObject) q).getIntValue("category") == kind ? 1 : 0;
                }
                list.add(new JSONObject().fluentPut("id", c.getString("id")).fluentPut("name", c.getString("name")).fluentPut("addtime", c.getString("addtime"))
                        .fluentPut("groupid", p.get("groupid")).fluentPut("list_order", "0").fluentPut("nums", String.valueOf(nums))
                        .fluentPut("parent_id", parent).fluentPut("question_class_id", c.getString("question_class_id"))
                        .fluentPut("list", children).fluentPut("isExpanded", false).fluentPut("canExpand", !children.isEmpty()));
            }
        }
        return list;
    }
}
