/*
 * Holds the static version name, channel code and region; a static block sets region to the last
 * '_'-separated part of the version name.
 */
package com.talnovan.config;

/**
 * Version information
 *
 */
public class VersionInfo {

	/**
	 * Version name.
	 */
	public static String versionName = "MFVCR_1.1.3.00_A_CN";

	 /**
	  * 渠道号
	  */
	 public static String channelCode = "10000";
	 
	 /**
	  * 地区
	  */
	 public static String region = "CN";
	   
	static {

		versionName = "MFVCR_1.1.3.00_A_CN";

		// 地区取版本名最后一段
		if (versionName != null) {
			String[] result;
			String regex = "_";

			try {
				result = versionName.split(regex);
				int i = result.length;
				if ((result != null) && (i > 0)) {
					region = result[i - 1];
				}
			} catch (Exception e) {

			}
		}
	}
}
