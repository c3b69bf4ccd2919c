/*
 * Reuses BaseInsDetailActivity and only picks which bottom bar it shows.
 */
package com.draveno.detail.content.view.activity;

import com.draveno.detail.view.activity.BaseInsDetailActivity;
import com.draveno.detail.view.proxy.insbottom.AbsBottomInsViewProxy;
import com.draveno.detail.view.proxy.insbottom.LookDetailBottomViewProxy;

/**
 * The detail screen of a content item, with the button that opens the content.
 */
public class ContentInsDetailActivity extends BaseInsDetailActivity {

    /**
     * Gives the base screen a LookDetailBottomViewProxy as its bottom bar.
     */
    @Override
    protected AbsBottomInsViewProxy createBottomProxy() {
        return new LookDetailBottomViewProxy();
    }
}
