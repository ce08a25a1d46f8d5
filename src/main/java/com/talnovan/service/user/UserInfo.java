package com.talnovan.service.user;

import java.io.Serializable;

import com.talnovan.event.AppLogger;
import com.talnovan.util.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {
	public long userId = 0;
	public String sessionId = "";
	public String username = "";
	public String phone = "";
	public boolean phoneVerified = false;
	public String email = "";
	public boolean emailVerified = false;
	public String nickname = "";
	public String avatar = "";
	public String background = ""; //背景
	public String address = ""; //地址
	public int sex = 2;
	public String sign = "";
	public int coin = 0;
	public int diamond = 0;
	public int status = 2;
	public long createTimestamp = 0;
	public long registerTimestamp = 0;
	public int type = 0;
	public boolean hasCreateGuild = false; //是否已经创建公会
	
	/**
	 * Builds the wire form. A JSONException is only printed, so the returned object may lack the
	 * keys after the failing put.
	 */
	public JSONObject toJson(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", userId);
			obj.put("session_id", sessionId);
			obj.put("username", username);
			obj.put("phone", phone);
			obj.put("phone_verified", phoneVerified);
			obj.put("email", email);
			obj.put("email_verified", emailVerified);
			obj.put("nickname", nickname);
			obj.put("avatar", avatar);
			obj.put("sex", sex);
			obj.put("sign", sign);
			obj.put("coin", coin);
			obj.put("diamond", diamond);
			obj.put("status", status);
			obj.put("create_timestamp", createTimestamp);
			obj.put("register_timestamp", registerTimestamp);
			obj.put("type", type);			
			obj.put("hasCreateGuild", hasCreateGuild);
			obj.put("address", address);
			// The key is spelled "backgroud" exactly as fromJson reads it. Rename both together or
			// background is lost on a round trip.
			obj.put("backgroud", background);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Overwrites every field from obj: absent strings become empty, absent numbers zero and flags
	 * false, except sessionId, which keeps its value. A null obj throws inside the try, so no
	 * field changes.
	 */
	public void fromJson(JSONObject obj){
		// 只记录uid，避免把session id等敏感信息写入日志
		AppLogger.logInfo("usermanager", "aa = "+(obj == null ? null : obj.optLong("uid")));

		try {
			userId = obj.optLong("uid");
			sessionId = obj.optString("session_id", sessionId);
			username = obj.optString("username");
			phone = obj.optString("phone");
			phoneVerified = obj.optBoolean("phone_verified");
			email = obj.optString("email");
			emailVerified = obj.optBoolean("email_verified");
			nickname = obj.optString("nickname");
			avatar = obj.optString("avatar");
			// Missing sex or status falls back to 2, matching the field defaults.
			sex = obj.optInt("sex", 2);
			sign = obj.optString("sign");
			coin = obj.optInt("coin");
			diamond = obj.optInt("diamond");
			status = obj.optInt("status", 2);
			createTimestamp = obj.optLong("create_timestamp");
			registerTimestamp = obj.optLong("register_timestamp");
			type = obj.optInt("type");		
			hasCreateGuild = obj.optBoolean("hasCreateGuild");
			address = obj.optString("address");
			background = obj.optString("backgroud");

			// 没有uid时改用id
			if(0 == userId){
				userId = obj.optLong("id");
			}
			
			// 没有nickname时改用nick_name
			if(StringHelper.isBlank(nickname)){
				nickname = obj.optString("nick_name");
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
