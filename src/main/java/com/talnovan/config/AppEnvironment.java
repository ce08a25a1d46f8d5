/*
 * Holds process-wide static state: the application context, storage paths on external storage and
 * startup flags. A static block picks the root directory, and the path fields declared after it
 * derive from that choice. init() on the singleton runs the startup sequence once, covering
 * directories, channel code, device info, update info, user state, service config, the network
 * receiver, the service locator and user videos. buildEncodedParams packs user, version and device
 * fields into one Base64 string.
 */
package com.talnovan.config;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.talnovan.event.AppLogger;
import com.talnovan.net.http.NetworkMonitor;
import com.talnovan.service.logic.MFReceiver;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.user.ServiceLocator;
import com.talnovan.update.UpdateInfo;
import com.talnovan.util.DeviceInfo;
import com.talnovan.util.StringHelper;
import com.talnovan.util.UserVideoLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class AppEnvironment {

	
	
	public static final String nullValue = null;


	
	public static boolean debugEnabled = false;
	
	private static AppEnvironment instance = null;

	private AppEnvironment() {

	}

	public static synchronized AppEnvironment getInstance() {

		if (instance == null) {
			instance = new AppEnvironment();
		}
		return instance;
	}

	/**
	 * getStringRes, loadChannelCode and registerNetworkReceiver dereference this, so it must be
	 * assigned before they run.
	 */
	public static Application application = null;		// 程序上下文
	public static String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();     // SDcard 根目录
	public static String appDirName = "talnovan";
	public static String rootDir = sdcardRoot.concat("/").concat(appDirName);    // 应用根目录
	static {
		try {
			String dir = rootDir.endsWith("/") ? rootDir : rootDir.concat("/");
			File appDir = new File(dir);
			if (!appDir.exists()) {
				// 旧的 selritra 目录存在时改名沿用
				String selritraDir = sdcardRoot.concat("/").concat("selritra");
				File source = new File(selritraDir);
				if (source.exists()) {
					// A successful rename turns the old directory into the new one; if the rename
					// fails, the old path is kept as the root so its contents stay in use.
					if (!source.renameTo(appDir)) {
						rootDir = selritraDir;
					}
				}
				else if (!appDir.mkdirs() && canWriteSdcard()) {
					// Reached when the directory could not be created although the card root is
					// writable; the name and path are set to the default "talnovan" values.
					appDirName = "talnovan";
					rootDir = sdcardRoot.concat("/").concat(appDirName);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static initializers run in textual order, so these paths are built after the block above and
	 * use whatever rootDir it settled on; all but logDir end with a slash.
	 */
	public static String fileDir = rootDir.concat("/file/");    // 文件目录
	public static String chatDir = rootDir.concat("/chat/");    // 聊天目录
	public static String imageDir = rootDir.concat("/images/");   // 图片目录
	public static String videoDir = rootDir.concat("/video/");   // 视频目录
	public static String voiceDir = rootDir.concat("/voices/");   // 语音目录
	public static String errorDir = rootDir.concat("/error/");   // 错误日志目录
	public static String toolsDir = rootDir.concat("/tools/");	 // 工具目录
	public static String logDir = rootDir.concat("/logs");		 // 日志目录

	public static String getStringRes(int resId) {
		return application.getString(resId);
	}

	public static boolean	ready = false;

	public static String cachedValue = null;

	/**
	 * Creates only the image, video and file directories; existing ones are left alone, and a
	 * failed mkdirs is not reported.
	 */
	public static void initDirectories() {
		try {
			File dir = new File(imageDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(videoDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(fileDir);
			if (!dir.exists()) {
				dir.mkdirs();
				AppLogger.logInfo("devtrace", "paht = "+ dir.getAbsolutePath());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean initialized = false;

	/**
	 * The initialized flag makes the sequence run once; a failure in any step skips the steps
	 * after it, yet the flag is still set, so a later call does not retry.
	 */
	public void init() {

		synchronized (this) {

			if (!initialized) {
				try {

					// create required directories
					initDirectories();


					// load channel code
					loadChannelCode();
					// device info
					DeviceInfo.loadDeviceInfo(AppEnvironment.application);
					// update information
					UpdateInfo.load();
					// User State
					UserManager.getInstance().loadState();
					long uid = UserManager.getInstance().loadUid();
					// Fetches user info when the stored uid is 0 or the session id is blank.
					if((0 == uid) || StringHelper.isBlank(UserManager.getInstance().userInfo.sessionId)) {
						UserManager.getInstance().refreshUserInfo();
					}

					// get service configuration
					ServiceConfig.getInstance().refreshServiceInfo();

					// register network receiver
					AppEnvironment.getInstance().registerNetworkReceiver();

					// service locator
					ServiceLocator.getInstance().initialize();
					ServiceLocator.getInstance().start();
					
					UserVideoLoader.loadUserVideos();
				}
				catch (Exception e) {
					e.printStackTrace();
				} catch (UnsatisfiedLinkError e) {
					e.printStackTrace();
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}

				initialized = true;
			}
		}
	}

	public static String getDefaultValue() {
		return "";
	}

	// 加载渠道码
	public static void loadChannelCode() {

		// Reads the asset "td" as key=value lines and uses only the channelcode entry; e.g. the
		// line "channelcode=20001" sets VersionInfo.channelCode to "20001".
		Map<String, String> map = new HashMap<String, String>();
		InputStream inputStream = null;
		InputStreamReader inputreader = null;
		BufferedReader reader = null;

		try {
			inputStream = application.getAssets().open("td");
			inputreader = new InputStreamReader(inputStream);
			reader = new BufferedReader(inputreader);
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				String[] token = line.split("=");
				// Lines without '=' are skipped, only the text between the first and second '=' is
				// kept as the value, and a repeated key keeps its last value.
				if (token != null && token.length > 1)
					map.put(token[0], token[1]);
			}

			String channelCode = map.get("channelcode");
			// A missing or empty entry, or a missing asset, leaves the existing channel code in
			// place.
			if (!TextUtils.isEmpty(channelCode)) {
				VersionInfo.channelCode = channelCode;
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null)
					reader.close();
				if (inputreader != null)
					inputreader.close();
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean canWriteSdcard() {

		File dir = new File(sdcardRoot);
		return dir.canWrite();
	}

	// 网络状态监听器
	private MFReceiver receiver;
	private IntentFilter intentFilter;

	/**
	 * Registers once per instance: after the first call receiver is non-null and later calls do
	 * nothing.
	 */
	private void registerNetworkReceiver() {


		if (receiver == null) {
			intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
			intentFilter.addAction(Intent.ACTION_SHUTDOWN);
			intentFilter.setPriority(Integer.MAX_VALUE);
			receiver = new MFReceiver();
			application.registerReceiver(receiver, intentFilter);
		}
	}

	/**
	 * Values are concatenated without URL encoding, so uid 5 starts the string with "uid=5&sid=";
	 * Base64.DEFAULT inserts line breaks into the encoded result.
	 */
	public static String buildEncodedParams() {

		String params = "uid=" + UserManager.getInstance().getCurrentUid();
		params += "&sid=" + UserManager.getInstance().getSessionId();
		params += "&cc=" + VersionInfo.channelCode;
		params += "&pf=android";
		params += "&cn=" + NetworkMonitor.getNetworkName();
		params += "&cv=" + VersionInfo.versionName;
		params += "&dt=" + DeviceState.deviceModel;
		params += "&imei=" + DeviceState.imei;
		params += "&imsi=" + DeviceState.imsi;
		params += "&pn=" + DeviceState.packageName;

		return Base64.encodeToString(params.getBytes(), Base64.DEFAULT);
	}
}
