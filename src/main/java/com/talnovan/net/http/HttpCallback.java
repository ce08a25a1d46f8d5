/*
 * Base for request callbacks: subclasses must implement onResult, while shouldCache defaults to
 * false and both progress hooks default to true.
 */
package com.talnovan.net.http;

/**
 * 定义异步调用的回调方法
 */
public abstract class HttpCallback {
	
	/**
	 * 是否将从网络获取的数据给缓存起来
	 */
	public boolean shouldCache()
	{
		return false;
	}

	/**
	 * 获得异步调用的结果
	 */
	public abstract boolean onResult(Object response,int errorCode,String errorMsg, 
			int extra, boolean fromCache);

	/**
	 * 下载进度
	 */
	public boolean onProgress(int type, long current, long total)
	{
		return true;
	}
	
	/**
	 * 上传进度
	 */
	public boolean onUploadProgress(int type,long current,long total)
	{
		return true;
	}
	

}
