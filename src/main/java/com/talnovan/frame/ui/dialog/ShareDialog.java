/*
 * Shows a grid of four share targets for one video and sends its content through ShareSDK to the
 * chosen target. The constructors turn the given source into a ShareContent, read the grid labels
 * and initialise ShareSDK; onCreate fills the grid through ShareGridAdapter, which reads the icons
 * and labels arrays. A grid tap picks the platform by position, puts that platform's settings into
 * the shared devInfo map and registers them, builds the share parameters, and starts the share
 * with ShareActionListener attached. The dialog then closes itself and shows a LoadingDialog,
 * which is closed by the listener or by a DismissShareDialogTask posted 3000 ms later, whichever
 * runs first.
 */
package com.talnovan.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talnovan.R;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.user.ShareContent;
import com.talnovan.service.user.VideoItem;

import java.util.HashMap;

public class ShareDialog extends Dialog implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView gridView;
    private Context context;
    /**
     * Overwritten by every constructor, so it refers to the most recently built ShareDialog.
     */
    private static ShareDialog instance;
    /**
     * The order must match onItemClick: index 0 goes with shareToWechatMoments, 1 with
     * shareToWeixin, 2 with shareToQQ and 3 with shareToQZone. The adapter indexes this array with
     * every position below labels.length, so share_titles may hold at most four entries.
     */
    int[] icons = { R.drawable.logo_share_wechat_circle, R.drawable.logo_share_wechat,
            R.drawable.logo_share_qq, R.drawable.logo_share_qzone, };
    String[] labels;
    private ShareGridAdapter adapter;
    /**
     * One map serves every platform in this dialog, so keys put for one platform remain when
     * another is configured later.
     */
    private HashMap devInfo;
    PlatformActionListener actionListener = new ShareActionListener(this);
    private ShareContent shareContent;
    /**
     * Created on the first grid tap. ShareActionListener and DismissShareDialogTask read it to
     * close it.
     */
    LoadingDialog loadingDialog;

    public ShareDialog(Context context,  VideoItem video) {
        super(context, R.style.RoundDialog);
        this.context = context;
        instance = this;
        this.shareContent = new ShareContent();
        shareContent.bindSource(video);
        labels = context.getResources().getStringArray(
                R.array.share_titles);
        setCanceledOnTouchOutside(true);
        // The attributes are edited in place and then passed back through setAttributes, so the
        // window applies the new size, offset and gravity.
        getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
        devInfo = new HashMap();
        ShareSDK.initSDK(this.context);
        // LoadingDialog is later built from getOwnerActivity, which returns null when the context
        // was not an Activity.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }
    
    /**
     * Same setup as the VideoItem constructor, except that bindSource receives any object.
     */
    public ShareDialog(Context context,  Object video) {
        super(context, R.style.RoundDialog);
        this.context = context;
        instance = this;
        this.shareContent = new ShareContent();
        shareContent.bindSource(video);
        labels = context.getResources().getStringArray(
                R.array.share_titles);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(getWindow().getAttributes());
        devInfo = new HashMap();
        ShareSDK.initSDK(this.context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    private void shareToQQ() {
        if (this.shareContent == null) {
            return;
        }
        AppLogger.logInfo("SHARE", "video.shareTitle = " + shareContent.title);
        // The QQ settings are registered with setPlatformDevInfo before the platform is fetched
        // and the share is started.
        this.devInfo.put("AppId", "YOUR_QQ_APP_ID");
        this.devInfo.put("AppKey", "YOUR_QQ_APP_KEY");
        this.devInfo.put("Enable", "true");
        this.devInfo.put("ShareByAppClient", "true");
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(this.shareContent.title);
        shareParams.setTitleUrl(ServiceConfig.shareUrl +"/vcr/detail?video_id="+ shareContent.videoId);
        shareParams.setTitleUrl(shareContent.titleUrl);
        shareParams.setText(shareContent.text);
        // An imageSourceType of 0 sends a local image file by path; any other value sends the
        // image by URL.
        if (shareContent.imageSourceType == 0)
            shareParams.setImagePath(shareContent.imagePath);
        else
            shareParams.setImageUrl(shareContent.imageUrl);
        ShareSDK.setPlatformDevInfo(QQ.NAME, this.devInfo);
        Platform platform = ShareSDK.getPlatform(this.context, QQ.NAME);
        platform.setPlatformActionListener(this.actionListener);
        platform.share(shareParams);
    }

    private void shareToQZone() {
        if (this.shareContent == null) {
            return;
        }
        this.devInfo.put("AppId", "YOUR_QQ_APP_ID");
        this.devInfo.put("AppKey", "YOUR_QQ_APP_KEY");
        this.devInfo.put("ShareByAppClient", "true");
        this.devInfo.put("Enable", "true");
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareContent.title);
        AppLogger.logInfo("findpath", "ii = " + shareContent.titleUrl);
        // Empty text is replaced by a fixed default message. The text must not be null here, since
        // equals is called on it.
        if (!shareContent.text.equals(""))
            shareParams.setText(shareContent.text);
        else
            shareParams.setText("都来膜拜我最新录制的视频吧!(通过“录屏大师”录制并 分享)");
        if (shareContent.imageSourceType == 0)
            shareParams.setImagePath(shareContent.imagePath);
        else
            shareParams.setImageUrl(shareContent.imageUrl);
        // With a share base S and a videoDetailId of 42, the link becomes
        // S/vcr/detail?video_id=42.
        shareParams.setTitleUrl(ServiceConfig.shareUrl +"/vcr/detail?video_id="+ shareContent.videoDetailId);
        
        ShareSDK.setPlatformDevInfo(QZone.NAME, this.devInfo);
        Platform platform = ShareSDK.getPlatform(this.context, QZone.NAME);
        platform.setPlatformActionListener(this.actionListener);
        platform.share(shareParams);
    }

    private void shareToWeixin() {
        if (this.shareContent == null) {
            return;
        }
        this.devInfo.put("AppId", "YOUR_WECHAT_APP_ID");
        this.devInfo.put("Enable", "true");
        this.devInfo.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        this.devInfo.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, this.devInfo);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(this.shareContent.title);
        shareParams.setText(this.shareContent.text);
        // Image data is cleared, so only the path or the URL chosen below supplies the image.
        shareParams.setImageData(null);
        if (shareContent.imageSourceType == 0)
        shareParams.setImagePath(this.shareContent.imagePath);
        else
            shareParams.setImageUrl(shareContent.imageUrl);
        // Built the same way as the QZone link, from ServiceConfig.shareUrl and videoDetailId.
        shareParams.setUrl(ServiceConfig.shareUrl +"/vcr/detail?video_id="+ shareContent.videoDetailId);
        Platform platform = ShareSDK.getPlatform(this.context,
                Wechat.NAME);
        platform.setPlatformActionListener(this.actionListener);
        platform.share(shareParams);
    }

    private void shareToWechatMoments() {
        if (this.shareContent == null) {
            return;
        }
        Platform platform = ShareSDK.getPlatform(this.context,
                WechatMoments.NAME);
        this.devInfo.put("AppId", "YOUR_WECHAT_APP_ID");
        this.devInfo.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        this.devInfo.put("Enable", "true");
        this.devInfo.put("BypassApproval", "fasle");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, this.devInfo);
        ShareSDK.initSDK(this.context, "YOUR_SHARESDK_APP_KEY");
        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(this.shareContent.title);
        shareParams.setText(this.shareContent.text);
        shareParams.setImageData(null);
        if (shareContent.imageSourceType == 0)
        shareParams.setImagePath(this.shareContent.imagePath);
        else
            shareParams.setImageUrl(shareContent.imageUrl);
        shareParams.setUrl(ServiceConfig.shareUrl +"/vcr/detail?video_id="+ shareContent.videoDetailId);
        platform.setPlatformActionListener(this.actionListener);
        platform.share(shareParams);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here rather than in the constructor, so the grid exists only once the
        // dialog is first shown.
        setContentView(R.layout.dialog_share);
        gridView = (GridView) findViewById(R.id.gv_share);
        // The adapter reads icons and labels straight from this dialog.
        adapter = new ShareGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A position outside 0 to 3 starts no share, but the code below still closes the grid and
        // shows the loading indicator.
        switch (position) {
        case 0: // 朋友圈
            AppLogger.logEvent(EventType.ShareToFriends);
            shareToWechatMoments();
            break;
        case 1: // 微信朋友
            AppLogger.logEvent(EventType.ShareToWeixin);
            shareToWeixin();
            break;
        case 2: // QQ
            AppLogger.logEvent(EventType.ShareToQQ);
            shareToQQ();
            break;
        case 3: // QQ空间
            AppLogger.logEvent(EventType.ShareToQZone);
            shareToQZone();
            break;
        }
        // The grid closes right after the share is started, and the loading dialog takes its place
        // until a callback or the timer closes it.
        dismiss();
        try{
            // The loading dialog is reused across taps. Any exception from building or showing it,
            // for example with a null owner activity, is caught and printed.
            if(loadingDialog==null){
                loadingDialog = new LoadingDialog(this.getOwnerActivity());
            }

            loadingDialog.show();
            // The Handler binds to this thread's looper, so the task runs on this thread 3000 ms
            // later. Dismissing a dialog that is not showing has no effect, so whichever of the
            // task and the share callback comes second does nothing.
            new Handler().postDelayed(new DismissShareDialogTask(this), 3000);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

}
