// Stand-in for MobSDK (ShareSDK sign-in): keeps the user's privacy-policy answer.
package com.mob;

public class MobSDK {

    private static boolean sPolicyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }

    /**
     * This stub ignores the callback and never calls it, unlike MobSDK, which reports the
     * submission's outcome to it.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
