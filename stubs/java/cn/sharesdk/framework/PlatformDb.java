// Stand-in for ShareSDK (third-party sign-in): the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
