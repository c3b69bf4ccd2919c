/*
 * Shows one audio clip as a button whose text gives the play or pause state and the length. A
 * MediaPlayer is made on the first tap, prepared asynchronously and started once ready. setData
 * releases any earlier player so a new URL starts fresh, and onDestroy releases it too.
 * checkHaveDurcation runs after every state change to refresh the label.
 */
package com.draveno.detail.live.test;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;

import java.io.IOException;

/**
 * An audio clip with its length: a tap plays or pauses it.
 */
public class NormalPlayerViewProxy extends RxViewProxy implements View.OnClickListener {

    private TextView mBtnPlay;
    private MediaPlayer mPlayer;
    private String mUrl;
    /**
     * Formatted into the label exactly as setData gives it; it is never measured from the player.
     */
    private int mLength;

    @Override
    public int getLayoutId() {
        return R.layout.view_normal_player;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnPlay.setOnClickListener(this);
        // setData may run before the view exists, so the label is set here once the button is
        // there.
        checkHaveDurcation();
    }

    public void setData(int length, String url) {
        // Drops the player of the earlier clip so the next tap builds one for the new URL.
        release();
        mLength = length;
        mUrl = url;
        checkHaveDurcation();
    }

    /**
     * Shows the clip's length and whether it plays.
     */
    public void checkHaveDurcation() {
        if (mBtnPlay != null) {
            boolean playing = mPlayer != null && mPlayer.isPlaying();
            mBtnPlay.setText(getString(playing ? R.string.audio_pause : R.string.audio_play, mLength));
        }
    }

    public void doPause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        checkHaveDurcation();
    }

    @Override
    public void onClick(View v) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            doPause();
            return;
        }
        // A paused or completed player is started again without preparing anew.
        if (mPlayer != null) {
            mPlayer.start();
            checkHaveDurcation();
            return;
        }
        // First tap: the player is built here and started only in onPrepared, so the label stays
        // on play until preparation ends.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                checkHaveDurcation();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                checkHaveDurcation();
            }
        });
        try {
            mPlayer.setDataSource(mUrl);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            release();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }
}
