/*
 * Lists the user's certificates through ExamListActivity, one line each.
 */
package com.draveno.homework.exam.view.activity;

import com.draveno.homework.exam.api.ExamAPI;
import com.draveno.homework.exam.bean.CertificateBean;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * The user's certificates (one per passed exam).
 */
public class CertificateExamActivity extends ExamListActivity<CertificateBean> {

    @Override
    public void init() {
        show("我的证书", "暂无证书");
    }

    @Override
    protected Observable<List<CertificateBean>> loadData(int p) {
        // The whole list comes from one request: page 1 fetches it and any later page yields an
        // empty list, so no entry repeats.
        return p > 1 ? Observable.just(Collections.<CertificateBean>emptyList()) : ExamAPI.getCertificateList(0);
    }

    @Override
    protected String text(CertificateBean item) {
        // For example, title "A", score "90" and addtime "T" give "A" on one line and "90分  T" on
        // the next.
        return item.title + "\n" + item.score + "分  " + item.addtime;
    }
}
