/*
 * Turns a local image file into a scaled JPEG and uploads it to the mcss upload endpoint.
 * uploadImage decodes a sampled bitmap, compresses it to bytes, writes them to a fixed temp file
 * under AppEnvironment.imageDir and hands that file to HttpRequestQueue.postFile. Both local
 * failure paths report through the same StringCallback with result -1 and a generic error string.
 * The class is a singleton created on the first getInstance call.
 */
package com.talnovan.service.api;

import android.graphics.Bitmap;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.e.imagecache.BitmapDecoder;
import com.talnovan.e.imagecache.Size;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUploader {

	private static ImageUploader instance = null;
	/**
	 * @return the ImageUploader instance
	 */
	public static ImageUploader getInstance() {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}

	private ImageUploader() {
		
	}
	
	/**
	 * Scales the image down, re-encodes it as JPEG into a temp file and uploads it.
	 */
	public void uploadImage(File imgFile, StringCallback callback) {
		// The bitmap is requested for a target size of 720 by 1280; a null result from the decoder
		// goes to the failure branch at the end.
		Size size = new Size(720, 1280);
		Bitmap bm = BitmapDecoder.decodeSampled(imgFile.getAbsolutePath(), size, null);
		if (bm != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG quality is 80, and the bitmap is recycled right after, so it must not be
			// touched once the bytes are taken.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
			bm.recycle();
			byte[] bytes = out.toByteArray();
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every upload reuses the same path and deletes any earlier file first, so two uploads
			// running at once write to one file.
			File tempFile = new File(AppEnvironment.imageDir + "temp");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			try {
				tempFile.createNewFile();
				FileOutputStream outputStream = new FileOutputStream(tempFile);
				outputStream.write(bytes);
				outputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A write error is only printed, so this length check decides the outcome: a missing
			// or empty file reports failure instead of uploading.
			if (tempFile != null && tempFile.exists() && tempFile.length() > 0) {
				String url = ServiceConfig.joinUrl(ServiceConfig.mcssUrl, "upload") + "?from=chat&type=image";
				HttpRequestQueue.getInstance().postFile(url, null, tempFile, 0, callback);
			} else {
				callback.handleString(null, -1, AppEnvironment.getStringRes(R.string.err_oprt_failed), 0, false);
			}
		} else {
			callback.handleString(null, -1, AppEnvironment.getStringRes(R.string.err_oprt_failed), 0, false);
		}
	}
	
}
