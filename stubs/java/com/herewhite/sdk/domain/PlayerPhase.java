// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the phase of a replay.
package com.herewhite.sdk.domain;

public enum PlayerPhase {
    waitingFirstFrame, playing, pause, ended
}
