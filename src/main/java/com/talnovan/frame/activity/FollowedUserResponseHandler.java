/*
 * Handles the followed-users video list response. It always ends the pull-to-refresh animation
 * first. Only on a zero code with a JSON body does it parse the list through the activity and
 * append any videos to the adapter.
 */
package com.talnovan.frame.activity;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

class FollowedUserResponseHandler extends JsonApiCallback {
    final FollowedUserActivity activity;

    FollowedUserResponseHandler(FollowedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject jsonObject, int code, String message,
            int extra, boolean fromCache) {
        this.activity.refreshLayout.refreshComplete();
        if ((code != 0) || (jsonObject == null)) {
            return false;
        }
        ArrayList tempList = this.activity.parseVideoList(jsonObject);
        if ((tempList != null) && (tempList.size() > 0)) {
            this.activity.adapter.addVideos(tempList);
            this.activity.adapter.notifyDataSetChanged();
        }
        // Every path returns false, whether or not videos were added.
        return false;
    }
}
