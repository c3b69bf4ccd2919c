/*
 * Logs errors through Android Log only while the flag from setDeBug is on; the flag is off until
 * set and is separate from DebugUtil's.
 */
package com.draveno.common.utils;

import android.util.Log;

public class L {

    private static final String TAG = "log";
    private static boolean sDeBug;

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }

    /**
     * Uses the fixed tag "log".
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDeBug) {
            Log.e(tag, msg);
        }
    }
}
