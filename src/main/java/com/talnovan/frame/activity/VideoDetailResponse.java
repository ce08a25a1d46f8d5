/*
 * Turns a successful video detail reply into a VideoItem on VideoDetailActivity, shows its cover,
 * author, date, play count, coin count and subject, then requests the first comment page into
 * activity.listCallback. The activity's video, targetId and page fields are set here.
 */
package com.talnovan.frame.activity;

import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.PostService;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.TimeUtils;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

import org.json.JSONObject;

/** 视频详情请求响应 */
class VideoDetailResponse extends JsonApiCallback {
    final VideoDetailActivity activity;

    VideoDetailResponse(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills activity.video from "data", updates the header views, then requests the first comment
     * page; an exception is printed, and one bad field stops the rest.
     */
    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        if (code == 0) {
            if (json != null) {
                try {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        activity.video = new VideoItem();
                        activity.video.subject = data.optString("subject");
                        activity.video.thumbnail = data.optString("thumbnail");
                        activity.video.userAvatar = data.optString("user_avatar");
                        // optString without a default gives "" for a missing key, and a missing
                        // number gives 0, including user_id.
                        activity.video.userNickname = data.optString("user_nickname", "");
                        activity.video.createTime = data.optInt("create_time", 0);
                        activity.video.playNumber = String.valueOf(data.optInt("play_number", 0));
                        activity.video.coinNumber = String.valueOf(data.optInt("coin_number", 0));
                        // tid is the only required field: getInt throws when it is absent or not a
                        // number, the catch prints it, and the cover, labels and comment request
                        // below are all skipped.
                        activity.video.tid = data.getInt("tid");
                        activity.video.userId = data.optInt("user_id");
                        activity.video.videoId = data.optInt("video_id", 0);
                        // targetId takes tid, which listPosts receives below, not video_id.
                        activity.targetId = activity.video.tid;

                        // 显示视频封面和其它信息
                        ImageRequest imageRequest = new ImageRequest(activity.video.thumbnail);
                        BitmapCache.getInstance().display(imageRequest, activity.coverImage);
                        ImageRequest avatarRequest = new ImageRequest(activity.video.userAvatar);
                        BitmapCache.getInstance().display(avatarRequest, activity.authorAvatar);
                        activity.userName.setText(activity.video.userNickname);
                        activity.date.setText(TimeUtils.formatUnixSeconds(activity.video.createTime));
                        // The play count gets a 次 suffix, e.g. play_number 120 shows 120次.
                        activity.playCountText.setText(activity.video.playNumber + "次");
                        activity.likeCountText.setText(activity.video.coinNumber);
                        activity.subjectText.setText(activity.video.subject);

                        // 加载评论列表
                        activity.page = 1;
                        // Passes 0, the page and 30; CommentPostResponse uses the same 30 as its
                        // row limit.
                        PostService.getInstance().listPosts(activity.targetId, 0, activity.page, 30, activity.listCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
