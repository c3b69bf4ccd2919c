/*
 * Gives XPopup CenterPopupView subclasses an init() hook that runs right after super.onCreate().
 */
package com.draveno.inside.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred popup whose views are set up in init(), once its layout is inflated.
 */
public abstract class BaseCenterPopView extends CenterPopupView {

    public BaseCenterPopView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Empty by default, so subclasses override only when they have views to set up.
     */
    protected void init() {
    }
}
