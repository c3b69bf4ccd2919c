/*
 * Feeds a fixed list of view proxies to a ViewPager. instantiateItem adds a proxy to the manager
 * the first time and re-adds its kept view later. destroyItem only detaches the view, so each
 * proxy is created once and keeps its state while off screen.
 */
package com.draveno.common.proxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages that are view proxies; once attached to a pager, the page shown gets setUserVisibleHint(true), the
 * others false.
 */
public class ViewProxyPageAdapter extends PagerAdapter {

    private final ViewProxyMannger mViewProxyMannger;
    private final List<? extends RxViewProxy> mViewProxyList;

    public ViewProxyPageAdapter(ViewProxyMannger viewProxyMannger, List<? extends RxViewProxy> viewProxyList) {
        mViewProxyMannger = viewProxyMannger;
        mViewProxyList = viewProxyList;
    }

    /**
     * Sets itself as adapter only if needed. Each call adds another page listener, so call it once
     * per pager. The posted call marks the starting page after layout, because onPageSelected does
     * not fire for the initial item.
     */
    public void attachViewPager(final ViewPager viewPager) {
        if (viewPager.getAdapter() != this) {
            viewPager.setAdapter(this);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setVisible(position);
            }
        });
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setVisible(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Proxies not yet created are skipped. For example, with three created pages and position 1,
     * the hints become false, true, false.
     */
    private void setVisible(int position) {
        for (int i = 0; i < mViewProxyList.size(); i++) {
            RxViewProxy viewProxy = mViewProxyList.get(i);
            if (viewProxy.isInit()) {
                viewProxy.setUserVisibleHint(i == position);
            }
        }
    }

    @Override
    public int getCount() {
        return mViewProxyList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((RxViewProxy) object).getContentView();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RxViewProxy viewProxy = mViewProxyList.get(position);
        // First time: the manager inflates the proxy into the pager, creates it, and brings it to
        // the host's current state.
        if (!viewProxy.isInit()) {
            mViewProxyMannger.addViewProxy(container, viewProxy, viewProxy.getDefaultTag());
        } else if (viewProxy.getContentView().getParent() == null) {
            container.addView(viewProxy.getContentView());
        }
        return viewProxy;
    }

    /**
     * The pager's current page, once it is made, is the one shown.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on every layout pass. The check stops repeated work once the page
        // is marked visible.
        if (!((RxViewProxy) object).getUserVisibleHint()) {
            setVisible(position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The proxy is not destroyed and stays in the manager, so its view can be reattached
        // later.
        container.removeView(((RxViewProxy) object).getContentView());
    }
}
