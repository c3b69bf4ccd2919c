/*
 * Holds a debug flag for callers, and reports messages to Bugly as caught exceptions whatever the
 * flag is.
 */
package com.draveno.common.utils;

import com.tencent.bugly.crashreport.CrashReport;

public class DebugUtil {

    private static boolean sDeBug;

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }

    public static boolean isDeBug() {
        return sDeBug;
    }

    public static void sendException(String msg) {
        // Wrapping the message in an exception gives the report a stack trace taken at this call.
        CrashReport.postCatchedException(new IllegalStateException(msg));
    }
}
