/*
 * Loads drawables and colors from the application context, optionally caching drawables by
 * resource id in one static SparseArray.
 */
package com.draveno.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.draveno.common.CommonAppContext;

public class ResourceUtil {

    private static final SparseArray<Drawable> sDrawables = new SparseArray<>();

    /**
     * With cache true the drawable is kept and shared between callers.
     */
    public static Drawable getDrawable(int res, boolean cache) {
        // A cached drawable is one instance, so bounds, tint or alpha set through one view show up
        // for every other user of it.
        Drawable drawable = cache ? sDrawables.get(res) : null;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(CommonAppContext.sInstance, res);
            if (cache) {
                sDrawables.put(res, drawable);
            }
        }
        return drawable;
    }

    /**
     * Drops every cached drawable; later calls with cache true load fresh ones.
     */
    public static void clearAllDrawable() {
        sDrawables.clear();
    }

    public static int getColor(int res) {
        return getColor(CommonAppContext.sInstance, res);
    }

    public static int getColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }
}
