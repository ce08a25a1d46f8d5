/*
 * Full-screen player for a local file (intent videotype 0) or a network stream (videotype 1),
 * drawn on a SurfaceView by a MediaPlayer, with overlay bars, a seek bar, share and delete actions
 * and a WebView for pages. onCreate and onNewIntent read the intent, then startPlayback clears the
 * prepared and size flags and preparePlayer builds a new player asynchronously. Playback starts
 * through StartPlaybackRunnable only after onPrepared and onVideoSizeChanged have each set their
 * flag. mediaPlayer is guarded by playerLock, and onPrepared, onError and onSeekComplete ignore
 * any player but the current one. Control showing, hiding, seeking and restarts are posted as
 * messages to the static handlers with the activity as obj.
 */
package com.talnovan.frame.activity;

import com.talnovan.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.net.http.NetworkMonitor;
import com.talnovan.net.http.NetworkState;
import com.talnovan.service.user.ServiceLocator;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.service.user.VideoItem;
import com.talnovan.ui.MFWebView;
import com.talnovan.util.DeviceInfo;
import com.talnovan.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.lorralix.view.manager.BaseActivity;

public class VideoPlayerActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    static final String TAG = "videoplay";
    /**
     * These are message codes posted to playerHandler and uiHandler, with this activity as obj.
     * showControls and hideControls both post METHOD_SHOW_CONTROLS, with arg1 1 to show and 0 to
     * hide.
     */
    static final int METHOD_HIDE_CONTROLS = 1;
    static final int METHOD_SHOW_CONTROLS = 2;
    static final int METHOD_START_SEEK = 4;
    static final int METHOD_ON_PAUSE = 5;
    static final int METHOD_STOP_PLAYBACK = 6;
    static final int METHOD_HIDE_LOADING_PAGE = 8;
    /**
     * arg1 tells the two senders apart: preparePlayer posts 2 when setup throws, and onError posts
     * 1 for a delayed retry.
     */
    static final int METHOD_RESTART_PLAYBACK = 9;

    /**
     * Bound to the main looper and static, so one handler serves every instance; onPause and
     * onDestroy post to it with the activity as obj.
     */
    private static Handler uiHandler = new MainHandler(Looper.getMainLooper());

    private VideoDao videoLoader = new VideoDao();
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * Static, so it is shared by every instance. loadIntentData sets it for types 0 and 1 and
     * leaves it as it was for any other type.
     */
    static boolean isLocalVideo = false;

    private boolean enabled = true;

    /**
     * This is the local video record from the intent. onStart replaces it with a fresh copy from
     * videoLoader, so its upload status is current.
     */
    VideoInfo videoItem;
    MFWebView webView;
    private VideoItem webVideoItem;

    private View topBar;
    private View bottomBar;
    private ImageView backButton;
    ImageView playPauseButton;
    private ImageView deleteButton;
    private ImageView toggleButton;
    private ImageView shareButton;
    private TextView titleView;
    private TextView authorView;
    private TextView countView;
    private LinearLayout controlPanel;

    int videoWidth;
    int videoHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * sizeKnown and prepared together gate the start of playback. Each callback sets its own flag
     * and starts playback only when the other is already set. resetState and surfaceDestroyed
     * clear both.
     */
    private boolean sizeKnown = false;
    private boolean prepared = false;

    View overlayView;
    private RelativeLayout webContainer;
    private View placeholderView;
    private SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    protected SeekBar seekBar;
    protected TextView currentTimeView;
    protected TextView totalTimeView;
    protected int startPosition;
    /**
     * Upper bound for user seeks in onStopTrackingTouch; a seek is sent only for positions
     * strictly between 0 and this value.
     */
    protected int duration;

    MediaPlayer mediaPlayer;
    /**
     * Guards creation, release and state checks of mediaPlayer; the progress Timer runs on its own
     * thread.
     */
    Object playerLock = new Object();
    static Handler playerHandler = new PlayerMessageHandler();

    PlaybackProgressInfo progressInfo;
    /**
     * Daemon Timer created by preparePlayer and cancelled by releasePlayer.
     */
    private Timer progressTimer;
    /**
     * Time of the last hide accepted by hideControls. While the video plays, it is used to drop
     * further hide requests within one second.
     */
    private long lastUpdateTime;
    // playback state: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused
    int playState = 0;
    /**
     * Set when the user drags the seek bar; this class never clears it.
     */
    protected boolean userSeeking = false;
    int seekPosition;
    int seekTarget;
    private String errorMessage = "";
    private int infoCode;
    boolean controlsVisible = false;

    protected boolean autoHideEnabled = true;
    String videoUrl;
    private Bundle extras;
    /**
     * surfaceChanged treats 3 as full screen.
     */
    private int displayMode = 0;
    /**
     * Receives EventBus codes 16390 and 16393 from onCreate until onDestroy.
     */
    Callback eventListener = new PlaybackEventListener(this);
    public int retryCount;
    /**
     * Last buffering percentage reported by onBufferingUpdate.
     */
    public int bufferPercent;
    protected String pageTag = "";

    /**
     * Only these three extra codes let onError schedule an automatic restart; any other code
     * schedules nothing.
     */
    private boolean isRecoverableError(int code) {
        if (code == -1004 || code == -1007 || code == -110) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches 200, 100, -1010 or 1. onError checks both what and extra against it after the
     * recoverable case.
     */
    private boolean isBufferingCode(int code) {
        if (code == 200 || code == 100 || code == -1010 || code == 1) {
            return true;
        } else {
            return false;
        }

    }

    private void handleNetworkError(int code) {
        if (NetworkMonitor.getNetworkState() == NetworkState.NO_AVALIABLE_NETWORK) {

        } else if (code == -1004 || code == -1007) {

        } else if (code == -110) {

        }
    }

    /**
     * videotype defaults to 0, so an intent without it plays the local VideoInfo from "video" by
     * its filePath. A missing "video" extra leaves videoUrl unchanged. Any "isshow" value opens
     * the share dialog at once.
     */
    private void loadIntentData() {
        int videoType = getIntent().getIntExtra("videotype", 0);
        if (videoType == 0) {
            isLocalVideo = true;
            videoItem = (VideoInfo) getIntent().getSerializableExtra("video");
            if (null != videoItem) {
                videoUrl = videoItem.filePath;
            }
            if (getIntent().getStringExtra("isshow") != null) {
                new ShareDialog(this, videoItem).show();
            }
        } else if (videoType == 1) {
            isLocalVideo = false;
            webVideoItem = (VideoItem) getIntent().getSerializableExtra("webvideo");
            // Web videos take the stream address from "videourl"; the "webvideo" item is kept for
            // sharing.
            videoUrl = getIntent().getStringExtra("videourl");
            if (null == videoUrl) {
                // fallback stream when no url is passed
                videoUrl = "http://k.youku.com/player/getFlvPath/sid/YOUR_SID/st/mp4/fileid/030020010054B8828A40C02A67C4AB235708D3-E2B9-2BC8-F82C-DF03964DE836?ctype=12&ev=1&hd=1&myp=0&ypp=0&K=YOUR_KEY&ts=20&ep=YOUR_EP&oip=3405832705&token=YOUR_TOKEN";
            }
        }
    }

    /**
     * Flags are cleared before the new player is built, so size and prepare results from an
     * earlier video cannot start the new one early.
     */
    private void startPlayback() {
        resetState();
        preparePlayer();
    }

    /**
     * True for every state except idle (0) and preparing (1), including paused (4) and error (-1).
     * onError reads it before overwriting playState.
     */
    final boolean isStarted() {
        if (playState == 1 || playState == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns at once while overlayView is visible, so repeated calls post nothing more.
     */
    final void showControls() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            return;
        }
        controlsVisible = true;
        playerHandler.sendMessage(playerHandler.obtainMessage(METHOD_SHOW_CONTROLS, 1, 0, this));
    }

    final void hideControls() {
        if (overlayView.getVisibility() == View.GONE) {
            return;
        }
        // While the video plays, a hide is accepted at most once per second: a call at 0 ms is
        // taken, one at 600 ms is dropped, and one at 1200 ms is taken. When not playing, every
        // call is taken. Math.abs also accepts the call if the clock moved backwards.
        synchronized (playerLock) {
            if (Math.abs(System.currentTimeMillis() - lastUpdateTime) > 1000 || !mediaPlayer.isPlaying()) {
                lastUpdateTime = System.currentTimeMillis();
                controlsVisible = false;
                playerHandler.sendMessage(playerHandler.obtainMessage(METHOD_SHOW_CONTROLS, 0, 0, this));
                // With auto-hide off, an immediate METHOD_HIDE_CONTROLS is posted as well.
                if (!autoHideEnabled) {
                    scheduleHideControls(false);
                }
            }
        }
    }

    /**
     * The progress timer is cancelled before the player is touched. The player is stopped only if
     * it is playing, and the field is nulled so callbacks from the released player fail their
     * identity checks.
     */
    final void releasePlayer() {
        cancelProgressTimer();
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    final void resetState() {
        videoWidth = 0;
        videoHeight = 0;
        prepared = false;
        sizeKnown = false;
    }

    /**
     * StartPlaybackRunnable runs on the UI thread; runOnUiThread runs it at once when already
     * called from that thread.
     */
    private void refreshOnUiThread() {
        runOnUiThread(new StartPlaybackRunnable(this));

    }

    /**
     * Web videos always show the share button. A local video shows it only when uploadStatus is 6
     * and hides it otherwise. A local video with no videoItem leaves the button untouched.
     */
    final void updateShareButton() {
        if (videoItem == null || isLocalVideo == false) {
            if (!isLocalVideo) {
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setBackgroundResource(R.drawable.btn_share);
            }
            return;
        }
        switch (videoItem.uploadStatus) {
            case 6:
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setBackgroundResource(R.drawable.btn_share);
                break;
            default:
                shareButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Brings the web container above the video and loads videoUrl. UrlLoadWebViewClient replaces
     * the client set in onCreate, and no HTML source listener is kept. WebView.onResume exists
     * only from Honeycomb on, hence the version check. Any exception is printed and ignored.
     */
    @SuppressLint("NewApi")
    public void loadWebPage() {
        try {
            webContainer.bringToFront();
            webContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            webView.setWebViewClient(new UrlLoadWebViewClient(this));
            webView.setOnHtmlSourceListener(null);
            webView.clearHistory();
            webView.loadUrl(videoUrl);
            webView.resumeTimers();
            if (DeviceInfo.hasHoneycomb()) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any pending hide is removed first, so at most one is queued; a delayed hide fires after 5000
     * ms.
     */
    public void scheduleHideControls(boolean isDelay) {
        if (playerHandler.hasMessages(METHOD_HIDE_CONTROLS)) {
            playerHandler.removeMessages(METHOD_HIDE_CONTROLS);
        }
        if (isDelay) {
            playerHandler.sendMessageDelayed(
                    playerHandler.obtainMessage(METHOD_HIDE_CONTROLS, this), 5000);
        } else {
            playerHandler.sendMessage(playerHandler.obtainMessage(METHOD_HIDE_CONTROLS, this));
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled to let preparePlayer build a
     * new one.
     */
    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Showing the bars restarts the 5 second auto-hide unless playState is 4 or 5; hiding also
     * collapses controlPanel.
     */
    public void setBarsVisible(boolean isVisible) {
        if (isVisible) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            if (playState != 5 && playState != 4) {
                if (playerHandler.hasMessages(METHOD_HIDE_CONTROLS)) {
                    playerHandler.removeMessages(METHOD_HIDE_CONTROLS);
                }
                playerHandler.sendMessageDelayed(
                        playerHandler.obtainMessage(METHOD_HIDE_CONTROLS, this), 5000);
            }
        } else {
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Any earlier player is always released first. Local videos pass a path, and their display is
     * attached in onPrepared. Web videos pass a Uri and attach the display here. An exception
     * during setup shows the playback error toast, yet playState still becomes 1.
     */
    public void preparePlayer() {
        releasePlayer();
        synchronized (playerLock) {
            startPosition = 0;
            try {
                mediaPlayer = new MediaPlayer();
                if (isLocalVideo) {
                    mediaPlayer.setDataSource(videoUrl);
                } else {
                    Uri uri = Uri.parse(videoUrl);
                    mediaPlayer.setDataSource(this, uri);
                    mediaPlayer.setDisplay(surfaceHolder);
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnSeekCompleteListener(this);
                mediaPlayer.setOnInfoListener(this);
                // prepareAsync returns at once; onPrepared or onError reports the outcome later.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                playerHandler.sendMessage(
                        playerHandler.obtainMessage(METHOD_RESTART_PLAYBACK, 2, 0, this));
            }
        }
        // releasePlayer at the top has already cancelled and nulled the timer. Each call therefore
        // starts a fresh progress task at 0 ms delay, repeating every 200 ms.
        if (progressTimer == null) {
            progressTimer = new Timer(true);
            PlayerProgressTask playerProgressTask = new PlayerProgressTask(this);
            progressTimer.schedule(playerProgressTask, 0, 200);
        }
        playState = 1;
    }

    /**
     * Only a playing player (state 3) is paused and gets the play icon. playState becomes 4 in
     * every case, for example while still preparing.
     */
    public void pausePlayer() {
        synchronized (playerLock) {
            if (mediaPlayer != null && playState == 3) {
                mediaPlayer.pause();
                playPauseButton.setImageResource(R.drawable.btn_play);
            }
        }
        playState = 4;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppLogger.logInfo(TAG, "onBackPressed");
        // After the default back handling, the web view is reset.
        webView.reset();
    }

    /**
     * At 100% on a web stream with controls shown, this hides them. hideControls may still drop
     * the request under its one-second throttle.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        if (percent >= 100) {
            if (controlsVisible && !isLocalVideo) {
                AppLogger.logInfo(TAG, "onBufferingUpdate percent:" + percent + " "
                        + (controlsVisible == false));
                hideControls();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_player_back: {
                finish();
            }
                break;
            case R.id.btn_ctrl_play:
                // When not playing, playback restarts only for an existing player that is neither
                // idle (0) nor already playing (3), for example paused (4), prepared (2) or failed
                // (-1).
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayer();
                } else {
                    synchronized (playerLock) {
                        if (mediaPlayer != null && playState != 0 && playState != 3) {
                            refreshOnUiThread();
                        }
                    }
                }
                break;
            case R.id.iv_rec_video_set_selected:
                // Deleting needs confirmation: the left button goes to PlayerDismissDialogListener
                // and the right one to ExitDialogListener.
                AppLogger.logEvent(EventType.VideoDelete);
                TipDialog dialog = new TipDialog(this);
                dialog.setTitleText("");
                dialog.setBodyText("是否删除所选择的视频?");
                dialog.showLeftButton("取消", new PlayerDismissDialogListener(this));
                dialog.showRightButton("删除", new ExitDialogListener(this));
                dialog.show();
                break;
            case R.id.video_surface:
                // Tapping the video hides the controls at once.
                scheduleHideControls(false);
                break;
            case R.id.iv_rec_video_set:
                if (controlPanel.getVisibility() != View.VISIBLE) {
                    controlPanel.setVisibility(View.VISIBLE);
                } else {
                    controlPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_share:
                // Local videos share their VideoInfo and web videos their VideoItem; a playing
                // video is paused while the dialog is open.
                if (isLocalVideo) {
                    new ShareDialog(this, this.videoItem).show();
                } else {
                    new ShareDialog(this, this.webVideoItem).show();
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    VideoPlayerActivity.this.pausePlayer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (playerLock) {
            // When the current player finishes, PauseStateRunnable handles it; a callback from any
            // other player only hides the controls.
            if (mediaPlayer == mp) {
                runOnUiThread(new PauseStateRunnable(this));
            } else {
                runOnUiThread(new HideControlsRunnable(this));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; the layout is recalculated in onVideoSizeChanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppLogger.logInfo(TAG, "onConfigurationChanged ORIENTATION_LANDSCAPE");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppLogger.logInfo(TAG, "onConfigurationChanged ORIENTATION_PORTRAIT");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // Full-screen and keep-screen-on flags are set before setContentView.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(windowParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.mediaplayer);
        webView = (MFWebView) findViewById(R.id.page_webview);
        surfaceView = (SurfaceView) findViewById(R.id.video_surface);
        surfaceView.setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        currentTimeView = (TextView) findViewById(R.id.tv_ctrl_current_time);
        totalTimeView = (TextView) findViewById(R.id.tv_ctrl_overall_time);
        topBar = findViewById(R.id.player_top_bar);
        bottomBar = findViewById(R.id.player_bottom_controller);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        controlPanel = (LinearLayout) findViewById(R.id.control_bar);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseButton = (ImageView) findViewById(R.id.btn_ctrl_play);
        backButton = (ImageView) findViewById(R.id.layout_player_back);
        deleteButton = (ImageView) findViewById(R.id.iv_rec_video_set_selected);
        toggleButton = (ImageView) findViewById(R.id.iv_rec_video_set);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        titleView = (TextView) findViewById(R.id.textview_title);
        authorView = (TextView) findViewById(R.id.textview_author);
        countView = (TextView) findViewById(R.id.play_count);
        overlayView = findViewById(R.id.video_view_containter);
        placeholderView = findViewById(R.id.video_placeholder);
        webContainer = (RelativeLayout) findViewById(R.id.webview_containter);
        overlayView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // extras must be set before the surface exists, because surfaceCreated returns early while
        // it is null.
        extras = getIntent().getExtras();
        loadIntentData();
        // startPlayback runs before the screen metrics are read. The metrics are replaced again in
        // surfaceChanged and onVideoSizeChanged.
        startPlayback();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        EventBus.getInstance().register(16390, eventListener);
        EventBus.getInstance().register(16393, eventListener);
        updateShareButton();
        // Local videos hide the overlay view; web videos show the controls.
        if (isLocalVideo) {
            overlayView.setVisibility(View.GONE);
        } else {
            showControls();
        }
        webView.setWebViewClient(new PlayerWebViewClient(this));
        webView.setOnHtmlSourceListener(new PlayerServiceCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the player is posted to the main-thread handler with this activity as obj
        // rather than done inline.
        uiHandler.sendMessage(uiHandler.obtainMessage(METHOD_STOP_PLAYBACK, this));
        EventBus.getInstance().unregister(16390, eventListener);
        EventBus.getInstance().unregister(16393, eventListener);
        try {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(false);
            // The web view is detached from its container before destroy, and any failure during
            // teardown is printed and ignored.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors from a released player are ignored.
        if (mediaPlayer != mp) {
            return false;
        }
        // The started state is read before playState becomes -1. Example: an error while preparing
        // (state 1) schedules no retry. A recoverable error after playback began, with the player
        // stopped, schedules METHOD_RESTART_PLAYBACK after 4000 ms and METHOD_HIDE_LOADING_PAGE
        // after 5000 ms, each only if not already queued.
        boolean started = isStarted();
        playState = -1;
        if (!mp.isPlaying() && started && isRecoverableError(extra)) {
            playPauseButton.setImageResource(R.drawable.btn_play);
            handleNetworkError(extra);
            if (!playerHandler.hasMessages(METHOD_RESTART_PLAYBACK)) {
                playerHandler.sendMessageDelayed(
                        playerHandler.obtainMessage(METHOD_RESTART_PLAYBACK, 1, 0, this), 4000);
            }
            if (!playerHandler.hasMessages(METHOD_HIDE_LOADING_PAGE)) {
                playerHandler.sendMessageDelayed(
                        playerHandler.obtainMessage(METHOD_HIDE_LOADING_PAGE, this), 5000);
            }
        } else if (!isBufferingCode(extra) && isBufferingCode(what)) {
        }
        // Returning false makes MediaPlayer call onCompletion next, which sends the current player
        // to PauseStateRunnable.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        // Only a change of code is stored; returning false leaves the info unhandled.
        if (infoCode != what) {
            infoCode = what;

        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // setIntent comes first, so loadIntentData reads the new extras before playback restarts.
        setIntent(data);
        loadIntentData();
        startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause handling is posted to the main-thread handler.
        uiHandler.sendMessage(uiHandler.obtainMessage(METHOD_ON_PAUSE, this));
        if (autoHideEnabled) {
            scheduleHideControls(false);
        }
        // Before Honeycomb, WebView.onPause is unavailable. Loading is stopped and the page is
        // replaced with a tiny HTML snippet, which onResume undoes by reloading videoUrl.
        if (webView.getVisibility() == View.VISIBLE && !isLocalVideo) {
            if (DeviceInfo.hasHoneycomb()) {
                webView.onPause();
            } else {
                webView.stopLoading();
                webView.loadData("<a></a>", "text/html", "utf-8");
            }
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        AppLogger.logInfo(TAG, "onPrepared called>>" + (mediaPlayer == mp));
        if (mediaPlayer != mp) {
            return;
        }
        // prepared is set before the check, so playback starts here only if onVideoSizeChanged
        // already set sizeKnown; otherwise that callback starts it.
        prepared = true;
        playState = 2;
        synchronized (playerLock) {
            if (prepared && sizeKnown) {
                refreshOnUiThread();
                try {
                    // The surface is attached here for local videos, which skip setDisplay in
                    // preparePlayer; failures are printed.
                    mediaPlayer.setDisplay(surfaceHolder);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are recorded: the time label follows the thumb, and the seek itself
        // waits for onStopTrackingTouch.
        if (fromUser) {
            userSeeking = true;
            currentTimeView.setText(TimeUtils.formatDuration(progress));
            seekPosition = progress;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (webView.getVisibility() == View.VISIBLE) {
            webView.resumeTimers();
            // Before Honeycomb, the page replaced in onPause is reset and videoUrl is reloaded.
            if (DeviceInfo.hasHoneycomb()) {
                webView.onResume();
            } else {
                webView.reset();
                webView.loadPage(videoUrl);
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Only the current player's seek completion posts SizeUpdateRunnable.
        if (mediaPlayer == mp) {
            runOnUiThread(new SizeUpdateRunnable(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.logInfo("TEST", "ONSTART = " + getIntent().getStringExtra("isshow"));
        // Reloads the local video by fileName so a changed upload status updates the share button.
        if (isLocalVideo && videoItem != null) {
            videoItem = videoLoader.getVideo(videoItem.fileName);
            updateShareButton();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBarView) {
        // Pending METHOD_SHOW_CONTROLS messages are dropped before seeking.
        if (playerHandler.hasMessages(METHOD_SHOW_CONTROLS)) {
            playerHandler.removeMessages(METHOD_SHOW_CONTROLS);
        }
        synchronized (playerLock) {
            // Example: with duration 60000, a release at 30000 seeks there, while 0 or 60000 sends
            // no seek. METHOD_START_SEEK is posted 200 ms later in every case.
            if (seekPosition > 0 && seekPosition < duration && mediaPlayer != null) {
                mediaPlayer.seekTo(seekPosition);
            }
        }
        Message msg = playerHandler.obtainMessage(METHOD_START_SEEK, this);
        playerHandler.sendMessageDelayed(msg, 200);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        AppLogger.logTrace(TAG, "onVideoSizeChanged called width = " + width);
        // Zero sizes are ignored, leaving sizeKnown unset.
        if (width == 0 || height == 0) {
            return;
        }
        sizeKnown = true;
        videoWidth = width;
        videoHeight = height;
        // Orientation follows the player's reported size: wider than tall asks for landscape,
        // otherwise portrait. A new orientation is requested only when it differs from the current
        // one.
        if (mediaPlayer.getVideoWidth() > mediaPlayer.getVideoHeight()) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Margins keep the video's aspect ratio. Landscape example on a 1920x1080 screen with a
        // 640x480 video: scaledWidth = 1080 * 640 / 480 = 1440, offset = (1920 - 1440) / 2 = 240
        // on the left and right.
        if (width > height) {
            int scaledWidth = screenHeight * width / height;
            int offset = (screenWidth - scaledWidth) / 2;
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl.setMargins(offset, 0, offset, 0);
            surfaceView.setLayoutParams(rl);
        } else {
            // Portrait example on a 1080x1920 screen with a 480x640 video: scaledHeight = 1080 *
            // 640 / 480 = 1440, offset = (1920 - 1440) / 2 = 240 on the top and bottom.
            int scaledHeight = screenWidth * height / width;
            int offset = (screenHeight - scaledHeight) / 2;
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl.setMargins(0, offset, 0, offset);
            surfaceView.setLayoutParams(rl);
        }
        synchronized (playerLock) {
            // sizeKnown was just set, so this starts playback only if onPrepared already ran.
            if (prepared && sizeKnown) {
                refreshOnUiThread();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface size replaces the display metrics in screenWidth and screenHeight.
        screenWidth = width;
        screenHeight = height;
        AppLogger.logInfo(TAG, "surfaceChanged called>>" + width + " " + height + " " + videoWidth
                + " " + videoHeight);
        boolean fullScreen = displayMode == 3 ? true : false;
        boolean orignal = (videoWidth == width && videoHeight == height) ? true : false;

        if (mediaPlayer != null && fullScreen && orignal) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppLogger.logInfo(TAG, "surfaceCreated called");
        // Without intent extras, nothing is done.
        if (holder == null || extras == null)
            return;
        surfaceHolder = holder;
        // Returning to a paused player (state 4) reattaches the new surface, hides the controls
        // and restarts playback without rebuilding the player.
        if (mediaPlayer != null && playState == 4) {
            AppLogger.logDebug(VideoPlayerActivity.TAG, "surfaceCreated>>isplaying>"
                    + mediaPlayer.isPlaying() + " isPaused>>" + playState);
            mediaPlayer.setDisplay(holder);
            scheduleHideControls(false);
            refreshOnUiThread();
            return;
        }
        // getInt returns 0 when "media" is absent, so an intent without it rebuilds the player
        // here even though onCreate already started one.
        if (extras.getInt("media") == 0) {
            startPlayback();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing both flags means a new video size and a new prepare must both arrive again
        // before playback auto-starts.
        surfaceHolder = null;
        sizeKnown = false;
        prepared = false;
    }

}
