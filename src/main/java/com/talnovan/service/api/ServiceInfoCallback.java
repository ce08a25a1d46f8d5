/*
 * Receives the network serviceinfo reply that ServiceConfig.refreshServiceInfo started. It clears
 * the pending flag on any result. On result 0 it also stamps the refresh time, applies the URLs
 * and saves the JSON under the serviceinfo preference that loadLocalServiceInfo reads back.
 */
package com.talnovan.service.api;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceInfoCallback extends JsonApiCallback {
	final ServiceConfig config;

	ServiceInfoCallback(ServiceConfig config) {
		this.config = config;
	}
	
	@Override
	public boolean handleJsonResponse(JSONObject json, int result,
			String message, int extra, boolean fromCache) {
		config.requesting = false;
		if (result == 0) {
			config.lastUpdateTime = System.currentTimeMillis();
			config.applyServiceInfo(json);
			PreferenceStore.getInstance().putString("serviceinfo", json.toString());
			PreferenceStore.getInstance().commit();
		}
		SignedParams params = new SignedParams();
		try {
			params.put("package_name", AppEnvironment.application.getPackageName());
		} catch (JSONException e) {
			
		}
		return false;
	}
	
}
