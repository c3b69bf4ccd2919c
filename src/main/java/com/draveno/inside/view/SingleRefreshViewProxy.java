/*
 * Wraps one RxRefreshView list whose pages come from the subclass's getData. Setters must run
 * before initView, because initView reads the adapter and the no-data tip just once. After that,
 * loads happen either at init or on later visibility changes, depending on the two flags.
 */
package com.draveno.inside.view;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.inside.R;

import java.util.List;

import io.reactivex.Observable;

/**
 * One paged list. It loads when made, or with loadByUserVisible when shown (with onlyShowFirst only
 * the first time).
 */
public abstract class SingleRefreshViewProxy<T> extends RxViewProxy {

    private RxRefreshView<T> mRefreshView;
    private BaseQuickAdapter<T, ?> mAdapter;
    private String mNoDataTip;
    private boolean mOnlyShowFirst;
    private boolean mLoadByUserVisible;
    /**
     * Set by every load. It is read only to stop repeat loads when onlyShowFirst is on.
     */
    private boolean mLoaded;

    public abstract Observable<List<T>> getData(int page);

    @Override
    public int getLayoutId() {
        return R.layout.view_single_refresh;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mRefreshView = findViewById(R.id.refreshView);
        mRefreshView.setReclyViewSetting(RxRefreshView.ReclyViewSetting.createLinearSetting(getActivity(), 0));
        mRefreshView.setAdapter(mAdapter);
        mRefreshView.setNoDataTip(mNoDataTip);
        mRefreshView.setDataListner(new RxRefreshView.DataListner<T>() {
            @Override
            public Observable<List<T>> loadData(int p) {
                // The refresh view supplies the page number, and the subclass turns it into an
                // Observable of items.
                return getData(p);
            }

            @Override
            public void compelete(List<T> data) {
            }

            @Override
            public void error(Throwable e) {
            }
        });
        // With loadByUserVisible false, the list loads here at once. With it true, the list loads
        // here only if the proxy is already visible; otherwise it waits for setUserVisibleHint.
        if (!mLoadByUserVisible || getUserVisibleHint()) {
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInit() guards against a visibility change before initView has created mRefreshView.
        // For example, with onlyShowFirst true, the second time the page becomes visible does not
        // reload.
        if (isVisibleToUser && mLoadByUserVisible && isInit() && !(mOnlyShowFirst && mLoaded)) {
            load();
        }
    }

    private void load() {
        mLoaded = true;
        // Hands off to the refresh view's first load.
        mRefreshView.initData();
    }

    public void setAdapter(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
    }

    public void setNoDataTip(String noDataTip) {
        mNoDataTip = noDataTip;
    }

    public void setOnlyShowFirst(boolean onlyShowFirst) {
        mOnlyShowFirst = onlyShowFirst;
    }

    public void setLoadByUserVisible(boolean loadByUserVisible) {
        mLoadByUserVisible = loadByUserVisible;
    }
}
