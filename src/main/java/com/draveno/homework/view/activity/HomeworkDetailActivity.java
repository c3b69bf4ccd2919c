/*
 * Shows one homework by loading it with the id from the launching intent, filling a list with its
 * stem and hosting a DoHomeworkViewProxy that receives each loaded bean. forward builds the intent
 * whose id and title extras are read back in init and getData. When the proxy asks for a refresh,
 * the activity broadcasts on the fresh_homework bus and reloads. The stem adapter is built only on
 * the first load, while the proxy gets every newer bean. The bean's status drives the time-out
 * panel and whether leaving needs confirmation.
 */
package com.draveno.homework.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.ViewUtil;
import com.draveno.detail.live.test.adapter.QuestionTitleAdapter;
import com.draveno.detail.live.test.bean.QuestionStemBean;
import com.draveno.homework.R;
import com.draveno.homework.adapter.HomeworkDetailAdapter;
import com.draveno.homework.api.HomeworkAPI;
import com.draveno.homework.bean.HomeworkBean;
import com.draveno.homework.busniess.HomeWorkHelper;
import com.draveno.homework.view.viewproxy.DoHomeworkViewProxy;
import com.draveno.homework.widet.ZoomRecyclerView;

import java.util.List;

public class HomeworkDetailActivity extends BaseActivity
        implements DoHomeworkViewProxy.RefreshListner {
    private ViewGroup mVpReachDoHomework;
    private ZoomRecyclerView mReclyView;
    private DoHomeworkViewProxy mDoHomeworkViewProxy;
    private BaseRecyclerAdapter mHomeworkStemAdapter;
    private HomeworkBean mHomeworkBean;
    private TextView mTvTitle;
    private ViewGroup mVpTimeOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before the base class's onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean shouldBindButterKinfe() {
        // Returning false means views are looked up by hand with findViewById in init.
        return false;
    }

    @Override
    public void init() {
        mVpReachDoHomework = findViewById(R.id.vp_reach_do_homework);
        mReclyView = findViewById(R.id.reclyView);
        mTvTitle = findViewById(R.id.tv_title);
        mVpTimeOut=findViewById(R.id.vp_time_out);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        RxRefreshView.ReclyViewSetting.createLinearSetting(this, 0).settingRecyclerView(mReclyView);
        // The request starts before mDoHomeworkViewProxy exists, which is why onNext checks the
        // proxy for null before passing the bean on.
        getData(true);
        mDoHomeworkViewProxy = new DoHomeworkViewProxy();
        //设置刷新
        mDoHomeworkViewProxy.setRefreshListner(this);
        mDoHomeworkViewProxy.setAddPosition(0);
        getViewProxyMannger().addViewProxy(mVpReachDoHomework, mDoHomeworkViewProxy,
                mDoHomeworkViewProxy.getDefaultTag());
    }

    private void getData(boolean feedBack) {
        final String id = getIntent().getStringExtra("id");
        HomeworkAPI
                .getHomeworkDetail(id)
                .compose(bindUntilOnDestoryEvent())
                .subscribe(new DefaultObserver<HomeworkBean>() {
                    @Override
                    public void onNext(HomeworkBean bean) {
                        mHomeworkBean = bean;
                        // Status 2 shows the time-out panel. Any other status hides it with
                        // INVISIBLE, so it keeps its layout space.
                        if(mHomeworkBean.getStatus()==2){
                            ViewUtil.setVisibility(mVpTimeOut,View.VISIBLE);
                        }else{
                            ViewUtil.setVisibility(mVpTimeOut,View.INVISIBLE);
                        }
                        mHomeworkBean.syncData();
                        // The adapter is built only on the first response. Later loads from
                        // refresh keep the existing stem list and only update the proxy.
                        if (mHomeworkStemAdapter == null) {
                            // Type 0 carries the stem as a list of strings shown with pinch zoom
                            // enabled. Any other type carries QuestionStemBean items shown through
                            // QuestionTitleAdapter with zoom off.
                            if (bean.getType() == 0) {
                                List<String> stem = bean.getContent0();
                                mHomeworkStemAdapter = new HomeworkDetailAdapter(stem);
                                mReclyView.setEnableScale(true);
                                mReclyView.setAdapter(mHomeworkStemAdapter);
                            } else {
                                List<QuestionStemBean> stem = bean.getContent1();
                                mHomeworkStemAdapter = new QuestionTitleAdapter(stem, HomeworkDetailActivity.this,
                                        getViewProxyMannger());
                                mReclyView.setEnableScale(false);
                                mReclyView.setAdapter(mHomeworkStemAdapter);
                            }
                        }
                        if (mDoHomeworkViewProxy != null) {
                            mDoHomeworkViewProxy.setHomeworkBean(bean);
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        if (mHomeworkBean == null) {
            super.onBackPressed();
            return;
        }
        // Status 0 asks for confirmation before leaving. With no bean loaded yet, or with any
        // other status, back works at once.
        if (mHomeworkBean.getStatus() == 0) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitDialog() {
        DialogUitl.showSimpleDialog(this, getString(R.string.exit_homework_tip),
                new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // Confirming calls finish directly instead of going through onBackPressed,
                        // which would only show this dialog again.
                        finish();
                    }

                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    public static void forward(Context context, String id, String title) {
        Intent intent = new Intent(context, HomeworkDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void refresh() {
        // Other listeners of fresh_homework are told before this screen reloads its own data.
        LiveEventBus.get("fresh_homework").broadcast(true);
        getData(false);
    }
    @Override
    protected void releaseOpportunity() {
        super.releaseOpportunity();
        HomeWorkHelper.clear();
    }

    /**
     * Has the public void method(View) shape that a layout's android:onClick attribute needs. It
     * routes through onBackPressed so the status 0 exit check still applies.
     */
    public void backClick(View view){
        onBackPressed();
    }
}
