/*
 * Handles downloaded image bytes for BitmapCache. On a good response, each pending request whose
 * key equals the response index is decoded, its bytes are saved to disk, its bitmap is stored in
 * memoryCache and it is shown in its view. On an error or empty content, each matching request's
 * callback gets null instead. Matching entries are then removed from pendingRequests under its
 * lock.
 */
package com.talnovan.e.imagecache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.os.Build;

import com.talnovan.net.http.ByteResponseHandler;

import java.io.IOException;
import java.lang.ref.SoftReference;

class DecodeCallback extends ByteResponseHandler {

	final BitmapCache cache;
	
	DecodeCallback(BitmapCache cache) {
		this.cache = cache;
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1) 
	@Override
	public boolean handleResponse(byte[] content, int errorCode, String error, int index, boolean fromCache) {
		Bitmap bitmap=null;
		if ((errorCode == 0) && (content != null) && (content instanceof byte[]))//错误码是0
			{
			synchronized (BitmapCache.pendingRequests) {
				for (int i = 0; i < BitmapCache.pendingRequests.size(); i++) {
					final PendingRequest p = (PendingRequest) BitmapCache.pendingRequests.get(i );
					if (p.getKey() == index) {
						bitmap = null;
						try {
							// Uses the same sampling rule as loadFromDisk, applied to the bytes in
							// memory; with no positive target size the decode runs at full size.
							float sampleSize = 1;
							try {
								if(p.getReqWidth() > 0 && p.getReqHeight() > 0) {
									BitmapRegionDecoder d = BitmapRegionDecoder.newInstance(content, 0, content.length, false);
									int w = d.getWidth();
									int h = d.getHeight();
									d.recycle();
									float widthRatio = (float)w / p.getReqWidth();
									sampleSize = (float)h / p.getReqHeight();
									// 取宽高比例中较小的一个
									if(!(widthRatio > sampleSize)) {
										sampleSize = widthRatio;
									}
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = (int)sampleSize;
							bitmap = BitmapFactory.decodeByteArray(content, 0, content.length, options);
						} catch (Throwable t) {
						}
						// A decode failure of any kind, out-of-memory included, leaves bitmap null
						// and reaches the null callback below.
						if(bitmap != null) {
							if ((content != null) && (content instanceof byte[])) {
								cache.saveToDisk(index, content);
							}
							BitmapCache.memoryCache.put(index,new SoftReference(bitmap));
							cache.cacheBitmap(index, bitmap);
							// If the weakly held view is gone, the bitmap is still cached but is
							// neither shown nor reported through the callback.
							if (p.getView() != null) {
								cache.bindView(index, p.getView(),p.getUrl());
								if(p.isRoundCorners()){
									bitmap = BitmapCache.toRoundedBitmap(bitmap);
								}
								if (p.getCallback() != null) {
									p.getCallback().onBitmapReady(bitmap, index);
								}
								p.getView().setImageBitmap(bitmap);
							}
						} else {
							if (p.getCallback() != null) {
								p.getCallback().onBitmapReady(null, index);
							}
							}
						
						// 移除this请求
						BitmapCache.pendingRequests.remove(i);
						// Steps back so the entry moved into slot i by the removal is not skipped.
						i--;
					}
				}
			}
		}else {
			synchronized (BitmapCache.pendingRequests) {
				for (int i = 0; i < BitmapCache.pendingRequests.size(); i++) {
					final PendingRequest p = (PendingRequest) BitmapCache.pendingRequests.get(i);
					if (p.getKey() == index) {
						// 调用callback，告知失败
						if (p.getCallback() != null) {
							p.getCallback().onBitmapReady(null, index);
						}
						// 移除this请求
						BitmapCache.pendingRequests.remove(i);
						i--;
					}
				}
			}
		}
		// Returns false on every path.
		return false;
	}

}
