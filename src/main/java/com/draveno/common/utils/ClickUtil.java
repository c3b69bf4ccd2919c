/*
 * Debounces clicks app-wide through one static timestamp, so a quick tap on any button blocks the
 * next tap on any other.
 */
package com.draveno.common.utils;

import android.os.SystemClock;

public class ClickUtil {

    private static final long INTERVAL = 500;
    /**
     * Example: clicks at 1000, 1300 and 1600 ms give true, false, true, because a refused click
     * leaves this value unchanged.
     */
    private static long sLastClickTime;

    /**
     * False for a click that follows the previous one within half a second.
     */
    public static boolean canClick() {
        long now = SystemClock.uptimeMillis();
        if (now - sLastClickTime < INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
