/*
 * Requests the stored user's video list when a username is saved in PreferenceStore. It passes
 * signed parameters to HttpRequestQueue.get with a VideoCountCallback, which keeps the reported
 * total.
 */
package com.talnovan.util;

import com.talnovan.config.PreferenceStore;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.SignedParams;

import org.json.JSONException;

public class UserVideoLoader {

	public static void loadUserVideos() {
		String userName = PreferenceStore.getInstance().getString("username", "");

		// An empty or missing username skips the request entirely.
		if (!userName.equals("")) {
			// this user is logged in, request the user's videos.
			SignedParams params = new SignedParams();
			try {
				params.put("client_id", "YOUR_CLIENT_ID");
				params.put("user_name",	PreferenceStore.getInstance().getString("username", ""));
				params.put("user_id", PreferenceStore.getInstance().getString("userid", ""));				
				params.put("count", 25);
			} catch (JSONException e) {				
				e.printStackTrace();
			}
			
			HttpRequestQueue.getInstance().get("https://openapi.youku.com/v2/videos/by_user.json", params, new VideoCountCallback());
		}
	}
}
