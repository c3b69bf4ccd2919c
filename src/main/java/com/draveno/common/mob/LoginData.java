/*
 * Immutable holder of a third-party sign-in result: open ID, nickname, avatar and login type, all
 * set once by the constructor. MobLoginUtil fills it from the platform's account data and passes
 * it to MobCallback.onSuccess.
 */
package com.draveno.common.mob;

/**
 * The third-party account a sign-in returned; flag is the login type.
 */
public class LoginData {

    private final String mOpenID;
    private final String mNickName;
    private final String mAvatar;
    private final String mFlag;

    public LoginData(String openID, String nickName, String avatar, String flag) {
        mOpenID = openID;
        mNickName = nickName;
        mAvatar = avatar;
        mFlag = flag;
    }

    public String getOpenID() {
        return mOpenID;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getFlag() {
        return mFlag;
    }
}
