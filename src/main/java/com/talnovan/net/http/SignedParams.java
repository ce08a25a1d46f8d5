/*
 * Turns its own fields into a URL-encoded query string that ends in a sign parameter. It first
 * adds appid, builds the query in the object's key order, then signs the keys sorted by name with
 * unencoded values, followed by apiKey when it is not blank and then the fixed sign key.
 */
package com.talnovan.net.http;

import com.talnovan.util.FileNameEncoder;
import com.talnovan.util.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带签名的请求参数。
 * <p>签名计算：将所有参数（含appid）按参数名升序排列，按key1value1key2value2的形式拼接，
 * 如有apiKey则拼接到尾部，再拼接签名密钥，对结果进行编码得到签名值。</p>
 * 签名值以sign参数附在URL编码后的请求参数后面。
 */
public class SignedParams extends JSONObject {
	public String toSignedQueryString(String apiKey)
	{	
		//添加APPID.
		try {
			this.put("appid", "YOUR_APP_ID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		List<String> keys = new ArrayList<String>();
		Iterator<String> it = this.keys();
		StringBuilder builder = new StringBuilder();
		while(it.hasNext())
		{
			String key = it.next();
			keys.add(key);
			String value = this.optString(key);
			if(value != null)
			{
				if(builder.length() > 0)
				{
					builder.append("&");
				}
				builder.append(key);
				builder.append("=");
				try{
					builder.append(URLEncoder.encode(value,"utf-8"));
				}catch(UnsupportedEncodingException ex){
					
				}	
			}
		}
		// Only the signature uses sorted order. For example, fields b=2 and a=1 sign as a1, then
		// appid and its value, then b2, while the query keeps iteration order.
		Collections.sort(keys);
		
		StringBuilder signString = new StringBuilder();
		for(int i = 0;i<keys.size();i++)
		{
			String paramName = keys.get(i);
			String paramValue = optString(paramName);
			signString.append(paramName).append(paramValue);
		}
		
		//sign = paramter... + apikey
		if(!StringHelper.isBlank(apiKey))
		{
			signString.append(apiKey);
		}
		
		signString.append("YOUR_APP_SIGN_KEY");
		
		// The whole input is trimmed, then turned into bytes with the platform charset before
		// encoding.
		String sign = FileNameEncoder.encode(signString.toString().trim().getBytes());
		
		//数据签名
		builder.append("&sign=").append(sign);
		return builder.toString();
	}
}
