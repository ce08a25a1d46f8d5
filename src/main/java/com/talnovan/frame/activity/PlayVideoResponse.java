/*
 * Opens PlayerActivity for the detail page's video once the play request succeeds. The intent
 * carries only activity.videoId as "video_id"; the reply's "data" object must exist, but none of
 * its fields are read.
 */
package com.talnovan.frame.activity;

import android.content.Intent;

import com.talnovan.frame.PlayerActivity;
import com.talnovan.net.http.JsonApiCallback;

import org.json.JSONObject;

/** 请求成功后打开视频播放页面 */
class PlayVideoResponse extends JsonApiCallback {
    final VideoDetailActivity activity;

    PlayVideoResponse(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        // Any exception from building or starting the intent is swallowed, so the page simply
        // stays put; every path returns false.
        try {
            if (code == 0) {
                if (json != null) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        Intent intent = new Intent(activity, PlayerActivity.class);
                        intent.putExtra("video_id", activity.videoId);
                        activity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
