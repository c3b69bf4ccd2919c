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

    public ViewGroupLayoutBaseAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getLayoutId();

    public abstract void convert(View view, T item);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mListView != null) {
            mListView.notifyDataChanged();
        }
    }

    List<T> getData() {
        return mData;
    }

    void attach(PoolLinearListView listView) {
        mListView = listView;
    }
}
