/*
 * Holds a user's profile as public fields and converts it to and from a JSONObject. toJson writes
 * each field under a fixed key, and fromJson reads the same keys back, so a toJson result fed to
 * fromJson restores the fields. fromJson also accepts the key names id and nick_name when the main
 * ones are missing or empty.
 */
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
	/**
	 * Defaults of 2 for sex and status match the fallbacks fromJson uses when those keys are
	 * absent.
	 */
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
	 * Builds a new object on each call; keys are snake_case except hasCreateGuild.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("uid", userId);
			json.put("session_id", sessionId);
			json.put("username", username);
			json.put("phone", phone);
			json.put("phone_verified", phoneVerified);
			json.put("email", email);
			json.put("email_verified", emailVerified);
			json.put("nickname", nickname);
			json.put("avatar", avatar);
			json.put("sex", sex);
			json.put("sign", sign);
			json.put("coin", coin);
			json.put("diamond", diamond);
			json.put("status", status);
			json.put("create_timestamp", createTimestamp);
			json.put("register_timestamp", registerTimestamp);
			json.put("type", type);			
			json.put("hasCreateGuild", hasCreateGuild);
			json.put("address", address);
			json.put("backgroud", background);
		} catch (JSONException e) {
			// On a JSONException the keys put so far are kept and the partial object is still
			// returned.
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Overwrites every field from json: absent strings become empty, absent numbers zero and flags
	 * false, except sessionId, which keeps its value. A null json throws inside the try, so no
	 * field changes.
	 */
	public void fromJson(JSONObject json){
		// 只记录uid，避免把session id等敏感信息写入日志
		AppLogger.logInfo("usermanager", "aa = "+(json == null ? null : json.optLong("uid")));

		try {
			userId = json.optLong("uid");
			sessionId = json.optString("session_id", sessionId);
			username = json.optString("username");
			phone = json.optString("phone");
			phoneVerified = json.optBoolean("phone_verified");
			email = json.optString("email");
			emailVerified = json.optBoolean("email_verified");
			nickname = json.optString("nickname");
			avatar = json.optString("avatar");
			// Absent sex or status fall back to 2, like the field initialisers, while the other
			// ints become 0.
			sex = json.optInt("sex", 2);
			sign = json.optString("sign");
			coin = json.optInt("coin");
			diamond = json.optInt("diamond");
			status = json.optInt("status", 2);
			createTimestamp = json.optLong("create_timestamp");
			registerTimestamp = json.optLong("register_timestamp");
			type = json.optInt("type");		
			hasCreateGuild = json.optBoolean("hasCreateGuild");
			address = json.optString("address");
			background = json.optString("backgroud");

			// 没有uid时改用id
			if(0 == userId){
				userId = json.optLong("id");
			}
			
			// 没有nickname时改用nick_name
			if(StringHelper.isBlank(nickname)){
				nickname = json.optString("nick_name");
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
