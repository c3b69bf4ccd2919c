/*
 * Keeps path, cover and play requests in fields until initView builds the views, then applies
 * them; later calls go straight to the VideoView. The button toggles between pause and play.
 * Completion and onPause reset the button to the play icon, and onDestroy stops playback.
 */
package com.draveno.detail.content.video;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.draveno.common.glide.ImgLoader;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;

/**
 * Plays one video with a cover and a play/pause button.
 */
public class TxVideoPlayViewProxy extends RxViewProxy implements View.OnClickListener {

    private VideoView mVideoView;
    private ImageView mImgCover;
    private ImageView mBtnPlay;
    private String mPath;
    private String mCoverPath;
    private boolean mLockedScreen;
    private boolean mPlayOnInit;

    @Override
    public int getLayoutId() {
        return R.layout.view_video_play;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        mVideoView = findViewById(R.id.video_view);
        mImgCover = findViewById(R.id.img_cover);
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnPlay.setOnClickListener(this);
        // The lock flag is read only here, so setLockedScreen must be called before the view is
        // built.
        mVideoView.setKeepScreenOn(mLockedScreen);
        // Only the icon changes when playback ends; the cover stays hidden.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBtnPlay.setImageResource(R.mipmap.icon_video_play);
            }
        });
        if (!TextUtils.isEmpty(mCoverPath)) {
            ImgLoader.display(getActivity(), mCoverPath, mImgCover);
        }
        if (mPath != null) {
            mVideoView.setVideoPath(mPath);
        }
        // Set by startPlay when it ran before the views existed.
        if (mPlayOnInit) {
            play();
        }
    }

    public void setLockedScreen(boolean lockedScreen) {
        mLockedScreen = lockedScreen;
    }

    public void setPath(String path, String coverPath) {
        mPath = path;
        mCoverPath = coverPath;
        // Before initView the views are null, so the path is only stored for initView to apply.
        if (isInit()) {
            mVideoView.setVideoPath(path);
        }
    }

    public void startPlay(String path, String coverPath) {
        setPath(path, coverPath);
        if (isInit()) {
            play();
        } else {
            mPlayOnInit = true;
        }
    }

    private void play() {
        // Once hidden, the cover is never shown again by this class.
        mImgCover.setVisibility(View.GONE);
        mVideoView.start();
        mBtnPlay.setImageResource(R.mipmap.icon_video_pause);
    }

    @Override
    public void onClick(View v) {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mBtnPlay.setImageResource(R.mipmap.icon_video_play);
        } else {
            play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The icon changes only when a playing video is actually paused.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mBtnPlay.setImageResource(R.mipmap.icon_video_play);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
