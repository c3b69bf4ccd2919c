// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): where a replay stands.
package com.herewhite.sdk.domain;

public class PlayerTimeInfo {

    private final long scheduleTime;
    private final long timeDuration;

    public PlayerTimeInfo(long scheduleTime, long timeDuration) {
        this.scheduleTime = scheduleTime;
        this.timeDuration = timeDuration;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public long getTimeDuration() {
        return timeDuration;
    }
}
