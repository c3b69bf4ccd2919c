/*
 * Fills the exam list screen's hooks for the user's own exams. Pages come from
 * ExamAPI.getMyExamList, each row's text is the exam title, and a click opens ExamDetailActivity
 * for that exam's id.
 */
package com.draveno.main.view.activity;

import com.draveno.homework.exam.api.ExamAPI;
import com.draveno.homework.exam.bean.ExamBean;
import com.draveno.homework.exam.view.activity.ExamDetailActivity;
import com.draveno.homework.exam.view.activity.ExamListActivity;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's exams; one opens its detail.
 */
public class MyExamActivity extends ExamListActivity<ExamBean> {

    @Override
    public void init() {
        // Sets the screen title and the message for an empty list.
        show("我的考试", "暂无考试");
    }

    @Override
    protected Observable<List<ExamBean>> loadData(int p) {
        // The page number p goes straight to the request, along with a fixed empty first argument.
        return ExamAPI.getMyExamList("", p);
    }

    @Override
    protected String text(ExamBean item) {
        return item.title;
    }

    @Override
    protected void onItemClick(ExamBean item) {
        ExamDetailActivity.forward(this, item.id);
    }
}
