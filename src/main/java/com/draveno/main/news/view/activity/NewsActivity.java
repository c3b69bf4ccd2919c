/*
 * Shows news split into category tabs. init finds the indicator and pager, then requests the
 * category list. When the list arrives, initByClass adds a leading 推荐 category with id 0 and
 * builds one paging list per category, each requesting news by its category id. It then attaches
 * these lists to the pager together with a tab bar. Tapping an item in any list opens its id and
 * title in WebViewActivity.
 */
package com.draveno.main.news.view.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.activity.WebViewActivity;
import com.draveno.common.custom.MyViewPager;
import com.draveno.common.proxy.ViewProxyPageAdapter;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.ListUtil;
import com.draveno.inside.adapter.GreenNavigatorAdapter;
import com.draveno.inside.bean.ClassBean;
import com.draveno.inside.view.SingleRefreshViewProxy;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;
import com.draveno.main.news.adapter.NewsAdapter;
import com.draveno.main.news.bean.NewsBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 资讯
 */
public class NewsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void init() {
        setTabTitle(R.string.news_tip_0);
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.viewPager);
        getData();
    }

    private void getData() {
        // The request is bound to the activity and ends when the activity is destroyed.
        MainAPI.getNewsClassList()
                .compose(bindUntilOnDestoryEvent())
                .subscribe(new DefaultObserver<List<ClassBean>>() {
                    @Override
                    public void onNext(List<ClassBean> list) {
                        initByClass(list);
                    }
                });
    }

    private MagicIndicator mIndicator;
    private MyViewPager mViewPager;

    private void initByClass(List<ClassBean> list) {
        // A null result still yields one tab, the added recommended one, because it is replaced by
        // an empty list before the insert.
        if (list == null) {
            list = new ArrayList<>();
        }
        ClassBean classTypeBean = new ClassBean();
        classTypeBean.setId("0");
        classTypeBean.setName("推荐");
        // Inserted at index 0, so the recommended tab always comes first.
        list.add(0, classTypeBean);

        // The size includes the inserted entry, so it is at least 1.
        int size = ListUtil.size(list);
        final String[] titles = new String[size];
        ClassBean bean;
        List proxies = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            bean = list.get(i);
            titles[i] = bean.getName();
            // Each page keeps its own category id, captured by the anonymous proxy below, so its
            // page requests ask for that category.
            String id = bean.getId();
            NewsAdapter adapter = new NewsAdapter(null);
            adapter.setOnItemClickListener(this);
            SingleRefreshViewProxy<NewsBean> newsViewProxy = new SingleRefreshViewProxy<NewsBean>() {
                @Override
                public Observable<List<NewsBean>> getData(int page) {
                    // The proxy supplies page, and each response is bound to the activity
                    // lifecycle.
                    return MainAPI.getNewsList(id, page).compose(NewsActivity.this.bindToLifecycle());
                }
            };
            newsViewProxy.setNoDataTip("暂无资讯");
            newsViewProxy.setOnlyShowFirst(true);
            newsViewProxy.setAdapter(adapter);
            newsViewProxy.setLoadByUserVisible(true);
            proxies.add(newsViewProxy);
        }
        new ViewProxyPageAdapter(getViewProxyMannger(), proxies).attachViewPager(mViewPager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new GreenNavigatorAdapter(titles, this, mViewPager, false));
        // With few tabs, adjust mode is turned on. For example, 3 categories plus 推荐 give a size
        // of 4 and turn it on, while 5 tabs leave it off.
        if (size <= 4) {
            commonNavigator.setAdjustMode(true);
        }
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected boolean shouldBindButterKinfe() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because initByClass sets this listener only on NewsAdapter instances.
        NewsAdapter news = (NewsAdapter) adapter;
        NewsBean bean = news.getItem(position);
        // If the adapter returns no item for the position, the click is ignored.
        if (bean != null) {
            String id = bean.getId();
            String title = bean.getTitle();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("title", title);
            WebViewActivity.forwardOriginal(mContext, bundle);
        }
    }
}
