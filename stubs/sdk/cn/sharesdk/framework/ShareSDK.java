package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK, the sign-in and sharing SDK, which is not served. Sign-in and social
 * services are not rebuilt here: this gives the app its platforms, whose sign-in and sharing answer
 * through the listener the app hands them (see Platform), so the app's own login and share paths
 * run. A platform acts only once the app has set it up with setPlatformDevInfo and enabled it.
 */
public class ShareSDK {

	private static final HashMap<String, HashMap> devInfo = new HashMap<String, HashMap>();

	public static void initSDK(Context context) {
	}

	public static void initSDK(Context context, String appKey) {
	}

	public static void setPlatformDevInfo(String name, HashMap info) {
		synchronized (devInfo) {
			devInfo.put(name, new HashMap(info));
		}
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	static boolean isEnabled(String name) {
		synchronized (devInfo) {
			HashMap info = devInfo.get(name);
			return info != null && "true".equals(info.get("Enable"));
		}
	}
}
