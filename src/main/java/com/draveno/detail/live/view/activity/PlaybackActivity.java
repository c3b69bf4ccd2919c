/*
 * Plays back a recorded lesson as a whiteboard replay kept in step with a native video drawn on a
 * SurfaceView. init reads the LiveBean extra and parses its expand-param JSON for the video url
 * and the whiteboard room values. It then builds the native player and a PlayerSyncManager, and
 * asks the whiteboard SDK for a Player. When that Player arrives, the two are linked, and a
 * background thread polls until the video is prepared; it then enables the controls and starts
 * playback on the main thread. Schedule-time callbacks refresh the seek bar (as a percent, 0 to
 * 100) and the time labels, while a StudyLocker pauses or resumes playback on lock changes.
 * releaseOpportunity stops the polling and releases both players.
 */
package com.draveno.detail.live.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.herewhite.sdk.Player;
import com.herewhite.sdk.PlayerEventListener;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.WhiteSdkConfiguration;
import com.herewhite.sdk.WhiteboardView;
import com.herewhite.sdk.combinePlayer.PlayerSyncManager;
import com.herewhite.sdk.domain.PlayerConfiguration;
import com.herewhite.sdk.domain.PlayerPhase;
import com.herewhite.sdk.domain.PlayerState;
import com.herewhite.sdk.domain.PlayerTimeInfo;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.UrlInterrupter;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.L;
import com.draveno.common.utils.ResourceUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.R;
import com.draveno.detail.auth.business.AuthCustomBuilder;
import com.draveno.detail.business.StudyLocker;
import com.draveno.detail.business.StudyRecorder;
import com.draveno.detail.live.whitebroad.NativeMediaPlayer;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.busniess.WatermarkHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 回放页面
 */
public class PlaybackActivity extends BaseActivity implements View.OnClickListener, PlayerEventListener {
    /**
     * Set in initNativiePlayer and left null if its construction throws; a null value makes
     * seek(Long, TimeUnit) do nothing and ends the prepare loop at once.
     */
    NativeMediaPlayer mNativeMediaPlayer;
    private SurfaceView mSurfaceView;
    protected WhiteboardView whiteboardView;
    private WhiteSdk mWhiteSdk;

    private ImageView mBtnControll;
    private boolean mIsPlaying;
    private TextView mTvName;
    private TextView mTvCurrentTime;
    private TextView mTvTotalTime;
    protected SeekBar mSeekBar;
    /**
     * Null until the createPlayer promise resolves; the lock handler, play, pause, seek(float) and
     * playerProgress return early while it is null.
     */
    protected Player player;
    private String mUrl;
    /**
     * play and pause go through this manager rather than through either player directly; it is
     * given the whiteboard player only inside the createPlayer callback.
     */
    private PlayerSyncManager mPlayerSyncManager;
    private LiveBean mLiveBean;
    private StudyLocker mStudyLocker;
    private StudyRecorder mStudyRecorder;

    protected final String TAG = "player";
    /**
     * seekbar进度条更新
     */
    protected Handler mSeekBarUpdateHandler = new Handler();
    protected Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    /**
     * Volatile because watchVideoPrepare reads it on a background thread while releaseOpportunity
     * clears it on another thread; once it is cleared, the loop ends within about one 100 ms
     * sleep.
     */
    private volatile boolean mNeedLoopPrepare = true;
    /**
     * True while the user drags the seek bar; onScheduleTimeChanged skips its refresh during that
     * time so playback progress does not pull the thumb back under the finger.
     */
    protected boolean mUserIsSeeking = false;

    @Override
    public void init() {
        //锁屏
        mStudyLocker = new StudyLocker("", this, getViewProxyMannger());
        // Locking pauses only when the whiteboard phase is playing, but unlocking always calls
        // clickPlay, even if playback was paused before the lock.
        mStudyLocker.setImanngerLister(new StudyLocker.ImanngerLister() {
            @Override
            public void lock(boolean lock) {
                if (player == null) {
                    return;
                }
                PlayerPhase whitePhase = player.getPlayerPhase();
                if (lock) {
                    if (whitePhase == PlayerPhase.playing) {
                        clickPause();
                    }
                } else {
                    clickPlay();
                }
            }
        });
        // The locker is created and started before the intent check, so if the extra is missing,
        // the finish() call below still clears it.
        mStudyLocker.startLoop();
        // Reads the same "data" key that forward() writes.
        mLiveBean = getIntent().getParcelableExtra("data");
        if (mLiveBean == null) {
            finish();
            return;
        }
        WatermarkHelper.setWaterMark(this);
        try {
            // Any exception while parsing leaves mUrl null and creates no StudyRecorder, but init
            // carries on and builds the views anyway.
            JSONObject jsonObject = JSON.parseObject(mLiveBean.getExpandParm());
            // getIntValue yields 0 for a missing key, so study recording starts only when
            // "isstudy" is present and equals 1.
            if (jsonObject.getIntValue("isstudy") == 1) {
                mStudyRecorder = new StudyRecorder(AuthCustomBuilder.cacheOrderNo, 1, mLiveBean.getId(), mLiveBean.getLessionId());
                mStudyRecorder.startStudyRecord();
            }
            mUrl = jsonObject.getString("url");
            mUrl = StringUtil.decryptUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvTotalTime = findViewById(R.id.tv_total_time);
        mSeekBar = findViewById(R.id.seek_bar);
        whiteboardView = findViewById(R.id.white_board);
        mTvCurrentTime = findViewById(R.id.tv_current_time);

        if (DebugUtil.isDeBug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mBtnControll = findViewById(R.id.btn_controll);
        mSurfaceView = findViewById(R.id.sufaceView);
        // Makes the video a media-overlay surface instead of putting it on top of the window, so
        // the views in the window can draw over it.
        mSurfaceView.setZOrderOnTop(false);
        mSurfaceView.setZOrderMediaOverlay(true);
        mTvName = findViewById(R.id.tv_name);
        final LecturerBean lecturerBean = mLiveBean.getLecturerBean();
        if (lecturerBean != null) {
            mTvName.setText(lecturerBean.getUserNiceName());
        } else {
            mTvName.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_exit).setOnClickListener(this);
        // The native player and sync manager are built before parseMessage starts the whiteboard
        // player, so the promise callback normally finds them ready; if they are still null there,
        // it tries once more.
        initNativiePlayer();
        parseMessage();
        mBtnControll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        // Both controls stay disabled until watchVideoPrepare sees the video prepared.
        mBtnControll.setEnabled(false);
        mSeekBar.setEnabled(false);
    }

    /**
     * Menu-click hooks that log the whiteboard player's time info, state and phase as JSON under
     * TAG.
     */
    public void getTimeInfo(MenuItem item) {
        Log.i(TAG, gson.toJson(player.getPlayerTimeInfo()));
    }

    public void getPlayState(MenuItem item) {
        Log.i(TAG, gson.toJson(player.getPlayerState()));
    }

    public void getPhase(MenuItem item) {
        Log.i(TAG, gson.toJson(player.getPlayerPhase()));
    }

    /**
     * The flag and icon change even when play() returned early because either player was missing.
     */
    public void clickPlay() {
        play();
        mIsPlaying = true;
        mBtnControll.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.icon_video_pause, true));
    }

    public void clickPause() {
        pause();
        mIsPlaying = false;
        mBtnControll.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.icon_video_play, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void play() {
        if (mPlayerSyncManager == null || player == null) {
            return;
        }
        mPlayerSyncManager.play();
    }

    public void pause() {
        if (mPlayerSyncManager == null || player == null) {
            return;
        }
        mPlayerSyncManager.pause();
    }

    void seek(Long time, TimeUnit units) {
        if (mNativeMediaPlayer != null) {
            // Converts any unit to milliseconds before seeking the native player; for example, 2
            // SECONDS becomes 2000 ms.
            long millis = TimeUnit.MILLISECONDS.convert(time, units);
            mNativeMediaPlayer.seek(millis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * @param currentValue progress fraction = [0 - 1]
     */
    void seek(float currentValue) {
        // Ignored until the player exists and has left waitingFirstFrame, because the duration
        // below comes from its time info.
        if (player == null || player.getPlayerPhase() == PlayerPhase.waitingFirstFrame) {
            return;
        }
        PlayerTimeInfo playerTimeInfo = this.player.getPlayerTimeInfo();
        // Example: with a duration of 600000 ms and a fraction of 0.25, this seeks to 150000 ms
        // and sets the bar to 25.
        long seekValue = (long) (playerTimeInfo.getTimeDuration() * currentValue);
        L.e("seek()==" + seekValue);
        seek(seekValue, TimeUnit.MILLISECONDS);
        mSeekBar.setProgress((int) (currentValue * 100));
    }

    private void togglePlay() {
        // The choice comes from the whiteboard phase, not from mIsPlaying, so any phase other than
        // playing (paused, buffering, ended, waiting) leads to clickPlay.
        if (player.getPlayerPhase() == PlayerPhase.playing) {
            clickPause();
        } else {
            clickPlay();
        }
    }

    /**
     * 解析数据
     */
    private void parseMessage() {
        try {
            // Each of the three values is passed through StringUtil.decryptUrl. Any exception
            // skips initPlayer, leaving no whiteboard player and the controls disabled.
            JSONObject jsonObject = JSONObject.parseObject(mLiveBean.getExpandParm());
            String uuid = jsonObject.getString("uuid");
            String roomtoken = jsonObject.getString("roomtoken");
            String appid = jsonObject.getString("netless_appid");
            uuid = StringUtil.decryptUrl(uuid);
            roomtoken = StringUtil.decryptUrl(roomtoken);
            appid = StringUtil.decryptUrl(appid);
            initPlayer(uuid, roomtoken, appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNativiePlayer() {
        try {
            // If this throws, mNativeMediaPlayer or mPlayerSyncManager can remain null; the
            // buffering callbacks only log.
            mNativeMediaPlayer = new NativeMediaPlayer(this, mUrl);
            mNativeMediaPlayer.setSurfaceView(mSurfaceView);
            mPlayerSyncManager = new PlayerSyncManager(mNativeMediaPlayer, new PlayerSyncManager.Callbacks() {
                @Override
                public void startBuffering() {
                    L.e("startBuffering: ");
                }

                @Override
                public void endBuffering() {
                    L.e("endBuffering: ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放进度
     * unit is percent = [0 - 100].
     */
    float playerProgress() {
        if (this.player == null || this.player.getPlayerPhase() == PlayerPhase.waitingFirstFrame) {
            return 0;
        }
        PlayerTimeInfo timeInfo = this.player.getPlayerTimeInfo();
        // Float.valueOf forces floating-point division; for example, 90000 ms of 600000 ms gives
        // 15.0.
        return (Float.valueOf(timeInfo.getScheduleTime()) / timeInfo.getTimeDuration()) * 100;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(String uuid, String roomToken, String appid) {
        // The debug flag comes from DebugUtil, and the URL interrupter below returns each URL
        // unchanged.
        WhiteSdkConfiguration configuration = new WhiteSdkConfiguration(appid, DebugUtil.isDeBug());
        configuration.setUserCursor(true);
        mWhiteSdk = new WhiteSdk(whiteboardView, this, configuration, new UrlInterrupter() {
            @Override
            public String urlInterrupter(String sourceUrl) {
                return sourceUrl;
            }
        });
        PlayerConfiguration playerConfiguration = new PlayerConfiguration(uuid, roomToken);
        mWhiteSdk.createPlayer(playerConfiguration, this, new Promise<Player>() {
            @Override
            public void then(final Player player) {
                // Runs once the SDK delivers the player: it stores it, shows the total duration,
                // installs the seek bar listener and then links it with the native side.
                PlaybackActivity.this.player = player;
                PlayerTimeInfo timeInfo = PlaybackActivity.this.player.getPlayerTimeInfo();
                mTvTotalTime.setText(generateTime(timeInfo.getTimeDuration()));
                setupSeekBar();
                if (mPlayerSyncManager == null) {
                    initNativiePlayer();
                }
                // If the native side still cannot be built, the player stays unlinked and no
                // prepare watcher starts, so the controls stay disabled.
                if (mPlayerSyncManager == null) {
                    return;
                }
                mPlayerSyncManager.setWhitePlayer(player);
                mNativeMediaPlayer.setPlayerSyncManager(mPlayerSyncManager);
                mNativeMediaPlayer.setPlayer(player);
                // The replay always starts from schedule time 0, before the native video is
                // prepared.
                player.seekToScheduleTime(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        watchVideoPrepare();
                    }
                }).start();
            }

            @Override
            public void catchEx(SDKError t) {
                t.printStackTrace();
            }
        });
    }

    private void watchVideoPrepare() {
        // Polls every 100 ms. An interrupt is only logged before the loop goes round again, so the
        // loop ends only on a null player, a prepared video or a cleared flag.
        while (mNeedLoopPrepare) {
            try {
                if (mNativeMediaPlayer == null) {
                    mNeedLoopPrepare = false;
                    return;
                }
                if (mNativeMediaPlayer.isPrepare()) {
                    // UI changes are posted to the handler that was created with the activity,
                    // because this loop runs on its own thread.
                    mSeekBarUpdateHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A post that lands after release finds the player no longer prepared.
                            if (!mNativeMediaPlayer.isPrepare()) {
                                return;
                            }
                            mBtnControll.setEnabled(true);
                            mSeekBar.setEnabled(true);
                            // This starts playback unless the whiteboard phase is already playing.
                            togglePlay();
                        }
                    });
                    mNeedLoopPrepare = false;
                    break;
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    protected void setupSeekBar() {
        // This finds the same view as mSeekBar, so the listener governs the bar that
        // setCurrentInfo updates.
        SeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress the user set; it is divided by 100 on release, matching the
            // percent values that setProgress writes elsewhere (for example, 40 becomes
            // seek(0.4)).
            int userSelectedPosition = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Skips the setProgress calls made by setCurrentInfo and seek, so only user moves
                // are recorded.
                if (!fromUser) {
                    return;
                }
                userSelectedPosition = progressValue;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = false;
                float percent = userSelectedPosition / 100f;
                seek(percent);
            }
        });
    }

    /**
     * Starts this activity with the bean under the "data" key that init reads.
     */
    public static void forward(Context context, LiveBean bean) {
        Intent intent = new Intent(context, PlaybackActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit) {
            exit();
        }
    }

    private void exit() {
        finish();
    }

    @Override
    public void onPlayerStateChanged(PlayerState modifyState) {

    }

    @Override
    public void onPhaseChanged(PlayerPhase phase) {
        // At the end of the replay, the main thread pauses, switches the icon to play and rewinds
        // both the position and the bar to 0.
        if (phase == PlayerPhase.ended) {
            if (mSeekBarUpdateHandler != null) {
                mSeekBarUpdateHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        clickPause();
                        seek(0f);
                    }
                });
            }
        }
    }

    @Override
    public void onLoadFirstFrame() {

    }

    @Override
    public void onSliceChanged(String slice) {

    }

    @Override
    public void onStoppedWithError(SDKError error) {
    }

    @Override
    public void onScheduleTimeChanged(long time) {
        // The refresh is posted through the button's view so that the seek bar and label are
        // updated on the main thread.
        if (mUserIsSeeking) {
            return;
        }

        mBtnControll.post(new Runnable() {
            @Override
            public void run() {
                setCurrentInfo();
            }
        });
    }

    @Override
    public void onCatchErrorWhenAppendFrame(SDKError error) {

    }

    @Override
    public void onCatchErrorWhenRender(SDKError error) {

    }

    private long mLastUpdateTime;

    /**
     * 降低ui更新频率
     */
    public boolean canUpdate() {
        long currentUpdateTime = System.currentTimeMillis();
        long elapsedTime = currentUpdateTime - mLastUpdateTime;
        if (elapsedTime < 100) {
            return false;
        }
        mLastUpdateTime = currentUpdateTime;
        return true;
    }

    private void setCurrentInfo() {
        float progress = playerProgress();
        // Truncates the percent, so 15.7 shows as 15.
        mSeekBar.setProgress((int) progress);
        PlayerTimeInfo playerTimeInfo = player.getPlayerTimeInfo();
        if (playerTimeInfo != null) {
            mTvCurrentTime.setText(generateTime(playerTimeInfo.getScheduleTime()));
        }
    }

    /**
     * Example: 3725000 ms is 3725 s, which gives "01:02:05"; 125000 ms has no hours, so it gives
     * "02:05".
     */
    private static String generateTime(long millisecond) {
        int totalSeconds = (int) (millisecond / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void finish() {
        // Both helpers are null-checked because init may finish early, before the recorder is
        // created or when "isstudy" is not 1.
        super.finish();
        if (mStudyLocker != null) {
            mStudyLocker.clear();
        }
        if (mStudyRecorder != null) {
            mStudyRecorder.clear();
        }

    }

    @Override
    protected void releaseOpportunity() {
        super.releaseOpportunity();
        mNeedLoopPrepare = false;
        pause();
        if (mWhiteSdk != null) {
            mWhiteSdk.releaseRoom();
        }
        if (mNativeMediaPlayer != null) {
            mNativeMediaPlayer.release();
        }
        if (mSeekBarUpdateHandler != null) {
            mSeekBarUpdateHandler.removeCallbacksAndMessages(null);
        }
    }

}
