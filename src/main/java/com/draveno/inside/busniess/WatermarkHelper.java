/*
 * Loads the configured app logo into the view with id img_mark, looked up either under a root view
 * or in an activity. A screen without that view is skipped silently.
 */
package com.draveno.inside.busniess;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.glide.ImgLoader;
import com.draveno.inside.R;

public class WatermarkHelper {


    /**
     * 设置水印
     *
     * @param rootView
     */
    public static void setWaterMark(View rootView) {
        ImageView markView = rootView.findViewById(R.id.img_mark);
        if (markView == null) {
            return;
        }
        // The image comes from the logo in CommonAppConfig, so every screen shows the same image.
        ImgLoader.display(rootView.getContext(), CommonAppConfig.getConfig().getLogo(), markView);
    }


    public static void setWaterMark(Activity activity) {
        ImageView markView = activity.findViewById(R.id.img_mark);
        if (markView == null) {
            return;
        }
        ImgLoader.display(activity, CommonAppConfig.getConfig().getLogo(), markView);
    }
}
