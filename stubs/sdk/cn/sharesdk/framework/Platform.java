package cn.sharesdk.framework;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (see ShareSDK). showUser signs a user in as the platform's
 * sign-in would: on a background thread, like the real SDK, it makes a user with an id and a token
 * of its own for that call, keeps them in getDb() and answers the listener's onComplete with action
 * 8 (user info) and the user's profile.
 */
public class Platform {

	public static final int ACTION_USER_INFOR = 8;

	private static final SecureRandom random = new SecureRandom();

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** There is no platform client app to sign in through here, so this changes nothing. */
	public void SSOSetting(boolean disable) {
	}

	public PlatformDb getDb() {
		return db;
	}

	public void showUser(String account) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				db.userId = String.format("%032X", new BigInteger(128, random));
				db.token = String.format("%032X", new BigInteger(128, random));
				db.userName = name + "用户" + db.userId.substring(28);
				db.userGender = "男";
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("nickname", db.userName);
				res.put("gender", db.userGender);
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		}, "sharesdk-" + name).start();
	}
}
