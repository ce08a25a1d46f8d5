package com.talnovan.config;

/**
 * What DeviceInfo.loadDeviceInfo learns of the phone, sent with every request.
 */
public class DeviceState {
	public static String imei = "";
	public static String imsi = "";
	public static String phoneNumber = "";
	public static String deviceModel = "";
	public static String deviceId = "";
	public static String serialNumber = "";
	public static String packageName = "";
	public static boolean hasDualSim = false;
}
