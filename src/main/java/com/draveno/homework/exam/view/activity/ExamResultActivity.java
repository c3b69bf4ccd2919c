/*
 * Shows the result of a handed-in paper as one block of text. forward passes the paper id as the
 * "id" extra. init reads that id, asks ExamAPI for the score, and on reply writes the title,
 * score, right and wrong counts and pass state into tv_content.
 */
package com.draveno.homework.exam.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.homework.R;
import com.draveno.homework.exam.api.ExamAPI;

/**
 * The score of a handed-in paper.
 */
public class ExamResultActivity extends BaseActivity {

    public static void forward(Context context, String id) {
        context.startActivity(new Intent(context, ExamResultActivity.class).putExtra("id", id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("考试成绩");
        // bindToLifecycle ties the request to this screen, so a reply that arrives after the
        // screen closes is not delivered.
        ExamAPI.getScoreResult(getIntent().getStringExtra("id")).compose(this.<JSONObject>bindToLifecycle())
                .subscribe(new DefaultObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        ((TextView) findViewById(R.id.tv_content)).setText(json.getString("title") + "\n得分：" + json.getString("score")
                                + "\n答对：" + json.getString("right") + "  答错：" + json.getString("wrong")
                                + "\n" + (json.getIntValue("ispass") == 1 ? "已通过" : "未通过"));
                    }
                });
    }
}
