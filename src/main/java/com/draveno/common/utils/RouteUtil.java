/*
 * Opens screens by class name string, so this code needs no reference to those activity classes.
 */
package com.draveno.common.utils;

import android.content.Context;
import android.content.Intent;

import com.draveno.common.CommonAppContext;

public class RouteUtil {

    public static final String MAIN = "com.draveno.main.view.activity.MainActivity";
    public static final String LOGIN = "com.draveno.main.view.activity.LoginActivity";
    public static final String GROUP_WORK_DETAIL = "com.draveno.main.view.activity.GroupWorkDetailActivity";

    public static void forwardMain(Context context) {
        // Starts the activity from the given context, with no flags or extras.
        context.startActivity(new Intent().setClassName(context, MAIN));
    }

    public static void forwardLogin() {
        start(LOGIN, null);
    }

    public static void forwardGroupWorkDetail(String pinkId) {
        start(GROUP_WORK_DETAIL, pinkId);
    }

    /**
     * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the id goes in the
     * "id" extra and is null for the login screen.
     */
    private static void start(String className, String id) {
        Context context = CommonAppContext.sInstance;
        Intent intent = new Intent().setClassName(context, className);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
