/*
 * Pages through gallery images with a ViewPager, one ImageView per page loaded from each item's
 * thumb, and opens at the index given to the constructor. The adapter builds and removes pages on
 * demand, so only the pages the pager keeps hold image views.
 */
package com.draveno.detail.live.view.proxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draveno.common.glide.ImgLoader;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;
import com.draveno.inside.bean.GalleryBean;

import java.util.List;

public class GalleryViewProxy extends RxViewProxy {

    private final List<GalleryBean> mList;
    /**
     * The page to open first; the list itself must not be null, since getCount reads its size.
     */
    private final int mIndex;

    public GalleryViewProxy(List<GalleryBean> list, int index) {
        mList = list;
        mIndex = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_gallery;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key is the ImageView itself, so a view matches its object only when
                // they are the same instance.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImgLoader.display(container.getContext(), mList.get(position).getThumb(), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index has pages to land on; ViewPager clamps an index past
        // the end to the last page.
        viewPager.setCurrentItem(mIndex);
    }
}
