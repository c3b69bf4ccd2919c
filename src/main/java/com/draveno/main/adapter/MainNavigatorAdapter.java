/*
 * Builds one tab title per string and links taps to a MyViewPager. The titles are expected to
 * match the pager's pages one for one by index.
 */
package com.draveno.main.adapter;

import android.content.Context;

import com.draveno.common.custom.MyViewPager;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles of a pager; a tap shows its page.
 */
public class MainNavigatorAdapter extends CommonNavigatorAdapter {

    private final String[] mTitles;
    private final Context mContext;
    private final MyViewPager mViewPager;

    public MainNavigatorAdapter(String[] titles, Context context, MyViewPager viewPager) {
        mTitles = titles;
        mContext = context;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The tab count is exactly the number of titles.
        return mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Uses the constructor's context rather than the one passed in.
        SimplePagerTitleView titleView = new SimplePagerTitleView(mContext);
        titleView.setText(mTitles[index]);
        titleView.setTextSize(16);
        titleView.setNormalColor(ResourceUtil.getColor(mContext, R.color.gray1));
        titleView.setSelectedColor(ResourceUtil.getColor(mContext, R.color.global));
        // index is captured per title, so tapping tab n selects page n.
        titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
        return titleView;
    }
}
