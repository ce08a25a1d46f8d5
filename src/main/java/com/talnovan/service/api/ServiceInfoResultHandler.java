/*
 * Response handler that ServiceConfig keeps in its callback field. It reads only update info from
 * the data object, leaves the URLs alone, and always returns false.
 */
package com.talnovan.service.api;

import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.update.UpdateInfo;

import org.json.JSONObject;

class ServiceInfoResultHandler extends JsonApiCallback {

	final ServiceConfig config;

	ServiceInfoResultHandler(ServiceConfig config) {
		this.config = config;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int result,
			String message, int extra, boolean fromCache) {
		if (json != null) {
			JSONObject items = json.optJSONObject("data");
			if (items != null) {
				UpdateInfo.parse(items);
			}
		}
		return false;
	}
}
