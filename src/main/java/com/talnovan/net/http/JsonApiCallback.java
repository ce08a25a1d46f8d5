/*
 * Parses a successful byte response as a JSON object and passes it to handleJsonResponse only when
 * its code field is 0. Every other path passes null json along with a code and message.
 */
package com.talnovan.net.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义基本格式的ＪＳＯＮ返回数据
 * 除了code，message这两个字段，其他字段由业务自己解释
 * <p>格式如下:</p>
 * { 
 * <br>code=value,
 * <br>message=value,
 * <br>data={...}
 * <br>}
 */
public abstract class JsonApiCallback extends HttpCallback{
	
	public abstract boolean handleJsonResponse(JSONObject json,int errcode,
			String errmsg,int extra, boolean fromCache);

	@Override
	public boolean onResult(Object response,int errorCode,String errorMsg,
			int extra,boolean fromCache)
	{
		boolean reload = false;
		if(errorCode == 0 && response != null && response instanceof byte[])
		{
			try {
				JSONObject json = new JSONObject(new String((byte[])response));
				// A response without a code field gets -1 here and so goes down the error branch.
				int code = json.optInt("code", -1);
				String msg = json.optString("message");
				if(code == 0)
				{
					reload = this.handleJsonResponse(json,code,msg,extra,fromCache);
				}
				else
				{
					reload = this.handleJsonResponse(null, code, msg, extra, fromCache);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON is reported as code -1 with a fixed message.
				reload = this.handleJsonResponse(null, -1, "json parse error!", extra, fromCache);
			}
		}
		else
		{
			reload = this.handleJsonResponse(null, errorCode, errorMsg, extra, fromCache);
		}
		return reload;
	}
}
