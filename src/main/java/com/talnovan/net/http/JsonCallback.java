/*
 * Parses a successful byte response as a JSON object for handleJsonObject. Malformed JSON is
 * reported as -1, and transport errors pass through with null json.
 */
package com.talnovan.net.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends HttpCallback {
	
	@Override
	public boolean onResult(Object response,int errorCode,String errorMsg,
			int extra,boolean fromCache)
	{
		boolean reload = false;
		if(errorCode == 0 && response != null && response instanceof byte[])
		{
			try {
				JSONObject json = new JSONObject(new String((byte[])response));
				// Any parseable object counts as success, with code 0 and an empty message and no
				// check of its fields.
				reload = this.handleJsonObject(json, 0, "", extra,fromCache);
			} catch (JSONException e) {
				e.printStackTrace();
				e.getMessage();
				reload = this.handleJsonObject(null, -1, "json parse error!", extra, fromCache);
			}
		}
		else
		{
			reload = this.handleJsonObject(null, errorCode, errorMsg, extra, fromCache);
		}
		return reload;
	}
	
	public abstract boolean handleJsonObject(JSONObject json,int errcode,String errmsg,
			int extra,boolean fromCache);

}
