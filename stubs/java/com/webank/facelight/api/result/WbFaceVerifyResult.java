// Stand-in for the WeBank face-verification SDK (com.webank.facelight): the result of a face check.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {

    private final boolean mSuccess;
    private final String mSign;
    private final String mLiveRate;
    private final String mSimilarity;
    private final WbFaceError mError;

    public WbFaceVerifyResult(boolean success, String sign, String liveRate, String similarity, WbFaceError error) {
        mSuccess = success;
        mSign = sign;
        mLiveRate = liveRate;
        mSimilarity = similarity;
        mError = error;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getSign() {
        return mSign;
    }

    public String getLiveRate() {
        return mLiveRate;
    }

    public String getSimilarity() {
        return mSimilarity;
    }

    public WbFaceError getError() {
        return mError;
    }

    /**
     * No camera here, so no picture of the user.
     */
    public String getUserImageString() {
        return null;
    }
}
