// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the events of a replay.
package com.herewhite.sdk;

import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;
import com.herewhite.sdk.domain.SDKError;

public interface PlayerEventListener {
    void onPhaseChanged(PlayerPhase phase);

    void onLoadFirstFrame();

    void onSliceChanged(String slice);

    void onPlayerStateChanged(PlayerState modifyState);

    void onStoppedWithError(SDKError error);

    void onScheduleTimeChanged(long time);

    void onCatchErrorWhenAppendFrame(SDKError error);

    void onCatchErrorWhenRender(SDKError error);
}
