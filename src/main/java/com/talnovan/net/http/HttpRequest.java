/*
 * Holds one queued HTTP request: its mode, url, body bytes or file, id, and a new
 * CallbackDispatcher that carries the callback, cache key and expire to the result tasks. The
 * constructor derives isUpload from mode and, for mode 3 with a file, builds the multipart header,
 * footer and content type. A finished flag and equality on requestId let callers track and match
 * requests.
 */
package com.talnovan.net.http;

import java.io.File;

/**
 * 封装网络请求对象
 */
class HttpRequest {
	final HttpRequestQueue client;
	
	/**
	 * 请求ID
	 */
	public int requestId = 0;
	
	/**
	 * HTTP请求模式
	 */
	public int mode = 0;
	
	/**
	 * 请求的资源路径
	 */
	public String url = "";
	
	/**
	 * 请求的缓存键
	 */
	public String cacheKey = ""; 
	
	/**
	 * POST请求实体内容
	 */
	public byte[] data = null;
	
	/**
	 * 请求相关的文件
	 */
	public File file = null;
	
	public String multipartHeader = "";
	
	public String multipartFooter = "";
	
	public String contentType = "";
	
	/**
	 * 是否是文件上传
	 */
 	public boolean isUpload = false;
 	
 	private boolean finished = false;
 	
 	/**
 	 * 管理回调事件
 	 */
 	public CallbackDispatcher dispatcher = null;
 	
	public HttpRequest(HttpRequestQueue client, int mode, String url,
			String cacheKey, int expire, byte[] data, File file,
			int requestId, HttpCallback callback) 
	{
		this.client = client;
		this.requestId = requestId;
		this.mode = mode;
		this.url = url;
		this.cacheKey = cacheKey;
		this.data = data;
		this.file = file;
		this.dispatcher = new CallbackDispatcher(client);
		this.dispatcher.callback = callback;
		// The cache key and expire also go to the dispatcher, which ResponseTask caches the
		// response under.
		this.dispatcher.cacheKey = cacheKey;
		this.dispatcher.expire = expire;
		
		// Modes 1 and 2 mark an upload and modes 3 and 4 do not; any other mode keeps the default
		// false.
		switch(this.mode)
		{
		case 1:
		{
			isUpload = true;
			break;	
		}	
		case 2:
		{
			isUpload = true;
			break;
		}
		case 3:
		{
			isUpload = false;
			break;
		}
		case 4:
		{
			isUpload = false;
			break;
		}
		}
		
		// buildMultipartHeaders reads file's name, so it runs only when a file is given.
		if(this.mode == 3 && file != null)
		{
			buildMultipartHeaders();
		}
		
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	public void markFinished()
	{
		finished = true;
	}
	
	public void buildMultipartHeaders()
	{
		// The boundary is nine dashes followed by the current time in milliseconds, so requests
		// built in the same millisecond share one boundary.
		String boundary = "---------" + System.currentTimeMillis();
		
		contentType = "multipart/form-data; boundary=" + boundary;
		multipartHeader = "--" + boundary;
		multipartHeader += "\r\n";
		multipartHeader += "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"";
		multipartHeader += "\r\n";
		multipartHeader += "Content-Type: application/octet-stream";
		multipartHeader += "\r\n";
		multipartHeader += "\r\n";
		
		multipartFooter = "\r\n--" + boundary + "--\r\n";
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Two requests with the same requestId are equal whatever their url, mode or data.
		return o instanceof HttpRequest && requestId == ((HttpRequest)o).requestId;
	}
}
