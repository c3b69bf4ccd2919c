/*
 * Keeps the full-screen container's proxy handling and changes only the style and the window's
 * placement.
 */
package com.draveno.detail.live.view.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.draveno.detail.R;

/**
 * A dialog at the bottom of the screen that shows one view proxy.
 */
public class ContainerBottmoDialogFragment extends ContainerFullDialogFragment {

    @Override
    protected int getDialogStyle() {
        return R.style.BottomDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog's window exists, to pin it to the bottom at full width
        // and content height.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
