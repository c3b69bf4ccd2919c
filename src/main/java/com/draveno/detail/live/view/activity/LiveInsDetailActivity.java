/*
 * Gives the shared detail screen an enter bottom bar, and clickTopContainer forwards to that bar's
 * commit.
 */
package com.draveno.detail.live.view.activity;

import com.draveno.detail.view.activity.BaseInsDetailActivity;
import com.draveno.detail.view.proxy.insbottom.AbsBottomInsViewProxy;
import com.draveno.detail.view.proxy.insbottom.EnterLiveBottomProxy;

/**
 * The detail screen of a live class, with the button that enters it; a tap on the cover enters it too.
 */
public class LiveInsDetailActivity extends BaseInsDetailActivity {

    @Override
    protected AbsBottomInsViewProxy createBottomProxy() {
        return new EnterLiveBottomProxy();
    }

    void clickTopContainer() {
        // The bar exists only after the detail has loaded, so a tap before then does nothing.
        if (mBottomProxy != null) {
            mBottomProxy.commit();
        }
    }
}
