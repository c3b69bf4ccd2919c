/*
 * Lists favourite questions through ExamListActivity, one title per raw JSON object.
 */
package com.draveno.homework.exam.view.activity;

import com.alibaba.fastjson.JSONObject;
import com.draveno.homework.exam.api.ExamAPI;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * The favourite-questions screen.
 */
public class CollectinExamActivity extends ExamListActivity<JSONObject> {

    @Override
    public void init() {
        show("我的收藏", "暂无收藏");
    }

    @Override
    protected Observable<List<JSONObject>> loadData(int p) {
        // Only page 1 loads; later pages return an empty list, since getFavList takes no page.
        return p > 1 ? Observable.just(Collections.<JSONObject>emptyList()) : ExamAPI.getFavList();
    }

    @Override
    protected String text(JSONObject item) {
        return item.getString("title");
    }
}
