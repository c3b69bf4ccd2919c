// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the SDK's settings.
package com.herewhite.sdk;

public class WhiteSdkConfiguration {

    private final String mAppId;
    private boolean mUserCursor;

    public WhiteSdkConfiguration(String appId, boolean log) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setUserCursor(boolean userCursor) {
        mUserCursor = userCursor;
    }
}
