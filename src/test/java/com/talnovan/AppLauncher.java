/*
 * Runs the app from SplashActivity under Robolectric with native graphics on a 360x640 dp mdpi
 * screen. It follows each activity the current one starts until none is left, then each dialog
 * still showing. For every screen reached it writes a numbered PNG and prints the texts of the
 * visible TextViews. Before any activity starts, a system property can make the StandIn server
 * offer an update.
 */
package com.talnovan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnovan.config.PreferenceStore;
import com.talnovan.frame.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * The README's start: starts the stand-in server (offering an update when
 * -Dstandin.update.version_code=N is given), runs the app under Robolectric from its launcher
 * activity, follows it to the main screen, saves a PNG of each screen it reaches under
 * target/screens/ and prints the texts shown. It is no test and stays out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher {

	/**
	 * Relative to the working directory the run starts in.
	 */
	private final File screens = new File("target/screens");
	/**
	 * Numbers the files in the order the screens are reached.
	 */
	private int count = 0;

	@BeforeClass
	public static void startServer() {
		StandInServer server = StandIn.server();
		// Given, for example, 7, the server offers version code 7 named "1.7", served from
		// target/app-resources.ap_.
		String offer = System.getProperty("standin.update.version_code");
		if (offer != null) {
			server.updateApk = new File("target/app-resources.ap_");
			server.updateVersionCode = Long.parseLong(offer);
			server.updateVersion = "1." + offer;
			server.updateDescription = "新版本 1." + offer;
		}
	}

	@Test
	public void start() throws Exception {
		screens.mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
		show("splash", activity.getWindow().getDecorView());
		// the splash's 1.5 s, in which start-up's serviceinfo answer arrives
		for (int i = 0; i < 100 && PreferenceStore.getInstance().getString("serviceinfo", "").isEmpty(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		while (true) {
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			// The walk ends at the first screen that starts nothing further.
			if (next == null) {
				break;
			}
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Robolectric only records started intents, so each next screen is built from the
			// recorded one and made visible.
			activity = Robolectric.buildActivity(type, next).setup().visible().get();
			ShadowLooper.idleMainLooper();
			show(type.getSimpleName(), activity.getWindow().getDecorView());
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
			}
		}
	}

	private void show(String name, View root) throws IOException {
		ShadowLooper.idleMainLooper();
		int width = root.getWidth() > 0 ? root.getWidth() : 360;
		int height = root.getHeight() > 0 ? root.getHeight() : 640;
		// A root not laid out yet is measured within 360x640 and laid out at its measured size.
		// The size is kept at least 1x1 so createBitmap gets positive sizes.
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
			width = Math.max(1, root.getMeasuredWidth());
			height = Math.max(1, root.getMeasuredHeight());
			root.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The third screen reached as MainActivity becomes "03-MainActivity.png".
		File file = new File(screens, String.format("%02d-%s.png", ++count, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + name + " (" + file + ")");
		printTexts(root);
	}

	private void printTexts(View view) {
		// A hidden view ends the walk for its whole subtree, so texts inside it are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
