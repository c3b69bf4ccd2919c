/*
 * Reads and replaces the left compound drawable while keeping the top, right and bottom ones. The
 * new drawable gets its own intrinsic size as bounds, and null removes the left image.
 */
package com.draveno.common.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getLeftDrawable() {
        return getCompoundDrawables()[0];
    }

    public void setLeftDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
