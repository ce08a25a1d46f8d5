/*
 * Comment record built from a JSON object: the post id from nested post.pid, the comment id,
 * content and creation time, and the author's id, nickname and avatar from nested user. A null
 * object or missing parts leave the defaults.
 */
package com.talnovan.util;

import org.json.JSONObject;

public class Comment
{
	public int postId = 0;
	public int commentId = 0;
	public long userId = 0;
	public String nickname = "";
	public String avatar = "";
	public String content;
	public long createTime;
	
	public Comment()
	{
		
	}
	
	public Comment(JSONObject obj)
	{
		if(obj != null)
		{
			JSONObject pObj = obj.optJSONObject("post");
			if(pObj != null)
			{
				postId = pObj.optInt("pid", 0);
			}
			commentId = obj.optInt("cid", 0);
			// content has no initializer, so it stays null when the object is built without JSON
			// or from a null object.
			content = obj.optString("content");
			createTime = obj.optLong("create_time", 0);
			
			JSONObject uObj = obj.optJSONObject("user");
			if(uObj != null)
			{
				userId = uObj.optLong("user_id", 0);
				nickname = uObj.optString("nickname");
				avatar = uObj.optString("avatar");
			}
		}
	}
}
