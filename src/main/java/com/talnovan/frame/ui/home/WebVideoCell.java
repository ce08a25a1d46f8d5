/*
 * Renders one online video row from a VideoItem and handles taps on the row and on its pop-up
 * menu. bind fills the cover, subject, formatted duration, play count and checkbox, and sets no
 * upload status. onFinishInflate wires the share, info and delete buttons, the more icon, the
 * toggle and the row to onClick. onClick uses the static VideoListView.isBusy flag and bus id
 * 262163 in the same way VideoViewCell does.
 */
package com.talnovan.frame.ui.home;

import com.talnovan.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.Callback;
import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.PlayerActivity;
import com.talnovan.frame.activity.ShareActivity;
import com.talnovan.frame.ui.dialog.ShareDialog;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.VideoInfoDialog;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.NetworkMonitor;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.TimeUtils;
import com.talnovan.util.Toaster;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

/**
 * 我的视频
 */
public class WebVideoCell extends LinearLayout implements View.OnClickListener {

    /**
     * Used to build dialogs and start activities.
     */
    private Context context;
    // 封面
    private ImageView coverImage;
    // 时长
    private TextView durationView;
    // 上传状态
    private TextView uploadTextView;

    private TextView infoView;

    private ImageView moreIcon;

    private TextView titleView;

    private CheckBox checkBox;

    /**
     * Built once per cell so that the bus registers and unregisters the same instance.
     */
    Callback eventListener;

    JsonApiCallback networkListener;

    /**
     * 菜单开关
     */
    private View toggleView;

    /**
     * Its visibility is the menu's open state, and isBusy is set to match whenever a branch opens
     * or closes it.
     */
    LinearLayout menuLayout;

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

    private TextView playCountView;

    private String path;

    /**
     * Holds the most recent VideoItem bound. onClick reads it for info, upload and playback, and
     * writes the checked state back into it.
     */
    VideoItem video;

    /**
     * position下标
     */
    private int position;

    private final String logTag = "videocell";

    /**
     * Copied from video.showCheck on each VideoItem bind; it picks between toggling selection and
     * starting playback on a row tap.
     */
    private boolean selectable;

    public WebVideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As in VideoViewCell, each new cell clears the shared isBusy flag and subscribes to bus
        // id 262163 while attached.
        eventListener = new WebCellMenuCallback(this);
        networkListener = new WebCellJsonHandler(this);
        this.context = context;
        VideoListView.isBusy = false;
        EventBus.getInstance().register(262163, eventListener);
    }

    /**
     * Returns at once for null. An item that is not a VideoItem is only logged and leaves the
     * views as the previous bind set them.
     */
    public void bind(Object item, int position) {
        if (item == null) {
            return;
        }
        if (item instanceof VideoItem) {
            AppLogger.logInfo(logTag, "is video sample video_id=" + ((VideoItem) item).videoId);
            video = (VideoItem) item;

            // The cover request takes only the thumbnail address and uses a horizontal
            // placeholder.
            ImageRequest request = new ImageRequest(video.thumbnail);
            request.setPlaceholder(R.drawable.default_video_horizental);
            // 设置封面
            BitmapCache.getInstance().display(request, coverImage);
            // 设置标题
            titleView.setText(video.subject);
            // video.duration must parse as a long; a non-numeric or null string throws here before the
            // rest of the row is bound.
            durationView.setText(TimeUtils.formatHoursMinutesSeconds(Long
                    .valueOf(video.duration).longValue()));

            selectable = video.showCheck;

            // The play-count view is looked up on every bind. Its text is playNumber followed
            // by "次", so playNumber 12 shows "12次".
            playCountView = (TextView) findViewById(R.id.create_time_view);
            playCountView.setText(video.playNumber + "次");

            // Unchecked first, then video.checked re-checks it, so no earlier checked state leaks into
            // this item.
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

            this.position = position;
        } else {
            AppLogger.logInfo(logTag, "not video sample");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public boolean getCbStatus() {
        return checkBox.isChecked();
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the formatted duration text from the last bind.
     */
    public String getTime() {
        return durationView.getText().toString();
    }

    /**
     * Dispatches on view id, the same way the local cell does. Ids with no case, such as the row
     * or the more icon, reach the default branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // 分享
            case R.id.popuplayout_share:
                // Any bound item can be shared, with no status check, and the menu stays open
                // after the dialog appears.
                if (video != null) {
                    new ShareDialog(context, video).show();
                }
                break;
            case R.id.toggle_icon:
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
                VideoInfoDialog dialog = new VideoInfoDialog(context);
                dialog.bindVideoItem(video);
                dialog.show();
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            case R.id.popuplayout_upload:
                // The only login check here is a non-empty username stored in PreferenceStore.
                if (PreferenceStore.getInstance().getString("username", "")
                        .equals("")) {
                    Toaster.showToast("您还没有登录优酷账号");
                    break;
                }
                // 开启 cellur_upload 时，这些网络类型下不进入上传页
                if (PreferenceStore.getInstance().getBoolean(
                        "cellur_upload", false)) {
                    int networkType = NetworkMonitor.getNetworkType(AppEnvironment.application);
                    if (networkType > NetworkMonitor.TYPE_NONE && networkType < NetworkMonitor.TYPE_WIFI) {
                        break;
                    }
                }
                // ShareActivity receives the serialized VideoItem under the key video.
                Intent intent = new Intent(context, ShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                intent.putExtras(bundle);
                context.startActivity(intent);
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            // 删除
            case R.id.popuplayout_delete:
                AppLogger.logEvent(EventType.VideoDelete);
                TipDialog deleteDialog = new TipDialog(context);
                // The delete dialog has a blank title, and both buttons' handlers receive this
                // cell.
                deleteDialog.setTitleText("");
                deleteDialog.setBodyText("是否删除所选择的视频?");
                deleteDialog.showLeftButton("取消", new WebCellCloseDialog(this));
                deleteDialog.showRightButton("删除", new WebCellDeleteDialog(this));
                deleteDialog.show();
                menuLayout.setVisibility(View.GONE);
                VideoListView.isBusy = false;
                break;
            default:
                // While any menu is marked busy, a row tap only closes this cell's menu and posts
                // to bus listeners.
                if (menuLayout.getVisibility() == View.VISIBLE || VideoListView.isBusy) {
                    menuLayout.setVisibility(View.GONE);
                    VideoListView.isBusy = false;
                    EventBus.getInstance().post(262163, 0, 0, "");
                    break;
                }
                // Toggles the box and stores the new state in this cell's record, which
                // deleteSelected reads.
                if (selectable) {
                    checkBox.setVisibility(View.VISIBLE);
                    boolean wasChecked = checkBox.isChecked();
                    checkBox.setChecked(!wasChecked);
                    video.checked = wasChecked ? false : true;
                } else {
                    // Playback receives only the id video.videoId, not the serialized item.
                    Intent playIntent = new Intent(context, PlayerActivity.class);
                    playIntent.putExtra("video_id", video.videoId);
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
        // Removes the listener that the constructor or onAttachedToWindow registered.
        EventBus.getInstance().unregister(262163, eventListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the children that bind and onClick use; these references have no null checks,
        // so the layout must provide each id.
        super.onFinishInflate();
        coverImage = (ImageView) findViewById(R.id.video_cover);
        durationView = (TextView) findViewById(R.id.timeview);
        uploadTextView = (TextView) findViewById(R.id.statusview);
        // Field names do not follow the ids: infoView is the view titleview, and titleView, which
        // shows video.subject, is timeview1.
        infoView = (TextView) findViewById(R.id.titleview);
        checkBox = (CheckBox) findViewById(R.id.ckbox);
        moreIcon = (ImageView) findViewById(R.id.more_icon);
        titleView = (TextView) findViewById(R.id.timeview1);

        // 按钮layout
        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        shareButton = (Button) findViewById(R.id.popuplayout_share);
        infoButton = (Button) findViewById(R.id.popuplayout_info);
        deleteButton = (Button) findViewById(R.id.popuplayout_delete);

        // 菜单开关
        toggleView = findViewById(R.id.toggle_icon);
        shareButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        toggleView.setOnClickListener(this);

        // Wires the row itself, so taps away from the buttons reach the default branch of onClick.
        setOnClickListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Logs the default intercept decision and returns it, calling super twice.
        AppLogger.logInfo("videodata",
                "super.onInterceptTouchEvent(ev) = " + super.onInterceptTouchEvent(ev));
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Shows and sets the box without updating video.checked, so a later bind or row tap uses the
     * stored value.
     */
    public void setCbstatus(boolean checked) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(checked);
    }

    /**
     * Colours the status view, which bind never writes in this cell.
     */
    public void setUploadTextColor(int color) {
        uploadTextView.setTextColor(color);
    }
}
