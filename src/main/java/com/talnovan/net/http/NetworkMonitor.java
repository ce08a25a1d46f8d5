/*
 * Each getNetworkType call asks ConnectivityManager for the active network and sorts a connected
 * one by its radio subtype. getNetworkState and getNetworkName read through it on the application
 * context. lastType is static state without locking, written on every read.
 */
package com.talnovan.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talnovan.config.AppEnvironment;

/**
 * Reads the phone's connection. getNetworkType gives 0 for none, 1 to 5 for mobile data (2G, 3G,
 * 4G, other mobile) and 6 for Wi-Fi or cable; the last value read is kept for getNetworkName.
 */
public class NetworkMonitor {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_2G = 1;
	public static final int TYPE_3G = 2;
	public static final int TYPE_4G = 3;
	public static final int TYPE_MOBILE = 4;
	public static final int TYPE_WIFI = 6;

	/**
	 * Indexed by the type codes. Index 5 has no constant and repeats "mobile", and lastType must
	 * lie between 0 and 6 when read.
	 */
	private static final String[] NAMES = {"none", "2g", "3g", "4g", "mobile", "mobile", "wifi"};
	private static int lastType = -1;

	public static int getNetworkType(Context context) {
		int type = TYPE_NONE;
		// A null context, no ConnectivityManager, no active network, or one not yet connected all
		// leave TYPE_NONE.
		ConnectivityManager cm = context == null ? null
				: (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					type = TYPE_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					type = TYPE_3G;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					type = TYPE_4G;
					break;
				default:
					type = TYPE_MOBILE;
				}
			} else {
				// Any connected network type other than mobile counts as Wi-Fi here.
				type = TYPE_WIFI;
			}
		}
		lastType = type;
		return type;
	}

	public static NetworkState getNetworkState() {
		return getNetworkType(AppEnvironment.application) == TYPE_NONE
				? NetworkState.NO_AVALIABLE_NETWORK : NetworkState.NET_WORK_OK;
	}

	public static String getNetworkName() {
		// lastType starts at -1, so only the first call reads the network. Later calls give the
		// name from the most recent read, which may be old.
		if (lastType < 0) {
			getNetworkType(AppEnvironment.application);
		}
		return NAMES[lastType];
	}
}
