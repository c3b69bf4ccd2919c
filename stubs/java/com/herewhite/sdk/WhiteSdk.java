// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): opens a room's replay as a Player.
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;

public class WhiteSdk {

    private final WhiteSdkConfiguration mConfiguration;
    private Player mPlayer;

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration, UrlInterrupter interrupter) {
        mConfiguration = configuration;
    }

    public void createPlayer(final PlayerConfiguration configuration, final PlayerEventListener listener, final Promise<Player> promise) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String duration = null;
                // The replay's length comes from a duration part of the room token, read as
                // milliseconds by Player, not from the whiteboard service as in the SDK.
                for (String part : String.valueOf(configuration.getRoomToken()).split("&")) {
                    if (part.startsWith("duration=")) {
                        duration = part.substring("duration=".length());
                    }
                }
                if (TextUtils.isEmpty(mConfiguration.getAppId()) || TextUtils.isEmpty(configuration.getRoom()) || duration == null) {
                    promise.catchEx(new SDKError("room not found"));
                    return;
                }
                mPlayer = new Player(Long.parseLong(duration), listener);
                promise.then(mPlayer);
            }
        });
    }

    public void releaseRoom() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }
}
