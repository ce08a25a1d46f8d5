package com.talnovan.frame.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.ui.dialog.CropDialog;

import java.io.File;

import org.lorralix.view.manager.BaseActivity;
import org.lorralix.view.manager.ViewParam;

/**
 * Gets a picture for the avatar: the system's picker (action "pick_photo") or its camera
 * ("take_photo"), then hands the picture's Uri to CropDialog, whose crop goes on as event 4102.
 * It closes with the crop dialog, or when no picture comes back.
 */
public class GetPhotoActivity extends BaseActivity implements DialogInterface.OnDismissListener {

	private Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent;
		if ("take_photo".equals(getIntent().getAction())) {
			cameraUri = Uri.fromFile(new File(AppEnvironment.imageDir, "camera.jpg"));
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri = cameraUri != null ? cameraUri : data == null ? null : data.getData();
		if (resultCode != RESULT_OK || uri == null) {
			finish();
			return;
		}
		CropDialog dialog = new CropDialog(this, 0);
		ViewParam param = new ViewParam();
		param.data = uri;
		dialog.setParam(param);
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}
}
