package com.draveno.common.utils;

import android.view.View;
import android.widget.EditText;

public class ViewUtil {

    public static void setVisibility(View view, int visibility) {
        // Accepts null, and skips the call when the visibility already matches.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setEditextEnable(EditText editText, boolean enable) {
        // Focus and enabled state switch together, so a disabled field also cannot take focus;
        // editText must not be null.
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setEnabled(enable);
    }
}
