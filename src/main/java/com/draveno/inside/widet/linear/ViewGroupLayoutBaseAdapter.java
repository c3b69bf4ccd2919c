/*
 * Holds the data of a PoolLinearListView and turns each item into a row. After attach, setData
 * makes the view rebuild its rows, and row clicks come back through onItemClicked to the optional
 * listener.
 */
package com.draveno.inside.widet.linear;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a PoolLinearListView: one getLayoutId() view per item, filled by convert.
 */
public abstract class ViewGroupLayoutBaseAdapter<T> {

    private List<T> mData;
    private PoolLinearListView mListView;
    private OnItemClickListener<T> mOnItemClickListener;

    public ViewGroupLayoutBaseAdapter(List<T> data) {
        // A null list becomes an empty one, so getData never returns null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getLayoutId();

    public abstract void convert(View view, T item);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Before attach, setData only stores the list. The rows appear when
        // PoolLinearListView.setAdapter builds them.
        if (mListView != null) {
            mListView.notifyDataChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A click with no listener set is ignored.
     */
    void onItemClicked(View view, T item, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClicked(this, view, item, position);
        }
    }

    List<T> getData() {
        return mData;
    }

    void attach(PoolLinearListView listView) {
        mListView = listView;
    }

    public interface OnItemClickListener<T> {
        void onItemClicked(ViewGroupLayoutBaseAdapter<T> adapter, View view, T t, int position);
    }
}
