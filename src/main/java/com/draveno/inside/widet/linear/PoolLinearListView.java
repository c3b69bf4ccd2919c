/*
 * Shows an adapter's items as stacked child views, recycling rows through a ListPool. Each
 * notifyDataChanged rebuilds every row.
 */
package com.draveno.inside.widet.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list inside a LinearLayout, for short lists in a scrolling page; rows are reused through the pool.
 */
public class PoolLinearListView extends LinearLayout {

    /**
     * Each view gets its own pool by default. setListPool lets several lists share one pool, which
     * assumes they use the same row layout.
     */
    private ListPool mListPool = new ListPool();
    private ViewGroupLayoutBaseAdapter mAdapter;
    private int mItemPadding;

    public PoolLinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListPool(ListPool listPool) {
        mListPool = listPool;
    }

    public void setItemPadding(int itemPadding) {
        mItemPadding = itemPadding;
    }

    /**
     * Attaching first lets later adapter.setData calls trigger a rebuild. The rows are then built
     * at once.
     */
    public void setAdapter(ViewGroupLayoutBaseAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        notifyDataChanged();
    }

    @SuppressWarnings("unchecked")
    void notifyDataChanged() {
        // Every current child goes back to the pool before removal. The loop below then reuses
        // them, so rows are inflated only when the pool runs out.
        for (int i = 0; i < getChildCount(); i++) {
            mListPool.put(getChildAt(i));
        }
        removeAllViews();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            final Object item = mAdapter.getData().get(i);
            final int position = i;
            View view = mListPool.get();
            if (view == null) {
                // Inflating against this parent gives LinearLayout params without attaching the
                // view. The margin cast below relies on those params, and addView attaches the row
                // afterwards.
                view = LayoutInflater.from(getContext()).inflate(mAdapter.getLayoutId(), this, false);
            }
            ((LayoutParams) view.getLayoutParams()).topMargin = i == 0 ? 0 : mItemPadding;
            // item and position are captured per row, so a reused view always reports its current
            // binding.
            view.setOnClickListener(v -> mAdapter.onItemClicked(v, item, position));
            mAdapter.convert(view, item);
            addView(view);
        }
    }
}
