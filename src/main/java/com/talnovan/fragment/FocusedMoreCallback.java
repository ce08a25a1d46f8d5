package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

/**
 * Handles the next page by appending to the adapter. Empty pages change nothing, an error steps
 * the page back and lets the footer ask again, and refresh and loader state are left untouched.
 */
class FocusedMoreCallback extends JsonApiCallback {

	final FocusedFragment focusedFragment;

	FocusedMoreCallback(FocusedFragment fragment) {
		this.focusedFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0 && json != null) {
			ArrayList videos = this.focusedFragment.parseVideoList(json);
			if(videos != null && videos.size() > 0) {
				this.focusedFragment.adapter.addVideos(videos);
				this.focusedFragment.adapter.notifyDataSetChanged();
			}
		} else {
			// the page that failed is asked for again at the next scroll
			this.focusedFragment.page--;
			this.focusedFragment.loadMoreContainer.loadMoreFinish(false, true);
		}

		return false;
	}

}
