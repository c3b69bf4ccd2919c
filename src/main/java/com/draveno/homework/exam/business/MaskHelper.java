/*
 * Shows a first-time guide over a container and records in SpUtil, under one key, that it has been
 * shown. checkIsFirstMask reads that flag. startMask sets the flag at once, then adds a full-size
 * tinted TextView that removes itself when tapped.
 */
package com.draveno.homework.exam.business;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.SpUtil;
import com.draveno.homework.R;

/**
 * The guide shown over the questions the first time; a tap closes it.
 */
public class MaskHelper {

    private static final String KEY_MASK = "exam_mask_shown";

    public static boolean checkIsFirstMask() {
        return !SpUtil.getInstance().getBooleanValue(KEY_MASK);
    }

    public static void startMask(Activity activity, final ViewGroup container) {
        // The flag is written before the mask is added, so the guide is not shown again even if
        // the screen closes before the user sees it.
        SpUtil.getInstance().setBooleanValue(KEY_MASK, true);
        final TextView mask = new TextView(activity);
        mask.setText(R.string.exam_mask_tip);
        mask.setGravity(Gravity.CENTER);
        mask.setTextColor(ResourceUtil.getColor(R.color.white));
        mask.setBackgroundColor(ResourceUtil.getColor(R.color.mask));
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(mask);
            }
        });
        // MATCH_PARENT in both directions makes the mask cover the whole container. Because it is
        // added last, it lies above the existing children and takes taps until it is dismissed.
        container.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
