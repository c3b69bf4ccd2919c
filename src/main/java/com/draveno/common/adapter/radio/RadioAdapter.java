/*
 * Acts as its own item click listener. A tap records the position, rebinds every row so the
 * selected flag moves, then passes the tapped item out. The flag is applied in onBindViewHolder
 * before the row's content is bound.
 */
package com.draveno.common.adapter.radio;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * A list with one chosen item: a tap chooses it (its row is then selected) and tells the listener.
 */
public abstract class RadioAdapter<T> extends BaseRecyclerAdapter<T, BaseReclyViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public interface OnSelectListner<T> {
        void select(T data);
    }

    private OnSelectListner<T> mOnSelectListner;
    /**
     * -1 means nothing is chosen yet, so no row is selected before the first tap.
     */
    private int mSelectedPosition = -1;

    public RadioAdapter(List<T> data) {
        super(data);
        setOnItemClickListener(this);
    }

    public void setOnSelectListner(OnSelectListner<T> onSelectListner) {
        mOnSelectListner = onSelectListner;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseReclyViewHolder holder, int position) {
        // Set before super, so convert already sees the selected state. Rows reused from another
        // position are reset as well.
        holder.itemView.setSelected(position == mSelectedPosition);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mSelectedPosition = position;
        // A full rebind clears the previously selected row. Tapping the chosen row again keeps it
        // chosen and calls the listener again.
        notifyDataSetChanged();
        if (mOnSelectListner != null) {
            mOnSelectListner.select(getItem(position));
        }
    }
}
