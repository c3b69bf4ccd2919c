/*
 * Looks up three required views in source by id, casts each to its expected type and stores it in
 * the matching field of the target; unbind later drops the target and clears those fields.
 * Construction needs the inflated layout, and unbind may run only once.
 */
package com.draveno.main.view.proxy.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeProjectCenterViewProxy_ViewBinding implements Unbinder {
    private HomeProjectCenterViewProxy target;

    public HomeProjectCenterViewProxy_ViewBinding(HomeProjectCenterViewProxy target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source, and the quoted text names
        // the field in that failure.
        target.vpSeachContainer = Utils.findRequiredViewAsType(source, R.id.vp_seach_container, "field 'vpSeachContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeProjectCenterViewProxy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpSeachContainer = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
