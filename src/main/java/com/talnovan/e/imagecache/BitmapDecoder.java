/*
 * Computes a BitmapFactory sample size for a target size and decodes a file with it. decodeSampled
 * reads the bounds first, calls calculateInSampleSize and then does the real decode.
 */
package com.talnovan.e.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnovan.event.AppLogger;

/**
 * 图片解码器
 * 
 */
public class BitmapDecoder {

	/**
	 * 计算最佳缩放比列
	 * 
	 * @param opt
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		final int height = opt.outHeight;
		final int width = opt.outWidth;
		int inSampleSize = 1;

		// Example: 2000x500 for 100x100 starts at round(500/100)=5. It then grows while the pixels
		// per sample exceed twice the target area (20000): 5, 6 and 7 fail, and 8 gives 15625.
		// Images within the target stay at 1.
		if (width > reqWidth || height > reqHeight) {
			if (width > height) {
				inSampleSize = Math.round((float) height / reqHeight);
			} else {
				inSampleSize = Math.round((float) width / reqWidth);
			}

			final float totalPixels = width * height;
			final float maxTotalPixels = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > maxTotalPixels) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 解码一个缓存的文件成位图 使用默认格式 android.graphics.Bitmap.Config.ARGB_8888
	 * 
	 * @param path
	 * @param reqSize
	 * @param format
	 * @return
	 */
	public static Bitmap decodeSampled(String path, Size reqSize, Bitmap.Config format) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqSize.getWidth(), reqSize.getHeight());
		options.inJustDecodeBounds = false;
		if (format != null) {
			options.inPreferredConfig = format;
		}
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (Throwable e) {
			AppLogger.logDebug(e.getMessage(), e.toString());
			return null;
		}
	}

}
