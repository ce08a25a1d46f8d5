/*
 * Signs in with QQ through ShareSDK and relays the result to a single stored LoginCallback.
 * getInstance creates the singleton and its shared config map together. init registers the QQ app
 * settings, stores the callback and asks the platform for the user's profile. ShareSDK then calls
 * onComplete, onError or onCancel on this listener, and each forwards to the stored callback.
 */
package com.talnovan.service.logic;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.event.AppLogger;
import com.talnovan.util.StringHelper;

import java.util.HashMap;

public class QQLoginManager implements PlatformActionListener {

	private static HashMap config;
	private final String accountKey = "QQAcount";
	private LoginCallback callback;

	private static QQLoginManager instance;

	private QQLoginManager() {
	}

	public synchronized static QQLoginManager getInstance() {
		if (instance == null) {
			instance = new QQLoginManager();
			config = new HashMap();
		}
		return instance;
	}

	/**
	 * A null platform returns without notifying the callback; otherwise the result arrives through
	 * this listener's methods.
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	public void init(Context context, LoginCallback callback) {
		ShareSDK.initSDK(context);
		config.put("AppId", "YOUR_QQ_APP_ID");
		config.put("AppKey", "YOUR_QQ_APP_KEY");
		config.put("Enable", "true");
		ShareSDK.setPlatformDevInfo(QQ.NAME, config);
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// set before signing in: the platform may answer on its own thread at once
		this.callback = callback;
		this.authorize(qq);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		AppLogger.logInfo(accountKey, "onCancel");
		if (this.callback != null) {
			this.callback.onCancel();
		}

	}

	@Override
	public void onComplete(Platform platform, int action, HashMap res) {

		// The action only affects logging, and any completion with a non-null map is treated as
		// success.
		if (action == Platform.ACTION_USER_INFOR) {
			Log.d("login", "rplatDB = " + res);
		}
		if (res != null) {
			AppLogger.logInfo("login", res.toString());
			String userName = platform.getDb().getUserName();
			String gender = platform.getDb().getUserGender();
			// Gender maps to 1 unless it is non-blank and differs from the localized male string.
			// A blank value gives 1, the male string gives 1, and any other text gives 2.
			int sex = 1;
			if (!StringHelper.isBlank(gender) && !AppEnvironment.getStringRes(R.string.male).equals(gender)) {
				sex = 2;
			}
			if (this.callback != null) {
				// openid is the platform user id; the photo is passed as null and the region as
				// empty.
				this.callback.onSuccess(platform.getDb().getUserId(), platform.getDb().getToken(),
						userName, null, sex, "");
			}
		} else {
			if (this.callback != null) {
				this.callback.onFailure();
			}
		}

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		AppLogger.logInfo(accountKey, "onError");
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}

}
