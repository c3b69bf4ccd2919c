// Stand-in for the WeBank face-verification SDK (com.webank.facelight): why a login or a face check failed.
package com.webank.facelight.api.result;

public class WbFaceError {

    private final String mDomain;
    private final String mCode;
    private final String mDesc;
    private final String mReason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        mDomain = domain;
        mCode = code;
        mDesc = desc;
        mReason = reason;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getReason() {
        return mReason;
    }
}
