package com.talnovan.fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;

/**
 * Handles the next page by appending to the adapter. Errors and empty pages change nothing, and
 * refresh and loader state are left untouched.
 */
class FocusedMoreCallback extends JsonApiCallback {

	final FocusedFragment focusedFragment;

	FocusedMoreCallback(FocusedFragment fragment) {
		this.focusedFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int statusCode, boolean cached) {
		if(errorCode == 0 && json != null) {
			ArrayList videos = this.focusedFragment.parseVideoList(json);
			if(videos != null && videos.size() > 0) {
				this.focusedFragment.adapter.addVideos(videos);
				this.focusedFragment.adapter.notifyDataSetChanged();
			}
		}

		return false;
	}

}
