/*
 * Routes every view type's layout lookup to the one subclass layout, so all rows share it. setData
 * replaces the whole list rather than appending to it.
 */
package com.draveno.common.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A list adapter whose row layout is getLayoutId().
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseReclyViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    public abstract int getLayoutId();

    public void setData(List<T> data) {
        setNewData(data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return getLayoutId();
    }
}
