/*
 * Lists the user's homework page by page through ExamListActivity, labels each row with its title,
 * and opens HomeworkDetailActivity with that homework's id and title when a row is tapped.
 */
package com.draveno.homework.view.activity;

import com.draveno.homework.api.HomeworkAPI;
import com.draveno.homework.bean.HomeworkBean;
import com.draveno.homework.exam.view.activity.ExamListActivity;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's homework; one opens its detail.
 */
public class MyHomeWorkActivity extends ExamListActivity<HomeworkBean> {

    @Override
    public void init() {
        // The two strings are the screen title and the text shown when the list is empty.
        show("我的作业", "暂无作业");
    }

    @Override
    protected Observable<List<HomeworkBean>> loadData(int p) {
        // p is the page number the base list asks for.
        return HomeworkAPI.getMyHomeworkList(p);
    }

    @Override
    protected String text(HomeworkBean item) {
        return item.title;
    }

    @Override
    protected void onItemClick(HomeworkBean item) {
        HomeworkDetailActivity.forward(this, item.id, item.title);
    }
}
