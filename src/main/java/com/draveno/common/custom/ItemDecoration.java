/*
 * Reserves a right and a bottom gap on every item, including the last, and paints those gaps in
 * one colour. The sizes are given in dp and converted through DpUtil.
 */
package com.draveno.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.common.utils.DpUtil;

/**
 * A gap of the given width and height (dp) right of and below each item, filled with the colour.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;

    public ItemDecoration(Context context, int color, int width, int height) {
        mPaint.setColor(color);
        mWidth = DpUtil.dp2px(width);
        mHeight = DpUtil.dp2px(height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, so the last row and the last column also end with a
        // gap.
        outRect.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw paints before the items are drawn, so the strips lie underneath them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs past the item's bottom by the gap height, so it also fills the
            // corner where the two gaps meet. The next line fills the strip under the item.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mHeight, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
