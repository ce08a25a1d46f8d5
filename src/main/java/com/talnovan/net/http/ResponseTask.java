package com.talnovan.net.http;

import com.talnovan.event.AppLogger;
import com.talnovan.util.StringHelper;

import java.io.File;

/**
 * 响应请求的任务
 */
class ResponseTask implements Runnable {
	final Object response;
	final int code;
	final String message;
	final int extra;
	final CallbackDispatcher dispatcher;
	
	ResponseTask(CallbackDispatcher dispatcher, final Object response, final int errorCode,
			final String msg, final int extra)
	{
		this.dispatcher = dispatcher;
		this.response = response;
		this.code = errorCode;
		this.message = msg;
		this.extra = extra;
	}
	
	public void run()
	{
		// A byte response is cached whenever cacheKey is non-blank and expire is positive, whether
		// or not logEnabled is true.
		if(response instanceof byte[] && !StringHelper.isBlank(dispatcher.cacheKey) && dispatcher.expire > 0)
		{
			//缓存请求数据
			CacheManager.getInstance().put(dispatcher.cacheKey, (byte[])response,dispatcher.expire);
		}
		if(HttpRequestQueue.logEnabled)
		{
			if(response != null)
			{
				if(response instanceof byte[])
				{
					AppLogger.logInfo("http","errcode:" + code + ";errmsg:" + message + ";DATA:" + new String((byte[])response));
				}
				else if(response instanceof File)
				{
					AppLogger.logInfo("http","errcode:" + code + ";errmsg:" + message + ";DATA:" + ((File)response).getName());
				}
			}	
		}
		// This always passes false as the last argument. A request made without a callback is
		// only cached.
		if(dispatcher.callback != null)
		{
			dispatcher.callback.onResult(response, code,message,extra,false);
		}
	}
}
