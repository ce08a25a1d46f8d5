/*
 * Holds the base URLs that every request builder joins paths onto, and keeps them in step with the
 * server. The static block picks the regional serviceinfo URL and applies an optional host
 * override. applyServiceInfo then replaces URLs from a serviceinfo reply, which comes either from
 * preferences through loadLocalServiceInfo or from the network through refreshServiceInfo and
 * ServiceInfoCallback. The singleton's requesting and lastUpdateTime fields limit network
 * refreshes to one per hour, and joinUrl and appendQuery build the final URLs.
 */
package com.talnovan.service.api;

import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.config.VersionInfo;
import com.talnovan.event.AppLogger;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;
import com.talnovan.update.UpdateInfo;
import com.talnovan.util.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfig {

	/* The Service HostURL */
	public static String serviceInfoUrl = "http://api.service.example/serviceinfo";
	public static String shareUrl = "http://share.service.example";
	public static String shareTwUrl = "http://share.service-tw.example";

	/* The Service URLs */
	public static String userUrl = "http://api.service.example/user/v2/";
	public static String friendUrl = "http://api.service.example/friend/v1/";
	public static String gameUrl = "http://api.service.example/game/v1/";
	public static String mgaUrl = "http://api.service.example/mga/v2";
	public static String toolsUrl = "http://api.service.example/tools/v1/";
	public static String libaoUrl = "http://api.service.example/libao/v1/";
	public static String mcssUrl = "http://api.service.example/mcss/v1/";
	public static String activityUrl = "http://api.service.example/activity/v1/";
	public static String reportUrl = "http://api.service.example/report/v1/";
	public static String guildUrl = "http://203.0.113.10:3001/";
	public static String feedUrl = "http://api.service.example/feed/v3/";
	public static String chatUrl = "ws://203.0.113.20:80/chat";
	public static String userConfigUrl = "http://u.service.example/userconfig/";
	public static String taskUrl = "http://192.168.1.185:4001/task/";
	public static String videoUrl = "http://video.admin.service.example/";

	public static String gonglueWebUrl = "";
	public static String forgetPwdWebUrl = "";
	public static String searchPageUrl = "";
	public static String searchAreasUrl = "";

	static {
		// Builds whose version name ends in TW read serviceinfo from the TW host. The host
		// override below still wins, because it runs afterwards.
		if (VersionInfo.versionName.endsWith("TW")) {
			serviceInfoUrl = "http://api.service-tw.example/serviceinfo";
		}
		// The setting talnovan.service.host (host:port) points the app at another server: the
		// URLs used before serviceinfo answers go to that host, the rest come from its answer.
		String host = System.getProperty("talnovan.service.host");
		if (!StringHelper.isBlank(host)) {
			serviceInfoUrl = withHost(serviceInfoUrl, host);
			userUrl = withHost(userUrl, host);
			feedUrl = withHost(feedUrl, host);
			shareUrl = withHost(shareUrl, host);
		}
	}

	static String withHost(String url, String host) {
		int start = url.indexOf("://") + 3;
		int end = url.indexOf('/', start);
		return url.substring(0, start) + host + (end < 0 ? "" : url.substring(end));
	}

	JsonApiCallback callback;
	/**
	 * Holds the time in ms of the last successful network refresh. Starting at 0 makes the first
	 * refreshServiceInfo call fetch.
	 */
	long lastUpdateTime = 0;
	/**
	 * Set before a fetch is queued and cleared by ServiceInfoCallback on any result, so at most
	 * one fetch is pending at a time.
	 */
	boolean requesting = false;

	private static ServiceConfig instance = null;
	/**
	 * @return the ServiceConfig instance
	 */
	public static ServiceConfig getInstance() {
		if (instance == null) {
			instance =  new ServiceConfig();
		}
		return instance;
	}

	private ServiceConfig() {
		callback = new ServiceInfoResultHandler(this);
	}

	/**
	 * @return The full URL
	 */
	public static String joinUrl(String baseUrl, String path) {
		// Adds a slash only when the base lacks one, so base a with path p gives a/p, and base a/
		// gives a/p too. A leading slash in path is kept, so a/ with /p yields a//p.
		if (baseUrl.endsWith("/")) {
			return baseUrl + path;
		} else {
			return baseUrl + "/" + path;
		}
	}

	/**
	 * @return The full URL
	 */
	public static String appendQuery(String url, String query) {
		// A blank url gives an empty string rather than a bare query.
		if (StringHelper.isBlank(url)) {
			return "";
		}
		// A ? at index 0 does not count, so ?x with y gives ?x?y. The normal case, u?a=1 with b=2,
		// gives u?a=1&b=2.
		if (url.indexOf("?") > 0) {
			url = url + "&" + query;
		} else {
			url = url + "?" + query;
		}
		return url;
	}

	public void applyServiceInfo(JSONObject info) {
		if (info != null) {
			// Each URL keeps its current value when its key is missing, so a partial reply changes
			// only the keys it holds. feedUrl, shareUrl and serviceInfoUrl are never replaced
			// here, which keeps the host override on them.
			JSONObject items = info.optJSONObject("data");
			if (items != null) {
				userUrl = items.optString("user", userUrl);
				friendUrl = items.optString("friend", friendUrl);
				gameUrl = items.optString("game", gameUrl);
				mgaUrl = items.optString("vcr", mgaUrl);
				toolsUrl = items.optString("tools", toolsUrl);
				mcssUrl = items.optString("mcss", mcssUrl);
				libaoUrl = items.optString("libao", libaoUrl);
				reportUrl = items.optString("report", reportUrl);
				chatUrl = items.optString("chat", chatUrl);
				activityUrl = items.optString("activity", activityUrl);
				userConfigUrl = items.optString("userconfig", userConfigUrl);
				gonglueWebUrl = items.optString("gonglue_web", gonglueWebUrl);
				forgetPwdWebUrl = items.optString("forget_pwd_web", forgetPwdWebUrl);
				guildUrl = items.optString("guild", guildUrl);
				taskUrl = items.optString("task", taskUrl);
				searchPageUrl = items.optString("search_page", searchPageUrl);
				searchAreasUrl = items.optString("search_areas", searchAreasUrl);
				videoUrl = items.optString("video", videoUrl);
				
				logServiceInfo();
				// Update info is parsed only after the URLs are applied and logged.
				JSONObject update = items.optJSONObject("update");
				if (update != null) {
					UpdateInfo.parse(update);
				}
			}
		}
	}

	/**
	 * Load service info saved locally.
	 */
	public void loadLocalServiceInfo() {
		String jsonText = PreferenceStore.getInstance().getString("serviceinfo", null);
		if (jsonText != null && jsonText.length() != 0) {
			try {
				JSONObject info = new JSONObject(jsonText);
				applyServiceInfo(info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AppLogger.logInfo("serviceinfo", "load from local:" + jsonText);
		}
	}

	/**
	 * Load new service info from server if it hasn't checked for an hour.
	 */
	public void refreshServiceInfo() {
		// Local info is reapplied on every call, even when no fetch follows.
		getInstance().loadLocalServiceInfo();
		long now = System.currentTimeMillis();
		// 3600 * 1000 ms is one hour. A failed fetch leaves lastUpdateTime alone, so the next call
		// may retry at once.
		if (now - lastUpdateTime >= 3600 * 1000 && !requesting) {
			ServiceInfoCallback infoCallback = new ServiceInfoCallback(this);
			SignedParams params = new SignedParams();
			try {
				params.put("atom", AppEnvironment.buildEncodedParams());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requesting = true;
			HttpRequestQueue.getInstance().getCached(serviceInfoUrl, params, false,
					300, 0, infoCallback);
		}
	}

	public void logServiceInfo() {
		StringBuffer sbu = new StringBuffer();
		sbu.append("Service_MGA:").append(mgaUrl).append("\n");
		sbu.append("Service_Feed:").append(feedUrl).append("\n");
		sbu.append("Service_Video:").append(videoUrl).append("\n");
		AppLogger.logInfo("serviceinfo", sbu.toString());
	}
}
