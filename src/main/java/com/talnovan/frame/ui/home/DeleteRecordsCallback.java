/*
 * After the server answers a delete request, refetches the user's record list for the current
 * page, 20 per page, so videoListCallback redraws the server grid without the removed items.
 */
package com.talnovan.frame.ui.home;

import org.json.JSONObject;

import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;

class DeleteRecordsCallback extends JsonApiCallback {
	final VideoListView outerView;

	DeleteRecordsCallback(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int code,
			String message, int extra, boolean fromCache) {
		// A non-zero code or a missing body leaves the list as it was.
		if (code == 0 && json != null) {
			ServiceApi.getInstance().getUserRecordList(
					String.valueOf(UserManager.getInstance().getCurrentUid()),
					String.valueOf(outerView.pageIndex), String.valueOf(20),
					outerView.videoListCallback);
		}
		return false;
	}
}
