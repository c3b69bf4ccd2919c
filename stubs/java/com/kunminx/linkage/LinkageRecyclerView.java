// Stand-in for Linkage-RecyclerView (com.kunminx.linkage), not served by Maven Central here: the view its layouts name.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LinkageRecyclerView extends RelativeLayout {

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
