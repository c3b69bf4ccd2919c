/*
 * Runs a third-party login. execute picks the ShareSDK platform for the type, registers a listener
 * and calls showUser. The platform's outcome then reaches the MobCallback through that listener.
 */
package com.draveno.common.mob;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party login through ShareSDK: the platform's account becomes a LoginData.
 */
public class MobLoginUtil {

    static final String QQ = "qq";
    static final String WX = "wx";

    public void execute(final String type, final MobCallback callback) {
        // Any type other than WX, including null or "qq", selects the QQ platform.
        Platform platform = ShareSDK.getPlatform(WX.equals(type) ? "Wechat" : "QQ");
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The type passed to execute becomes the flag, so the receiver can tell which
                // login answered. Here, onFinish is called right after onSuccess.
                callback.onSuccess(new LoginData(platform.getDb().getUserId(), platform.getDb().getUserName(),
                        platform.getDb().getUserIcon(), type));
                callback.onFinish();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                callback.onError();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callback.onCancel();
            }
        });
        // Passing null asks for the authorized account's own info; the listener receives the
        // result.
        platform.showUser(null);
    }
}
