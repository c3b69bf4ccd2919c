// Stand-in for ShareSDK (third-party sign-in): the account signed in on the device for a platform comes from the
// setting "sharesdk.<name>" as "openid,nickname,avatar"; none set, or no privacy consent given to MobSDK: an error.
package cn.sharesdk.framework;

import com.mob.MobSDK;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        String user = System.getProperty("sharesdk." + mName);
        if (!MobSDK.isPolicyGranted() || user == null) {
            mListener.onError(this, ACTION_USER_INFOR, new IllegalStateException("not signed in to " + mName));
            return;
        }
        String[] parts = user.split(",", 3);
        mDb.userId = parts[0];
        mDb.userName = parts.length > 1 ? parts[1] : "";
        mDb.userIcon = parts.length > 2 ? parts[2] : "";
        // The result map is always empty, whereas ShareSDK fills it with the platform's user info;
        // here the account is only in getDb().
        mListener.onComplete(this, ACTION_USER_INFOR, new java.util.HashMap<String, Object>());
    }
}
