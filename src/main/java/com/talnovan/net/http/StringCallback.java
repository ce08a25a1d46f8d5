/*
 * Decodes a byte response with the platform charset and passes it to handleString; any other
 * response gives null.
 */
package com.talnovan.net.http;

/**
 * 用于处理将结果返回给字符串的回调方法
 */
public abstract class StringCallback extends HttpCallback {

	@Override
	public boolean onResult(Object response, int errorCode, String errorMsg,
			int extra, boolean fromCache) 
	{
		if(response != null && response instanceof byte[])
		{
			String string = new String((byte[])response);
			handleString(string,errorCode,errorMsg,extra,fromCache);
		}
		else
		{
			handleString(null,errorCode,errorMsg,extra,fromCache);
		}
		// The value handleString returns is ignored, and this always reports true.
		return true;
	}
	
	public abstract boolean handleString(String response,int errorCode,String errorMsg, 
			int extra, boolean fromCache);

}
