/*
 * Fills the followed-user page's video adapter from a successful reply. The activity's
 * parseVideoList turns the JSON into a list, and the adapter is replaced and redrawn only when
 * that list has at least one item.
 */
package com.talnovan.frame.activity;

import com.talnovan.net.http.JsonApiCallback;

import java.util.ArrayList;

import org.json.JSONObject;

/** 关注用户列表请求响应 */
class FollowedUserResponse extends JsonApiCallback {
    final FollowedUserActivity activity;

    FollowedUserResponse(FollowedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        if (code == 0) {
            if (json != null) {
                ArrayList items = activity.parseVideoList(json);
                // A null or empty list, like a failed reply or null body, leaves the videos
                // already shown in place.
                if (items != null && items.size() > 0) {
                    activity.adapter.setVideos(items);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

}
