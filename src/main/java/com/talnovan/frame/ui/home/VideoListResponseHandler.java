/*
 * Turns a successful record-list response into the server grid: a non-empty list shows the manage
 * and footer labels, replaces videoAdapter's list and stores emptyKey as false; an empty or
 * unparsable one shows the empty tip only while emptyKey is true or unset.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.config.PreferenceStore;
import com.talnovan.net.http.JsonApiCallback;

class VideoListResponseHandler extends JsonApiCallback {
	final VideoListView outerView;

	VideoListResponseHandler(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int code,
			String message, int extra, boolean fromCache) {
		ArrayList videoList = null;
		// A failed request or missing body leaves the current grid untouched.
		if (code != 0 || json == null)
			return false;
		videoList = outerView.parseVideoList(json);
		if (videoList != null && videoList.size() > 0) {
			outerView.manageText.setVisibility(View.VISIBLE);
			outerView.footerText.setVisibility(View.VISIBLE);
			outerView.videoAdapter.setVideos(videoList);
			outerView.videoAdapter.notifyDataSetChanged();
			PreferenceStore.getInstance().putBoolean(
					VideoListView.emptyKey, false);
			PreferenceStore.getInstance().commit();
		} else {
			if (PreferenceStore.getInstance().getBoolean(
					VideoListView.emptyKey, true))
				outerView.showEmptyTip();
		}
		return false;
	}
}
