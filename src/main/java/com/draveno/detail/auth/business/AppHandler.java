/*
 * Static holders plus two hooks for subclasses: getFaceId, which takes a mode and a nonce, and
 * requestFailed.
 */
package com.draveno.detail.auth.business;

import com.webank.facelight.process.FaceVerifyStatus;

/**
 * The WeBank app id and licence of the face check, as our server last handed them out.
 */
public abstract class AppHandler {

    /**
     * Public, static and mutable, so any code may replace these values and every reader sees the
     * change.
     */
    public static String APP_ID;
    public static String keyLicence;

    protected abstract void getFaceId(FaceVerifyStatus.Mode mode, String nonceStr);

    protected abstract void requestFailed();
}
