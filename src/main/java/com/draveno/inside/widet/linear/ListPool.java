/*
 * A last-in, first-out stack of detached row views. get returns the most recently put view, or
 * null when the stack is empty.
 */
package com.draveno.inside.widet.linear;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows a PoolLinearListView took off, kept for its next rows.
 */
public class ListPool {

    private final List<View> mViews = new ArrayList<>();

    View get() {
        return mViews.isEmpty() ? null : mViews.remove(mViews.size() - 1);
    }

    void put(View view) {
        mViews.add(view);
    }
}
