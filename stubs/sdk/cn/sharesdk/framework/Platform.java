package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (see ShareSDK). Like the real SDK it answers through the
 * listener the app hands it, after the app's tap and on a background thread, with onError when the
 * app has not set the platform up and enabled it (ShareSDK.setPlatformDevInfo). showUser signs a
 * user in as the platform's sign-in would: the first call makes the platform's user with an id of
 * its own, which later calls keep (the same signed-in user, for as long as the process runs), each
 * call gives a token of its own; it keeps them in getDb() and answers onComplete with action 8
 * (user info) and the user's profile. share keeps the params it is asked to share (lastShared()) and answers onComplete with
 * action 9, or onError when they hold neither a link (url or titleUrl) nor text, which the
 * platform's service refuses.
 */
public class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private static final SecureRandom random = new SecureRandom();
	private static volatile ShareParams lastShared;
	/** The user signed in on each platform, by the platform's name. */
	private static final HashMap<String, String> signedIn = new HashMap<String, String>();

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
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

	/** The params of the last share asked of any platform, null before the first. */
	public static ShareParams lastShared() {
		return lastShared;
	}

	public void showUser(String account) {
		answer(ACTION_USER_INFOR, new Runnable() {
			@Override
			public void run() {
				synchronized (signedIn) {
					if (!signedIn.containsKey(name)) {
						signedIn.put(name, String.format("%032X", new BigInteger(128, random)));
					}
					db.userId = signedIn.get(name);
				}
				db.token = String.format("%032X", new BigInteger(128, random));
				db.userName = name + "用户" + db.userId.substring(28);
				db.userGender = "男";
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("nickname", db.userName);
				res.put("gender", db.userGender);
				listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
			}
		});
	}

	public void share(final ShareParams params) {
		lastShared = params;
		answer(ACTION_SHARE, new Runnable() {
			@Override
			public void run() {
				if (isEmpty(params.url) && isEmpty(params.titleUrl) && isEmpty(params.text)) {
					listener.onError(Platform.this, ACTION_SHARE,
							new IllegalArgumentException(name + " refuses a share with no link and no text"));
				} else {
					listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	/**
	 * The platform's client app takes over only once the app has handled the tap that asked for it:
	 * the work starts after the main thread's current message, on a thread of its own.
	 */
	private void answer(final int action, final Runnable work) {
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (!ShareSDK.isEnabled(name)) {
					listener.onError(Platform.this, action, new IllegalStateException(name + " is not set up"));
				} else {
					work.run();
				}
			}
		}, "sharesdk-" + name);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				thread.start();
			}
		});
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** What the app asks a platform to share. */
	public static class ShareParams {
		String title;
		String titleUrl;
		String text;
		String url;
		String imagePath;
		String imageUrl;
		Bitmap imageData;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public String getTitle() {
			return title;
		}

		public String getTitleUrl() {
			return titleUrl;
		}

		public String getUrl() {
			return url;
		}
	}
}
