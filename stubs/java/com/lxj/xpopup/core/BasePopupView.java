// Stand-in for XPopup (not served): a popup laid over the activity's content until dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    protected boolean mDismissOnTouchOutside = true;
    protected boolean mDismissOnBackPressed = true;
    protected int mMaxWidth;
    protected int mMaxHeight;
    private boolean mCreated;
    private boolean mShow;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    public void setOptions(boolean dismissOnTouchOutside, boolean dismissOnBackPressed, int maxWidth, int maxHeight) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
        mDismissOnBackPressed = dismissOnBackPressed;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    protected abstract void initPopupContent();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /**
     * Adds the popup straight into the activity's content view with no animation; XPopup animates
     * the popup and its shadow in, and animates them out again on dismiss.
     */
    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            initPopupContent();
            onCreate();
        }
        if (!mShow) {
            mShow = true;
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            requestFocus();
        }
        return this;
    }

    public void dismiss() {
        if (mShow) {
            mShow = false;
            ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        }
    }

    public boolean isShow() {
        return mShow;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDismissOnBackPressed && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
