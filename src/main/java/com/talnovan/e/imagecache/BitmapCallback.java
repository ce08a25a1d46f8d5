package com.talnovan.e.imagecache;

import android.graphics.Bitmap;

/**
 * Receives the bitmap for a key (rounded if requested), or null when download or decoding fails.
 */
public interface BitmapCallback {

	/**
	 * 图片准备就绪时触发该方法
	 * @param bitmap 执行decode之后的位图数据（可能为null）
	 * @param key 位图标识
	 */
	public void onBitmapReady(Bitmap bitmap, int key);

}
