/*
 * Converts dp to pixels with the app's screen density, rounding the result.
 */
package com.draveno.common.utils;

import com.draveno.common.CommonAppContext;

public class DpUtil {

    public static int dp2px(int dp) {
        // Example: 3 dp at density 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (int) (dp * CommonAppContext.sInstance.getResources().getDisplayMetrics().density + 0.5f);
    }
}
