/*
 * Handles the first page of the focused video list. It ends the pull-to-refresh, replaces the
 * adapter's videos when the parsed list is non-empty, and hides the loader's status layer on every
 * path, errors included.
 */
package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

class FocusedListCallback extends JsonApiCallback {

	final FocusedFragment focusedFragment;

	FocusedListCallback(FocusedFragment fragment) {
		this.focusedFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		// Completed before the error check, so a failed request also ends the refresh.
		this.focusedFragment.refreshLayout.refreshComplete();
		if(errorCode == 0 && json != null) {
			ArrayList videos = this.focusedFragment.parseVideoList(json);
			if(videos != null && videos.size() > 0) {
				this.focusedFragment.adapter.setVideos(videos);
				this.focusedFragment.adapter.notifyDataSetChanged();
			} else {
				// An empty page sets isLoaded while the adapter keeps its old list.
				this.focusedFragment.isLoaded = true;
			}
		}

		this.focusedFragment.contentLoader.hideStatusLayer();
		return false;
	}

}
