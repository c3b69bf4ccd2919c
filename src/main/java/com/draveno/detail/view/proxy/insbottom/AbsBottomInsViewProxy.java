/*
 * Serves as the base for detail-screen bottom bars built as view proxies. initView reads the item
 * from the argument map, and subclasses wire their buttons through setOnClickListner.
 */
package com.draveno.detail.view.proxy.insbottom;

import android.view.View;
import android.view.ViewGroup;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.inside.bean.ProjectBean;

/**
 * The bottom bar of a detail screen, for the item handed in as the "data" argument.
 */
public abstract class AbsBottomInsViewProxy extends RxViewProxy {

    protected ProjectBean mProjectBean;

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        // If the "data" entry is missing the field stays null, and a value of another type throws
        // ClassCastException.
        mProjectBean = (ProjectBean) getArgMap().get("data");
    }

    public void setOnClickListner(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /**
     * Does nothing here, so a subclass that needs to submit must override it.
     */
    public void commit() {
    }
}
