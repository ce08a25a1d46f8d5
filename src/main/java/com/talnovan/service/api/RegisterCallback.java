/*
 * Wraps another JsonApiCallback for registration and third-party login. It forwards each response
 * unchanged, ignores any exception the inner callback throws, and always returns false.
 */
package com.talnovan.service.api;

import com.talnovan.net.http.JsonApiCallback;

import org.json.JSONObject;

class RegisterCallback extends JsonApiCallback {

	final ServiceApi owner;
	final JsonApiCallback callback;

	RegisterCallback(ServiceApi owner, JsonApiCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int result,
			String message, int extra, boolean fromCache) {
		try {
			callback.handleJsonResponse(json, result, message, extra,
					fromCache);
		} catch (Exception e) {
		}
		return false;
	}
}
