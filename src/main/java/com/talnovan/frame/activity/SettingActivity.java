/*
 * Builds the settings screen and keeps its cache-size label current. onCreate wires both buttons
 * to one View click handler and shows the size. The clean question's buttons go to a second
 * handler, onClick(DialogInterface, int), and only its positive button deletes the image folder,
 * recreates the folders and measures again. Logging out ends the screen.
 */
package com.talnovan.frame.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.ui.dialog.DialogBuilder;
import com.talnovan.service.logic.UserManager;
import com.talnovan.util.FileUtils;
import com.talnovan.util.FolderSizer;
import com.talnovan.util.Toaster;

import java.io.File;

import org.lorralix.view.manager.BaseActivity;

/**
 * Settings: the size of the image cache (AppEnvironment.imageDir) and its cleaning, after a
 * question (dialog_clean_cache); logging out, shown while logged in.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		DialogInterface.OnClickListener {

	private TextView cacheSizeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
		View logout = findViewById(R.id.tv_logout);
		findViewById(R.id.iv_clean_cache).setOnClickListener(this);
		logout.setOnClickListener(this);
		// Visibility is set once at creation and is not checked again while the screen stays open.
		logout.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
		showCacheSize();
	}

	private void showCacheSize() {
		File dir = new File(AppEnvironment.imageDir);
		// A missing folder counts as 0 bytes instead of being measured.
		long size = dir.isDirectory() ? FolderSizer.getInstance().getDirSize(dir) : 0;
		cacheSizeText.setText(FolderSizer.getInstance().formatSize(size));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_clean_cache) {
			// Both buttons use this activity as their listener, so the choice arrives in
			// onClick(DialogInterface, int).
			new DialogBuilder(this).setPositiveButton(getString(R.string.clean_cache), this)
					.setNegativeButton(getString(R.string.cancel), this).create().show();
		} else if (v.getId() == R.id.tv_logout) {
			UserManager.getInstance().logout();
			Toaster.showToast(getString(R.string.account_logout_success));
			finish();
		}
	}

	/** The clean-cache question's buttons. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			FileUtils.deleteRecursively(AppEnvironment.imageDir);
			// The directories are created again after deletion, so imageDir exists again before
			// the size is read, and the label then shows the emptied folder.
			AppEnvironment.initDirectories();
			showCacheSize();
		}
	}
}
