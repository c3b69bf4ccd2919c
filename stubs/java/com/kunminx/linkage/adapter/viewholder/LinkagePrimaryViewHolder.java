// Stand-in for Linkage-RecyclerView (com.kunminx.linkage), not served by Maven Central here: a group-title row.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinkagePrimaryViewHolder extends RecyclerView.ViewHolder {

    private final View mGroupTitle;
    private final View mLayout;

    public LinkagePrimaryViewHolder(View itemView, int groupTitleViewId, int rootViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(groupTitleViewId);
        mLayout = itemView.findViewById(rootViewId);
    }

    public View getGroupTitle() {
        return mGroupTitle;
    }

    public View getLayout() {
        return mLayout;
    }

    public int getBindingAdapterPosition() {
        return getAdapterPosition();
    }
}
