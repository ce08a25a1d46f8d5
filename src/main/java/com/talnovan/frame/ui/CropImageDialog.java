/*
 * Shows an image from a content Uri in a crop view and saves the selected region as a JPEG. onShow
 * decodes the Uri carried in the view data, sampled down toward screen size, and hands the bitmap
 * to the crop view. The buttons reset, restore or rotate it through onClick. Saving snapshots this
 * view's drawing cache and cuts out the crop rectangle. It writes the result to a fixed file,
 * posts the path on the event bus and dismisses the dialog, so setDialog must be called before a
 * save completes.
 */
package com.talnovan.frame.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.callback.EventBus;
import com.talnovan.ui.crop.CropImageView;
import com.talnovan.util.Toaster;
import com.talnovan.e.imagecache.BitmapDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lorralix.view.manager.ManagedView;

public class CropImageDialog extends ManagedView implements View.OnClickListener {

	private Button btnSave;

	private Button btnReset;
	private Button btnRestore;

	private Button btnRotateLeft;
	private Button btnRotateRight;
	private CropImageView cropView;
	/**
	 * Path of the crop file. It is set just before writing and is the payload that
	 * finishWithResult posts.
	 */
	String imagePath;

	private Dialog dialog;

	private int mode;

	/** for cut image Width */
	private int imageWidth;
	/** for cut image Height */
	private int imageHeight;

	public CropImageDialog(Context context, int mode) {
		super(context);
		this.mode = mode;
	}

	private void showLoadError() {
	}

	/**
	 * Decodes the image behind the given Uri, downsampled to fit the given
	 * size. Returns null if it cannot be decoded.
	 */
	protected Bitmap decodeScaledBitmap(Uri uri, int dstWidth, int dstHeight) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			ContentResolver resolver = getContext().getContentResolver();
			// The first pass reads only the image bounds into options, without allocating pixels,
			// so the sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			BitmapFactory
					.decodeStream(new BufferedInputStream(in, 16 * 1024), null, options);
			in.close();
			options.inJustDecodeBounds = false;
			// calculateInSampleSize compares the bounds just read with the target size. A larger
			// sample size decodes a proportionally smaller bitmap; for example, 2 halves each
			// side.
			options.inSampleSize = BitmapDecoder
					.calculateInSampleSize(options, dstWidth, dstHeight);
			in = resolver.openInputStream(uri);
			// The second pass decodes pixels from a freshly opened stream, because the bounds pass
			// has consumed the first one.
			bitmap = BitmapFactory.decodeStream(new BufferedInputStream(
					in, 16 * 1024), null, options);
			in.close();
		} catch (Exception e) {

		} catch (Error e) {

		}

		// Null when opening, sizing or decoding failed. That includes an Error such as
		// OutOfMemoryError, because both catch blocks leave bitmap unset.
		return bitmap;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setContentView(R.layout.cropimage);
		cropView = (CropImageView) findViewById(R.id.crop);

		btnReset = (Button) findViewById(R.id.btn_reserve);
		btnRestore = (Button) findViewById(R.id.btn_resume);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnRotateLeft = (Button) findViewById(R.id.btn_rotate_left);
		btnRotateRight = (Button) findViewById(R.id.btn_rotate_right);

		btnReset.setOnClickListener(this);
		btnRestore.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnRotateLeft.setOnClickListener(this);
		btnRotateRight.setOnClickListener(this);
	}

	/** Cuts the crop frame out of the drawing cache and saves it as a JPEG. */
	void saveCroppedImage() {
		Bitmap croppedImage = null;
		try {
			// Turning the drawing cache off and on again discards any old snapshot, so
			// getDrawingCache renders the view as it looks now, after rotations.
			setDrawingCacheEnabled(false);
			setDrawingCacheEnabled(true);
			croppedImage = Bitmap.createBitmap(getDrawingCache());
			// The crop bounds are used as pixel positions in this view's snapshot, and the width
			// is right minus left; for example, left 40 and right 440 give 400. Bounds outside the
			// snapshot, or a zero size, make createBitmap throw, which the catches turn into null.
			croppedImage = Bitmap.createBitmap(croppedImage, cropView
					.getCropLeft(), cropView.getCropTop(), cropView
					.getCropRight()
					- cropView.getCropLeft(), cropView.getCropBottom()
					- cropView.getCropTop());
		} catch (Exception e) {
			croppedImage = null;
		} catch (Error e) {
			croppedImage = null;
		}

		// Any failure above leaves the dialog open and posts nothing.
		if (croppedImage == null) {
			Toaster.showToast(getContext().getString(
					R.string.alert_crop_image_failed));
			return;
		}

		{
			AppEnvironment.canWriteSdcard();
			getContext().getCacheDir().getPath();

			// The file name is fixed, so each save replaces the previous crop. Any existing file
			// is deleted before writing.
			File file = new File(AppEnvironment.imageDir, "t_bak");
			imagePath = file.getPath();
			if (file.exists()) {
				file.delete();
			}
			try {
				OutputStream out = new FileOutputStream(file);
				croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();

			} catch (IOException e) {
				e.printStackTrace();
				Toaster.showToast(getContext().getString(
						R.string.alert_crop_image_failed));
				// A write failure returns before finishWithResult, so the dialog stays open and no
				// event is posted.
				return;
			}
			finishWithResult();

		}

	}

	/**
	 * Posts event 4102 with the saved path as its payload, then closes the dialog given to
	 * setDialog.
	 */
	public void finishWithResult() {

		EventBus.getInstance().post(4102, 0, 0, imagePath);
		dialog.dismiss();
	}

	@Override
	public void onShow() {
		super.onShow();

		cropView
				.setNeedDash(false);

		try {
			// Screen width and height in pixels are the decode target, so large images are sampled
			// down to roughly screen size.
			int maxWidth = getResources().getDisplayMetrics().widthPixels;
			int maxHeight = getResources().getDisplayMetrics().heightPixels;
			// View data of any other type leaves the crop view without a bitmap.
			if (viewParam.data instanceof Uri) {
				Bitmap original = decodeScaledBitmap((Uri) viewParam.data,
						maxWidth, maxHeight);
				if (original == null) {
					showLoadError();
					return;
				}
				imageWidth = original.getWidth();
				imageHeight = original.getHeight();
				cropView.setBitmap(original, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getTag() {
		return "CropView";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_reserve:
			cropView.reset();
			break;
		case R.id.btn_resume:
			cropView.restore();
			break;
		case R.id.btn_save:
			saveCroppedImage();
			break;
		case R.id.btn_rotate_left:
			// Negative degrees turn the image left. postInvalidate requests a redraw so the new
			// angle appears.
			cropView.rotateBy(-90);
			cropView.postInvalidate();
			break;
		case R.id.btn_rotate_right:
			cropView.rotateBy(90);
			cropView.postInvalidate();
			break;
		}
	}

	/**
	 * Must receive the hosting dialog before a save finishes, because finishWithResult dismisses
	 * it.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

}
