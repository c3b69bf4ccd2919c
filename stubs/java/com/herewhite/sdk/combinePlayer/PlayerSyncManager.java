// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): plays and pauses the video and the whiteboard replay together, and holds
// the whiteboard while the video buffers.
package com.herewhite.sdk.combinePlayer;

import com.herewhite.sdk.Player;

public class PlayerSyncManager {

    public interface Callbacks {
        void startBuffering();

        void endBuffering();
    }

    private final NativePlayer mNativePlayer;
    private final Callbacks mCallbacks;
    private Player mWhitePlayer;
    private boolean mBuffering;

    public PlayerSyncManager(NativePlayer nativePlayer, Callbacks callbacks) {
        mNativePlayer = nativePlayer;
        mCallbacks = callbacks;
    }

    public void setWhitePlayer(Player whitePlayer) {
        mWhitePlayer = whitePlayer;
    }

    public void play() {
        mNativePlayer.play();
        if (mWhitePlayer != null) {
            mWhitePlayer.play();
        }
    }

    public void pause() {
        mNativePlayer.pause();
        if (mWhitePlayer != null) {
            mWhitePlayer.pause();
        }
    }

    /**
     * The video reports its buffer: the whiteboard waits while it is short.
     */
    public void updateNativeBuffering(boolean buffering) {
        if (buffering == mBuffering) {
            return;
        }
        mBuffering = buffering;
        if (buffering) {
            mCallbacks.startBuffering();
            if (mWhitePlayer != null) {
                mWhitePlayer.pause();
            }
        } else {
            mCallbacks.endBuffering();
            if (mWhitePlayer != null && mNativePlayer.hasEnoughBuffer()) {
                mWhitePlayer.play();
            }
        }
    }
}
