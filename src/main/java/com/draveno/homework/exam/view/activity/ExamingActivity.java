/*
 * Runs a paper sitting. init loads the questions for the id and type extras and feeds them to an
 * ExamQuestionContainerViewProxy that pages through them, with this activity as the answer
 * listener for every question. When a question is answered, filter sends the current question's
 * answer to ExamAPI.setAnswer. The observer from getObsver then marks that question answered and
 * moves to the next page. The hand-in button asks for confirmation, ends the sitting on the
 * server, opens ExamResultActivity and closes this screen.
 */
package com.draveno.homework.exam.view.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.DialogUitl;
import com.draveno.homework.R;
import com.draveno.homework.exam.api.ExamAPI;
import com.draveno.homework.exam.bean.ExamQuestionBean;
import com.draveno.homework.exam.business.ExamHelper;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionContainerViewProxy;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;

import java.util.List;

import io.reactivex.Observable;

/**
 * Sitting a paper (type 0 start, 1 continue): each answer is saved as it is given, the hand-in
 * ends the sitting and opens the result.
 */
public class ExamingActivity extends BaseActivity implements ExamQuestionViewProxy.OnAnswerListner {

    /**
     * Paper id from the intent; it is used for loading, for each saved answer and for the hand-in.
     */
    private String mId;
    /**
     * Filled once the questions load; filter indexes it by the container's current page, so it
     * must be the same list the container shows.
     */
    private List<ExamQuestionBean> mList;
    private ExamQuestionContainerViewProxy mContainer;

    public static void forward(Context context, String id, int type) {
        context.startActivity(new Intent(context, ExamingActivity.class).putExtra("id", id).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examing;
    }

    @Override
    public void init() {
        mId = getIntent().getStringExtra("id");
        mContainer = new ExamQuestionContainerViewProxy();
        // The tip and listener are set before the proxy is added, because the container reads them
        // once when it builds its view.
        mContainer.setEmptyTip("暂无试题");
        mContainer.setOnAnswerListner(this);
        getViewProxyMannger().addViewProxy(findViewById(R.id.vp_question_container), mContainer, mContainer.getDefaultTag());
        findViewById(R.id.btn_end).setOnClickListener(v -> DialogUitl.showSimpleDialog(this, "确定交卷吗？", (dialog, content) -> end()));
        ExamAPI.getTopicQuestionList(mId, getIntent().getIntExtra("type", 0)).compose(this.<JSONObject>bindToLifecycle())
                .subscribe(new DefaultObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        setTabTitle(json.getString("title"));
                        mList = ExamHelper.parseExamList(json.getJSONArray("list"));
                        mContainer.setData(mList);
                    }
                });
    }

    @Override
    public Observable<Boolean> filter() {
        ExamQuestionBean bean = mList.get(mContainer.getCurrentPosition());
        // The question id is parsed as an int, so it must be a numeric string; for example, "12"
        // becomes 12.
        return ExamAPI.setAnswer(mId, ExamHelper.createAnswer(Integer.parseInt(bean.getId()), bean));
    }

    @Override
    public DefaultObserver<Boolean> getObsver(ExamQuestionViewProxy proxy) {
        return new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                proxy.changeState(ExamQuestionViewProxy.TYPE_ANSWERED);
                // On the last page this move is ignored, since setCurrentPosition rejects any
                // position past the end.
                mContainer.setCurrentPosition(mContainer.getCurrentPosition() + 1);
            }
        };
    }

    private void end() {
        ExamAPI.endTests(mId).compose(this.<Boolean>bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                // The result opens before finish, so once it shows, the sitting screen is gone
                // from the back stack.
                ExamResultActivity.forward(mContext, mId);
                finish();
            }
        });
    }
}
