/*
 * Handles the preRegister reply for UserInfoTask. It clears the owner's fetching flag, and on a
 * zero code with a data object it stores the returned session id and uid, persists both and posts
 * event 8196.
 */
package com.talnovan.service.logic;

import com.talnovan.callback.EventBus;
import com.talnovan.net.http.JsonApiCallback;

import java.util.HashMap;

import org.json.JSONObject;

class UserInfoCallback extends JsonApiCallback {

    final UserInfoTask task;

    UserInfoCallback(UserInfoTask task) {
        this.task = task;
    }

    @Override
    public boolean handleJsonResponse(JSONObject rspJson, int code, String message, int extra, boolean fromCache) {
        // Cleared before any check, so a failed or malformed reply still lets refreshUserInfo
        // start a new fetch.
        task.owner.fetching = false;
        if (code != 0 || rspJson == null) {
            return false;
        }
        try {
            JSONObject user = rspJson.optJSONObject("data");
            if (user != null){
            	
            	 String uid=user.optString("uid");
            	 
            	 String sessionId=user.optString("session_id");
            	 
            	 UserManager.getInstance().userInfo.sessionId=sessionId;
            	 
            	 UserManager.getInstance().saveLoginUser();
            	
            	 UserManager.getInstance().saveUid(uid);
            	 
                 EventBus.getInstance().post(8196, 0, 0, 0);
                 
                 HashMap<String, String> paramsStat = new HashMap<String, String>();
                 paramsStat.put("uid", "" + UserManager.getInstance().getCurrentUid());
                
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path returns false, whatever the reply held.
        return false;
    }

}
