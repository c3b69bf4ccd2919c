/*
 * Stores "checked" as the view's selected state, so a drawable with a selected state shows it. The
 * view listens to its own clicks.
 */
package com.draveno.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check box drawn by its image's selected state; a tap toggles it and tells the listener.
 */
public class CheckImageView extends AppCompatImageView implements View.OnClickListener {

    public interface OnCheckClickListner {
        void onCheckClick(CheckImageView view, boolean checked);
    }

    private OnCheckClickListner mOnCheckClickListner;

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setChecked(boolean checked) {
        // Does not call the listener; only taps do.
        setSelected(checked);
    }

    public boolean isChecked() {
        return isSelected();
    }

    public void setOnCheckClickListner(OnCheckClickListner onCheckClickListner) {
        mOnCheckClickListner = onCheckClickListner;
    }

    @Override
    public void onClick(View v) {
        // Toggled first, so the listener receives the new value.
        setChecked(!isChecked());
        if (mOnCheckClickListner != null) {
            mOnCheckClickListner.onCheckClick(this, isChecked());
        }
    }
}
