/*
 * Wraps one MediaPlayer for the whiteboard SDK's combined replay: the constructor sets the source
 * and starts preparing at once, play, pause and seek act on the video only after preparation, and
 * buffering changes go to the PlayerSyncManager. seek also moves the whiteboard Player, so both
 * land at the same time. The video is drawn on a SurfaceView whose holder callbacks attach and
 * detach the display.
 */
package com.draveno.detail.live.whitebroad;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.herewhite.sdk.Player;
import com.herewhite.sdk.combinePlayer.NativePlayer;
import com.herewhite.sdk.combinePlayer.PlayerSyncManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The replay's video on the platform MediaPlayer, kept in step with the whiteboard replay.
 */
public class NativeMediaPlayer implements NativePlayer, SurfaceHolder.Callback {

    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Gates every player call, since starting, pausing or seeking a MediaPlayer before it is
     * prepared is an error.
     */
    private volatile boolean mPrepared;
    /**
     * True between buffering start and end; hasEnoughBuffer reports false meanwhile.
     */
    private boolean mBuffering;
    private PlayerSyncManager mPlayerSyncManager;
    private Player mPlayer;

    public NativeMediaPlayer(Context context, String url) throws IOException {
        mMediaPlayer.setDataSource(context, Uri.parse(url));
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mBuffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                    if (mPlayerSyncManager != null) {
                        mPlayerSyncManager.updateNativeBuffering(mBuffering);
                    }
                }
                return false;
            }
        });
        mMediaPlayer.prepareAsync();
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(this);
    }

    public boolean isPrepare() {
        return mPrepared;
    }

    public void seek(long time, TimeUnit unit) {
        // The time is converted once and used for both players: 2 seconds gives 2000.
        long millis = unit.toMillis(time);
        if (mPrepared) {
            // Before preparation the video is not moved, while the whiteboard still is.
            mMediaPlayer.seekTo((int) millis);
        }
        if (mPlayer != null) {
            mPlayer.seekToScheduleTime(millis);
        }
    }

    public void setPlayerSyncManager(PlayerSyncManager playerSyncManager) {
        mPlayerSyncManager = playerSyncManager;
    }

    public void setPlayer(Player player) {
        mPlayer = player;
    }

    @Override
    public void play() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public boolean hasEnoughBuffer() {
        return mPrepared && !mBuffering;
    }

    public void release() {
        // Cleared first so that play, pause and seek skip the released player.
        mPrepared = false;
        mMediaPlayer.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display exists only between surface creation and destruction, so video shows only
        // after setSurfaceView has been called.
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(null);
    }
}
