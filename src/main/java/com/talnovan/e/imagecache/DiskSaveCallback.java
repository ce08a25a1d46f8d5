/*
 * Writes any non-null response body to disk under the response index through the cache, and always
 * returns false.
 */
package com.talnovan.e.imagecache;

import com.talnovan.net.http.ByteResponseHandler;

class DiskSaveCallback extends ByteResponseHandler {

	final BitmapCache cache;
	
	DiskSaveCallback(BitmapCache cache) {
		this.cache = cache;
	}
	
	@Override
	public boolean handleResponse(byte[] content, int code, String error, int index, boolean fromCache) {
		if(content != null) {
			cache.saveToDisk(index, content);
		}
		return false;
	}

}
