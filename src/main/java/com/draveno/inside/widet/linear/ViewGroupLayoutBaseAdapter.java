package com.draveno.inside.widet.linear;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a PoolLinearListView: one getLayoutId() view per item, filled by convert.
 */
public abstract class ViewGroupLayoutBaseAdapter<T> {

    public interface OnItemClickListener<T> {
        void onItemClicked(ViewGroupLayoutBaseAdapter<T> adapter, View view, T data, int postion);
    }

    private List<T> mData;
    private PoolLinearListView mListView;
    private OnItemClickListener<T> mOnItemClickListener;

    public ViewGroupLayoutBaseAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getLayoutId();

    public abstract void convert(View view, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    void bind(View view, final T item, final int position) {
        convert(view, item);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClicked(ViewGroupLayoutBaseAdapter.this, v, item, position);
                }
            });
        }
    }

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
