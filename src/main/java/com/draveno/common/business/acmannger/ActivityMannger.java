/*
 * Keeps one shared list in order of creation. BaseActivity adds a screen when it is created and
 * removes it when it is destroyed, and the top lookup walks back from the newest entry.
 */
package com.draveno.common.business.acmannger;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, kept by BaseActivity.
 */
public class ActivityMannger {

    private static final ActivityMannger sInstance = new ActivityMannger();
    private final List<Activity> mMainStack = new ArrayList<>();

    public static ActivityMannger getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // A screen added twice appears twice, and remove takes out only the first match.
        mMainStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mMainStack.remove(activity);
    }

    public Activity getMainStackTopActivity() {
        // Scanning from the end skips screens that are already finishing. With A, B, C where C
        // called finish, B is returned; the answer is null when every screen is finishing or the
        // list is empty.
        for (int i = mMainStack.size() - 1; i >= 0; i--) {
            Activity activity = mMainStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
