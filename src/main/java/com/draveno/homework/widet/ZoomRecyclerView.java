/*
 * A RecyclerView that can pinch-zoom its drawn content between 1x and 3x. The scale detector sees
 * touches only while scaling is enabled; the scale and pinch centre it computes are applied in
 * dispatchDraw. Normal list scrolling keeps working in every case.
 */
package com.draveno.homework.widet;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that, when enabled, zooms its content (1x to 3x) around the pinch.
 */
public class ZoomRecyclerView extends RecyclerView {

    private final ScaleGestureDetector mDetector;
    private boolean mEnableScale;
    /**
     * Current zoom. It starts at 1 and stays where it was when scaling is disabled.
     */
    private float mScale = 1;
    private float mFocusX;
    private float mFocusY;

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to between 1 and 3: at 2.5 with a factor of 1.5, the raw 3.75 becomes 3.
                mScale = Math.max(1, Math.min(3, mScale * detector.getScaleFactor()));
                mFocusX = detector.getFocusX();
                mFocusY = detector.getFocusY();
                // Redraws so dispatchDraw applies the new scale around the new focus.
                invalidate();
                return true;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        mEnableScale = enableScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mEnableScale) {
            mDetector.onTouchEvent(e);
        }
        // Every event still reaches the list itself, so scrolling and item touches carry on during
        // a pinch.
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Only drawing is scaled; layout and the children's positions stay unscaled. save and
        // restore keep the scale from affecting later drawing.
        canvas.scale(mScale, mScale, mFocusX, mFocusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
