/*
 * Supplies tab titles for a MagicIndicator navigator over a ViewPager. Each title has the
 * textColor colour normally and the global colour when selected, and a tap switches the pager to
 * that page.
 */
package com.draveno.inside.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.draveno.common.utils.ResourceUtil;
import com.draveno.inside.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles, green when chosen; a tap shows its page, scrolling there when smoothScroll is set.
 */
public class GreenNavigatorAdapter extends CommonNavigatorAdapter {

    private final String[] mTitles;
    private final Context mContext;
    private final ViewPager mViewPager;
    private final boolean mSmoothScroll;

    /**
     * Tabs built this way jump to a page without a scroll animation.
     */
    public GreenNavigatorAdapter(String[] titles, Context context, ViewPager viewPager) {
        this(titles, context, viewPager, false);
    }

    /**
     * titles sets the number of tabs; its order must match the pager's pages.
     */
    public GreenNavigatorAdapter(String[] titles, Context context, ViewPager viewPager, boolean smoothScroll) {
        mTitles = titles;
        mContext = context;
        mViewPager = viewPager;
        mSmoothScroll = smoothScroll;
    }

    @Override
    public int getCount() {
        // Tab count follows the titles array, so a null array throws here.
        return mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Uses the context given to the constructor, not the one passed to this method.
        SimplePagerTitleView titleView = new SimplePagerTitleView(mContext);
        titleView.setText(mTitles[index]);
        // Padding of 30 raw pixels on each side, not converted from dp.
        titleView.setPadding(30, 0, 30, 0);
        titleView.setNormalColor(ResourceUtil.getColor(mContext, R.color.textColor));
        titleView.setSelectedColor(ResourceUtil.getColor(mContext, R.color.global));
        // The index is captured per tab, so each tap selects its own page, scrolling smoothly only
        // if mSmoothScroll was set.
        titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, mSmoothScroll));
        return titleView;
    }
}
