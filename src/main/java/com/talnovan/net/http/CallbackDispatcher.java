/*
 * Carries one request's callback and cache settings, and hands download progress, upload progress
 * and results to the main thread by posting a task through a Handler bound to the main Looper. The
 * tasks read callback, cacheKey and expire when they run, not when they are posted.
 */
package com.talnovan.net.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 用于管理回调函数，回调在主线程中执行
 */
class CallbackDispatcher {
	final HttpRequestQueue client;
	public String cacheKey = "";
	/**
	 * An expire above zero lets ResponseTask cache byte responses under cacheKey for that many
	 * seconds.
	 */
	public int expire = 0;
	public HttpCallback callback = null;
	
	CallbackDispatcher(HttpRequestQueue client)
	{
		this.client = client;
	}
	
	public void postProgress(final int type, final long current, final long total)
	{
		new Handler(Looper.getMainLooper()).post(new DownloadProgressTask(this, type, current, total));
	}
	
	public void postResult(final Object response, final int errorCode,
			final String errorMsg, final int extra)
	{
		new Handler(Looper.getMainLooper()).post(new ResponseTask(this,response,errorCode,errorMsg,extra));
	}
	
	public void postUploadProgress(final int type, final long current, final long total)
	{
		new Handler(Looper.getMainLooper()).post(new UploadProgressTask(this, type, current, total));
	}
}
