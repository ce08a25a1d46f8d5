package com.talnovan.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code, 0 when it cannot be read.
 */
public class VersionHelper {

	public static long getVersionCode(Context context) {
		if (context == null) {
			return 0;
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
