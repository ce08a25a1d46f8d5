package com.talnovan;

import com.talnovan.callback.EventBus;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.database.VideoDbHelper;
import com.talnovan.net.http.CacheManager;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.FileUtils;
import com.talnovan.util.Toaster;

import java.util.List;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives each test a new Application but keeps the app's own statics: run after each
 * test, this puts the singletons that hold its Application or its state (the video database,
 * the shared toast and the cache of server answers among them), the start-up flag, the app's
 * folder and the event bus's listeners back to a fresh install's for the next one.
 */
public final class AppState {

	public static void reset() {
		ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
		ReflectionHelpers.setStaticField(AppEnvironment.class, "instance", null);
		AppEnvironment.initialized = false;
		ReflectionHelpers.setStaticField(ServiceConfig.class, "instance", null);
		ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
		FileUtils.deleteRecursively(AppEnvironment.rootDir);
		VideoDbHelper videoDb = ReflectionHelpers.getStaticField(VideoDbHelper.class, "instance");
		if (videoDb != null) {
			videoDb.close();
			ReflectionHelpers.setStaticField(VideoDbHelper.class, "instance", null);
		}
		ReflectionHelpers.setStaticField(Toaster.class, "toast", null);
		((Map<?, ?>) ReflectionHelpers.getField(EventBus.getInstance(), "listenersByType")).clear();
		ReflectionHelpers.setStaticField(
				ReflectionHelpers.loadClass(AppState.class.getClassLoader(), "com.talnovan.frame.ui.dialog.DMCommonDialog"),
				"showing", false);
		// Emptied, not dropped: an image answer that arrives after its test ended still finds them.
		Map<?, ?> memoryCache = ReflectionHelpers.getStaticField(BitmapCache.class, "memoryCache");
		if (memoryCache != null) {
			memoryCache.clear();
		}
		List<?> pendingRequests = ReflectionHelpers.getStaticField(BitmapCache.class, "pendingRequests");
		if (pendingRequests != null) {
			synchronized (pendingRequests) {
				pendingRequests.clear();
			}
		}
		ReflectionHelpers.setStaticField(BitmapCache.class, "instance", null);
		LoginActivity.current = null;
		ReflectionHelpers.setStaticField(CacheManager.class, "instance", null);
	}
}
