/*
 * True when the application info flags of the given context mark the app debuggable.
 */
package com.draveno.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtil {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
