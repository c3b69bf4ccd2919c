/*
 * Resolves string resources on the application context; the second form formats args into the
 * string.
 */
package com.draveno.common.utils;

import com.draveno.common.CommonAppContext;

public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.sInstance.getString(res);
    }

    public static String getString(int res, Object... args) {
        return CommonAppContext.sInstance.getString(res, args);
    }
}
