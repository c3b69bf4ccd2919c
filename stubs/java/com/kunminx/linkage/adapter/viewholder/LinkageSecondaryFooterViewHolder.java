// Stand-in for Linkage-RecyclerView (com.kunminx.linkage), not served by Maven Central here: the row after the last group.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends LinkageSecondaryViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
