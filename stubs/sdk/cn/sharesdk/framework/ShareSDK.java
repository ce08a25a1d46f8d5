package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK, the sign-in and sharing SDK, which is not served. A sign-in service is
 * not rebuilt here: this gives the app the platforms it sets up, and their sign-in answers through
 * the listener the app hands them (see Platform), so the app's own login path runs.
 */
public class ShareSDK {

	private static final HashMap<String, HashMap> devInfo = new HashMap<String, HashMap>();

	public static void initSDK(Context context) {
	}

	public static void setPlatformDevInfo(String name, HashMap info) {
		devInfo.put(name, new HashMap(info));
	}

	/** The platform the app has set up with setPlatformDevInfo and enabled, else null. */
	public static Platform getPlatform(String name) {
		HashMap info = devInfo.get(name);
		return info != null && "true".equals(info.get("Enable")) ? new Platform(name) : null;
	}
}
