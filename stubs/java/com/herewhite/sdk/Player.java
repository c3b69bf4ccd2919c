// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): a replay's clock: it runs while playing, from the time it was last seeked to, and
// ends at the replay's length.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;
import com.herewhite.sdk.domain.PlayerTimeInfo;

public class Player {

    private static final long TICK = 500;
    private final long mDuration;
    private final PlayerEventListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayerPhase mPhase = PlayerPhase.waitingFirstFrame;
    private long mScheduleTime;
    private long mPlayStartedAt;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long time = getPlayerTimeInfo().getScheduleTime();
            mListener.onScheduleTimeChanged(time);
            if (time >= mDuration) {
                pause();
                setPhase(PlayerPhase.ended);
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    Player(long duration, PlayerEventListener listener) {
        mDuration = duration;
        mListener = listener;
    }

    public PlayerTimeInfo getPlayerTimeInfo() {
        long time = mScheduleTime;
        if (mPhase == PlayerPhase.playing) {
            time += SystemClock.uptimeMillis() - mPlayStartedAt;
        }
        return new PlayerTimeInfo(Math.min(time, mDuration), mDuration);
    }

    public PlayerState getPlayerState() {
        // Always returns an empty PlayerState, whereas the SDK reports the replay's current state.
        return new PlayerState();
    }

    public PlayerPhase getPlayerPhase() {
        return mPhase;
    }

    public void play() {
        if (mPhase != PlayerPhase.playing) {
            if (mPhase == PlayerPhase.waitingFirstFrame) {
                mListener.onLoadFirstFrame();
            }
            mPlayStartedAt = SystemClock.uptimeMillis();
            setPhase(PlayerPhase.playing);
            mHandler.postDelayed(mTick, TICK);
        }
    }

    public void pause() {
        if (mPhase == PlayerPhase.playing) {
            mScheduleTime = getPlayerTimeInfo().getScheduleTime();
            mHandler.removeCallbacks(mTick);
            setPhase(PlayerPhase.pause);
        }
    }

    public void seekToScheduleTime(long time) {
        mScheduleTime = Math.max(0, Math.min(time, mDuration));
        mPlayStartedAt = SystemClock.uptimeMillis();
        mListener.onScheduleTimeChanged(mScheduleTime);
    }

    void stop() {
        mHandler.removeCallbacks(mTick);
    }

    private void setPhase(PlayerPhase phase) {
        mPhase = phase;
        mListener.onPhaseChanged(phase);
    }
}
