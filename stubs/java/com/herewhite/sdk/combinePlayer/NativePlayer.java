// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the video player that a replay keeps in step with.
package com.herewhite.sdk.combinePlayer;

public interface NativePlayer {
    void play();

    void pause();

    boolean hasEnoughBuffer();
}
