/*
 * Hosts the main screen and, when created, runs a chain of startup checks shown as dialogs: a
 * missing SD card, a failing root shell, then a one-time MIUI permission guide, the Android 4.0
 * version tip and the update offer. The non-MIUI path and the later-run MIUI path both go to
 * showSystemVersionTip, which moves on to showUpdateDialog when the system is new enough. The
 * window keeps the screen on, and capture settings are written to PreferenceStore on every launch.
 */
package com.talnovan.frame.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.talnovan.event.AppLogger;
import com.talnovan.config.PreferenceStore;
import com.talnovan.update.UpdateInfo;
import com.talnovan.util.DeviceInfo;
import com.talnovan.util.FileUtils;
import com.talnovan.frame.ui.main.MainView;
import com.talnovan.frame.ui.dialog.TipDialog;
import com.talnovan.frame.ui.dialog.UpdateDialog;
import com.talnovan.frame.ui.dialog.XiaoMiDialog;
import com.talnovan.frame.ui.dialog.XiaoMiV6Dialog;

import java.io.DataOutputStream;

import org.lorralix.view.manager.BaseActivity;
import org.lorralix.view.manager.ViewParam;

public class MainActivity extends BaseActivity {
	/**
	 * Device identifiers are logged first. A non-MIUI system skips straight to the version tip.
	 */
	private void checkXiaomiPermissions() {
		AppLogger.logInfo("xiaomi", "MA:" + Build.MANUFACTURER + "--device:"
				+ Build.DEVICE + "--product:" + Build.PRODUCT);

		if (!DeviceInfo.isMiui()) {
			showSystemVersionTip();
			return;
		}

		// A missing key reads as true, so only the first MIUI launch gets past this check. The
		// cleared flag is committed before any dialog is built.
		boolean isNeedCheck = PreferenceStore.getInstance().getBoolean("xiaomi", true);

		if (isNeedCheck) {
			// 设置为false,让以后不再提示
			PreferenceStore.getInstance().putBoolean("xiaomi", false);
			PreferenceStore.getInstance().commit();
		} else {
			showSystemVersionTip();
			return;
		}

		int version = DeviceInfo.getMiuiVersionCode();
		// A code from 0 to 5 picks the older dialog. Any other code, such as 8 or a negative
		// value, gets the V6 dialog.
		if (version >= 0 && version <= 5) {
			// 使用5版本提示框
			XiaoMiDialog xiaomi=new XiaoMiDialog(this);
			xiaomi.show();
			xiaomi.setOnDismissListener(new XiaoMiDismissListener(this));
		} else {
			// 使用6版本的提示框
			XiaoMiV6Dialog xiaomi=new XiaoMiV6Dialog(this);
			xiaomi.show();
			xiaomi.setOnDismissListener(new XiaoMiV6DismissListener(this));
		}
	}

	/**
	 * Below Android 4.0 only the tip appears and no update check runs. From 4.0 on, the update
	 * dialog is considered instead.
	 */
	public void showSystemVersionTip() { //显示系统版本提示
		if (!DeviceInfo.isIcsOrLater()) {
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText("");
			dialog.setBodyText("本工具需要系统版本在4.0以上");
			dialog.showRightButton("知道了", new SystemVersionTipListener(this));
			dialog.show();
		} else {
			showUpdateDialog();

		}
	}

	public void showUpdateDialog() { //显示更新对话框
		// UpdateInfo's static fields supply the force flag and the changelog, which is placed
		// after an HTML line break.
		if (UpdateInfo.isNewerVersion()) {
			UpdateDialog dialog = new UpdateDialog(this, UpdateInfo.forceUpdate);			
			dialog.setContent("更新内容: <br>" + UpdateInfo.changelog);
			dialog.show();
		}
	}

	public void showSdCardTip() {
		if (!FileUtils.isSdCardMounted()) {
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText("");
			dialog.setBodyText("本工具需要手机含有SDcard");
			dialog.showRightButton("知道了", new SdCardTipListener(this));
			dialog.show();
		}
	}

	/**
	 * Only an exception from exec or the write shows the root tip, for example when no "su" binary
	 * can be run. The exit status of the process is not read.
	 */
	public void checkRoot() {
		// Kept null until exec returns, so the catch block destroys a process only if one was
		// started.
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			String cmd = "ls";     //此处填写需要运行的命令
			// The trailing exit makes the su shell end after the command, which lets the waiting
			// thread below finish.
			os.writeBytes(cmd + "\n");
			os.writeBytes("exit\n");
			os.flush();
			// The superuser prompt can hold "su", so another thread waits for it to exit and then
			// releases it and its streams.
			final Process su = process;
			new Thread() {
				public void run() {
					try {
						// An interruption is ignored, and the process is destroyed either way.
						su.waitFor();
					} catch (InterruptedException e) {
					}
					su.destroy();
				}
			}.start();
		} catch (Exception e) {
			if (process != null) {
				process.destroy();
			}
			TipDialog dialog = new TipDialog(this);
			dialog.setTitleText("");
			dialog.setBodyText("本工具需要手机ROOT后才可正常使用,请root后再试");
			dialog.showRightButton("知道了", new RootTipListener(this));
			dialog.show();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.logInfo("dipToPixel", "VERION = " + Build.VERSION.SDK_INT);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The main view opens before any dialog, so the tips appear over it. The SD card tip and
		// the root check do not stop the chain, so several dialogs can appear on one launch.
		openView(MainView.class, new ViewParam());
		showSdCardTip();
		checkRoot();
		checkXiaomiPermissions();

		// These values are written on every creation and committed together, overwriting whatever
		// was stored before.
		PreferenceStore.getInstance().putInt("fps", 15);
		PreferenceStore.getInstance().putInt("precent", 50);
		PreferenceStore.getInstance().commit();
	}

	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
