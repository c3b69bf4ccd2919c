/*
 * initView builds an adapter that picks a row layout from each item's project type and draws rows
 * through ProjectAdapterHelper. It then gives the refresh view a loader that turns each page from
 * getData into beans through ProjectDataHelper, and starts the first load. Each load records the
 * app's grade id, and setUserVisibleHint compares it with the current one to decide on a reload.
 */
package com.draveno.main.view.proxy.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.entity.Data;
import com.draveno.detail.adapter.ProjectAdapterHelper;
import com.draveno.detail.business.IntentInsHelper;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.inside.busniess.data.ProjectDataHelper;
import com.draveno.main.R;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * A paged list of course items from getData; a row opens the item's detail screen. It loads when made and,
 * unless told not to, again when shown after the grade changed.
 */
public abstract class ProjectListProxy extends RxViewProxy {

    private RxRefreshView<ProjectBean> mRefreshView;
    /**
     * Read only once in initView, so setEmptyHint must run before the view is created.
     */
    private String mEmptyHint;
    private boolean mNeedWatchGradeChange = true;
    /**
     * The grade id captured by the last initData, compared with the current one when the page
     * becomes visible.
     */
    private String mGradeId;

    public abstract Observable<Data<JSONObject>> getData(int p);

    @Override
    public int getLayoutId() {
        return R.layout.view_project_list;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        final ProjectAdapterHelper helper = new ProjectAdapterHelper();
        BaseQuickAdapter<ProjectBean, BaseReclyViewHolder> adapter = new BaseQuickAdapter<ProjectBean, BaseReclyViewHolder>(null) {
            @Override
            public int getItemViewType(int position) {
                return getItem(position).getProjectType();
            }

            @Override
            protected int getLayoutId(int viewType) {
                // Type 5 selects the package row layout; every other type, including any unknown
                // one, uses the course row.
                return viewType == 5 ? R.layout.item_project_package : R.layout.item_project;
            }

            @Override
            protected void convert(BaseReclyViewHolder holder, ProjectBean item) {
                helper.convert(holder, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentInsHelper.forward(getActivity(), new Intent(), (ProjectBean) adapter.getItem(position));
            }
        });
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setReclyViewSetting(RxRefreshView.ReclyViewSetting.createLinearSetting(getActivity(), 1));
        mRefreshView.setAdapter(adapter);
        mRefreshView.setNoDataTip(mEmptyHint);
        mRefreshView.setDataListner(new RxRefreshView.DataListner<ProjectBean>() {
            @Override
            public Observable<List<ProjectBean>> loadData(int p) {
                // Each page number p goes straight to getData, and its info payload is converted
                // to the bean list the refresh view shows for that page.
                return getData(p).map(new Function<Data<JSONObject>, List<ProjectBean>>() {
                    @Override
                    public List<ProjectBean> apply(Data<JSONObject> data) {
                        return ProjectDataHelper.formatProject(data.getInfo());
                    }
                });
            }

            @Override
            public void compelete(List<ProjectBean> data) {
            }

            @Override
            public void error(Throwable e) {
            }
        });
        // Loading at the end of initView means the refresh view, adapter and empty tip are all set
        // before the first request goes out.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload needs all four: visible, watching enabled, views initialized and a different
        // grade id; TextUtils.equals treats two nulls as equal. For example, loaded under grade
        // "3" and shown after it became "5", it reloads; shown again still at "5", it does not.
        if (isVisibleToUser && mNeedWatchGradeChange && isInit() && !TextUtils.equals(mGradeId, CommonAppConfig.getGradeId())) {
            initData();
        }
    }

    public void initData() {
        // The id is captured before the request starts, so the next visibility check compares
        // against the grade this load used.
        mGradeId = CommonAppConfig.getGradeId();
        mRefreshView.initData();
    }

    public void setEmptyHint(String emptyHint) {
        mEmptyHint = emptyHint;
    }

    /**
     * Only affects later visibility checks; the load in initView always runs.
     */
    public void setNeedWatchGradeChange(boolean needWatchGradeChange) {
        mNeedWatchGradeChange = needWatchGradeChange;
    }
}
