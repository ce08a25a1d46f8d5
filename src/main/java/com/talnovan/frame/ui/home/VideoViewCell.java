/*
 * Renders one local video row from a VideoInfo and handles taps on the row and on its pop-up menu.
 * bind fills the cover, title, duration, checkbox and an upload-status line, and records the
 * position and file path that later clicks use. onFinishInflate must run before bind or onClick,
 * because it looks up every child view and sets this cell as the click listener for the buttons,
 * the icons and the row. Opening the menu sets the static VideoListView.isBusy flag, which every
 * cell reads and clears. A tap elsewhere while a menu is open closes the menu and posts on bus id
 * 262163 instead of acting.
 */
package com.talnovan.frame.ui.home;

import com.talnovan.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.activity.ShareActivity;
import com.talnovan.frame.activity.VideoPlayerActivity;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.VideoInfoDialog;
import com.talnovan.net.http.NetworkMonitor;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.Toaster;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

/**
 * 我的视频cell
 */
public class VideoViewCell extends LinearLayout implements View.OnClickListener {

    /**
     * Comes from the constructor and is used to build dialogs and start activities.
     */
    Context context;
    // 封面
    private ImageView coverImage;
    // 时长
    private TextView timeView;
    // 状态
    private TextView statusView;
    // 上传进度
    private ProgressBar progressBar;

    private TextView titleView;

    private ImageView moreIcon;

    private TextView dateView;

    private CheckBox checkBox;

    /**
     * Built once per cell so that the bus registers and unregisters the same instance.
     */
    Callback eventListener;

    /**
     * 菜单开关
     */
    private View toggleView;

    /**
     * Its visibility is the menu's open state, and each branch of onClick that opens or closes it
     * also sets VideoListView.isBusy to match.
     */
    LinearLayout menuLayout;

    /**
     * 上传
     */
    private Button uploadButton;
    /**
     * 分享
     */
    private Button shareButton;
    /**
     * 信息
     */
    private Button infoButton;
    /**
     * 删除
     */
    private Button deleteButton;
    /**
     * Set from video.filePath at the end of a VideoInfo bind and returned by getPath; null until
     * such a bind.
     */
    String path;

    /**
     * Holds the most recent VideoInfo bound. The delete, share, info, upload and row-tap branches
     * read it, so it is null until the first VideoInfo bind.
     */
    private VideoInfo video;

    /**
     * position下标
     */
    private int position;

    private final String logTag = "videocell";

    /**
     * Created lazily by showLoginDialog and then reused, so repeated upload taps show a single
     * login dialog rather than building a new one each time.
     */
    private TipDialog tipDialog;

    /**
     * Copied from video.showCheck on each VideoInfo bind; it decides whether a row tap toggles the
     * checkbox or starts playback.
     */
    private boolean selectable;

    /**
     * Registers eventListener under bus id 262163; onDetachedFromWindow removes it and
     * onAttachedToWindow restores it, so every attached cell stays subscribed while in the window.
     * Constructing a cell also clears the static VideoListView.isBusy, which all cells share.
     */
    public VideoViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventListener = new VideoCellMenuCallback(this);
        this.context = context;
        VideoListView.isBusy = false;
        EventBus.getInstance().register(262163, eventListener);
    }

    /**
     * Does nothing while the dialog is showing. The first call builds the dialog with the
     * not-logged-in texts and a login button whose handler receives this cell; later calls show
     * that same instance again without rebuilding it.
     */
    public void showLoginDialog() {
        if (tipDialog == null || !tipDialog.isShowing()) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(context);
                tipDialog.setBodyText(AppEnvironment.getStringRes(R.string.dialog_not_login));
                tipDialog.setTitleText(AppEnvironment
                        .getStringRes(R.string.message_not_login));
                tipDialog.showRightButton(AppEnvironment.getStringRes(R.string.text_now_login), new VideoCellLoginDialog(this));
            }
            tipDialog.show();

        }
    }

    /**
     * Returns at once for null; an item that is not a VideoInfo is only logged, so the views,
     * position and path keep what the previous bind set. For a VideoInfo, each status branch sets
     * the status text, the date line, the progress bar and the visibility of the upload and share
     * buttons. An uploadStatus outside 0, 1, 2, 4, 5, 6 and 7 changes none of these views.
     */
    public void bind(Object item, int position) {
        if (item == null) {
            return;
        }
        if (item instanceof VideoInfo) {
            AppLogger.logInfo(logTag, "is video sample video_id=" + ((VideoInfo) item).videoId);
            video = (VideoInfo) item;

            ImageRequest request = new ImageRequest(video.thumbPath, 7, 2);
            request.setPlaceholder(R.drawable.default_video_thumb);
            // 设置封面
            BitmapCache.getInstance().display(request, coverImage);
            // 设置标题
            titleView.setText(video.fileName);
            // 时长
            timeView.setText(video.duration);

            // The checkbox is reset to unchecked before video.checked is applied, so a checked state
            // from an earlier bind cannot carry over.
            selectable = video.showCheck;
            if (selectable) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(false);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            //如果选中进行 状态改变
            if (video.checked == true) {
                checkBox.setChecked(true);
            }

            // 设置上传状态
            switch (video.uploadStatus) {
                // Statuses 0 and 7 share the not-uploaded display.
                case 0:
                case 7:
                    statusView.setText("未上传");
                    // Shows the first ten characters of video.date. A value shorter than ten
                    // characters throws StringIndexOutOfBoundsException, and the same holds for
                    // every branch below.
                    dateView.setText(video.date.substring(0, 10));
                    progressBar.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    break;
                case 4:
                    //审核中
                    statusView.setText("审核中");
                    dateView.setText(video.date.substring(0, 10));
                    progressBar.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    break;
                case 5:
                    statusView.setText("未过审");
                    progressBar.setVisibility(View.GONE);
                    dateView.setText(video.date.substring(0, 10));
                    uploadButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    break;
                case 2:
                    //失败了
                    progressBar.setVisibility(View.GONE);
                    statusView.setText("上传失败");
                    uploadButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    dateView.setText(video.date.substring(0, 10));
                    break;
                case 1:
                    // Only 1..100 counts as progress, so uploadProgress = 45 shows "上传中45%" with the
                    // bar at 45. 0 shows "待上传"; any other value, including negatives or values above
                    // 100, shows "审核中".
                    if (video.uploadProgress <= 100 && video.uploadProgress > 0) {
                        statusView.setText("上传中" + video.uploadProgress + "%");
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(video.uploadProgress);
                    } else if (video.uploadProgress == 0) {
                        statusView.setText("待上传");
                        progressBar.setVisibility(View.GONE);
                    } else {
                        statusView.setText("审核中");
                        progressBar.setVisibility(View.GONE);
                    }
                    dateView.setText(video.date.substring(0, 10));
                    uploadButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    break;
                // Only status 6 hides upload and shows share, and it puts the share title in the
                // date line instead of the date.
                case 6:
                    uploadButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    statusView.setText("已上传");
                    // Values longer than 8 characters keep their first 7 plus "...". A 9-character
                    // shareTitle is shown as 10 characters, and an 8-character one is shown whole.
                    if (video.shareTitle.length() > 8) {
                        dateView.setText(video.shareTitle.substring(0, 7) + "...");
                    } else {
                        dateView.setText(video.shareTitle);
                    }
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // position indexes VideoListView.videoItems when a row tap toggles selection, so it
            // must be the index the list used for this item.
            this.position = position;
            path = video.filePath;
        } else {
            AppLogger.logInfo(logTag, "not video sample");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reads the on-screen box, not video.checked. The two agree after bind or a row tap, but
     * setCbstatus changes only the box.
     */
    public boolean getCbStatus() {
        return checkBox.isChecked();
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the duration text from the last bind, or the layout's own text before any bind.
     */
    public String getTime() {
        return timeView.getText().toString();
    }

    /**
     * One listener serves every wired child and the row itself, told apart by view id. Ids with no
     * case, including the row and the more icon, fall through to the default branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // 删除
            case R.id.popuplayout_delete:
                AppLogger.logEvent(EventType.VideoDelete);
                // The dialog's button handlers receive this cell. The menu closes and isBusy
                // clears as soon as the dialog is shown, before the user answers it.
                TipDialog dialog = new TipDialog(context);
                dialog.setTitleText(AppEnvironment.getStringRes(R.string.message_not_login));
                dialog.setBodyText("是否删除所选择的视频?");
                dialog.showLeftButton("取消", new VideoCellCloseDialog(this));
                dialog.showRightButton("删除", new VideoCellDeleteDialog(this));
                dialog.show();
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            // 分享
            case R.id.popuplayout_share:
                // Share opens only for uploadStatus 6, the state in which bind shows the share
                // button; the menu closes either way.
                if (video.uploadStatus == 6) {
                    new ShareDialog(context, video).show();
                }
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            case R.id.toggle_icon:
                // Each toggle tap flips the menu and sets isBusy to match its new visibility.
                if (menuLayout.getVisibility() == VISIBLE) {
                    menuLayout.setVisibility(View.GONE);
                    VideoListView.isBusy = false;
                } else {
                    menuLayout.setVisibility(VISIBLE);
                    VideoListView.isBusy = true;
                }
                break;
            //信息
            case R.id.popuplayout_info:
                VideoInfoDialog infoDialog = new VideoInfoDialog(context);
                infoDialog.bindVideoDetail(video);
                infoDialog.show();
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            case R.id.popuplayout_upload:
                // Checks run in order: login, a non-empty session id (the session the upload
                // carries), then the cellur_upload network rule. An early break leaves the menu
                // open and isBusy unchanged.
                if (!UserManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    break;
                }
                if (UserManager.getInstance().getSessionId()
                        .equals("")) {
                    Toaster.showToast("暂时无法上传");
                    break;
                }
                // 开启 cellur_upload 时，这些网络类型下不进入上传页
                if (PreferenceStore.getInstance().getBoolean(
                        "cellur_upload", false)) {
                    // A blocked network type ends the branch with no toast, and the menu stays
                    // open.
                    int networkType = NetworkMonitor.getNetworkType(AppEnvironment.application);
                    if (networkType > NetworkMonitor.TYPE_NONE && networkType < NetworkMonitor.TYPE_WIFI) {
                        break;
                    }
                }
                // ShareActivity receives the whole VideoInfo, serialized under the key video.
                Intent intent = new Intent(context, ShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                intent.putExtras(bundle);
                context.startActivity(intent);
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;


                break;
            default:
                // While any menu is marked busy, the first tap on a row only closes this cell's
                // menu and notifies bus listeners; it neither selects nor plays.
                if (menuLayout.getVisibility() == View.VISIBLE || VideoListView.isBusy) {
                    menuLayout.setVisibility(View.GONE);
                    VideoListView.isBusy = false;
                    EventBus.getInstance().post(262163, 0, 0, "");
                    break;
                }
                // Toggles the box and writes the new state back to the list item at this position.
                // bind reads it from video.checked, so the selection survives a rebind.
                if (selectable) {
                    checkBox.setVisibility(View.VISIBLE);
                    boolean wasChecked = checkBox.isChecked();
                    checkBox.setChecked(!wasChecked);
                    ((VideoInfo) VideoListView.videoItems.get(position)).checked = wasChecked ? false : true;
                } else {
                    // Plays the local item: VideoPlayerActivity gets videotype 0 and the
                    // serialized VideoInfo under video.
                    Intent playIntent = new Intent();
                    playIntent.setClass(context, VideoPlayerActivity.class);
                    playIntent.putExtra("videotype", 0);
                    Bundle playBundle = new Bundle();
                    playBundle.putSerializable("video", video);
                    playIntent.putExtras(playBundle);
                    context.startActivity(playIntent);
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cell attached again subscribes again; the bus ignores a repeated registration.
        EventBus.getInstance().register(262163, eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener that the constructor or onAttachedToWindow registered, before the
        // superclass detaches.
        EventBus.getInstance().unregister(262163, eventListener);
        super.onDetachedFromWindow();
    }

    /**
     * Runs after the layout's children are inflated. bind and the click handlers use these
     * references without null checks, so each id must exist in the layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (ImageView) findViewById(R.id.video_cover);
        timeView = (TextView) findViewById(R.id.timeview);
        statusView = (TextView) findViewById(R.id.statusview);
        checkBox = (CheckBox) findViewById(R.id.ckbox);
        progressBar = (ProgressBar) findViewById(R.id.pro_progressBar);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        dateView = (TextView) findViewById(R.id.timeview1);
        titleView = (TextView) findViewById(R.id.titleview);

        // 按钮layout
        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        shareButton = (Button) findViewById(R.id.popuplayout_share);
        uploadButton = (Button) findViewById(R.id.popuplayout_upload);
        infoButton = (Button) findViewById(R.id.popuplayout_info);
        deleteButton = (Button) findViewById(R.id.popuplayout_delete);

        // 菜单开关
        toggleView = findViewById(R.id.toggle_icon);
        uploadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        toggleView.setOnClickListener(this);

        // Wires the row itself, so taps outside the buttons reach the default branch of onClick.
        setOnClickListener(this);
    }

    /**
     * Logs the default intercept decision and returns it, calling super once for the log and again
     * for the result.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppLogger.logInfo("videodata",
                "super.onInterceptTouchEvent(ev) = " + super.onInterceptTouchEvent(ev));
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Forces the box visible even when selectable is false and leaves video.checked unchanged, so
     * the next bind restores the stored state.
     */
    public void setCbstatus(boolean checked) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(checked);
    }

    /**
     * Sets the cover directly; the next bind replaces it through BitmapCache.
     */
    public void setImageViewBack(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    /**
     * Colours the status text that bind writes.
     */
    public void setUploadTextColor(int color) {
        statusView.setTextColor(color);
    }
}
