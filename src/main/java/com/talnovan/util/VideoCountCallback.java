/*
 * Saves the "total" field of a JSON response as the "video_count" preference.
 */
package com.talnovan.util;

import com.talnovan.config.PreferenceStore;
import com.talnovan.net.http.JsonCallback;

import org.json.JSONObject;

final class VideoCountCallback extends JsonCallback {

	@Override
	public boolean handleJsonObject(JSONObject jsonObject, int totalCount, String jsonArrayName, int pageNum, boolean silentMode) {
		if (jsonObject != null && totalCount == 0) {
			// store the user's total video count
			int totalVideoCount = jsonObject.optInt("total");
			PreferenceStore.getInstance().putInt("video_count", totalVideoCount);
		}

		return false;
	}

}
