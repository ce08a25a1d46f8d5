/*
 * Post record parsed from a JSON object. It reads the id, content, pictures, counters and flag,
 * the nested forum and author, a Comment for each comment_list entry, and the thread id from
 * nested thread.tid. Missing parts keep the defaults.
 */
package com.talnovan.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Post
{
  public long threadId = 0;
  public long postId = 0;
  public String title = "";
  public String content = "";
  public String htmlContent = "";
  public ArrayList<String> pictures = new ArrayList<String>();
  public int recommendCount = 0;
  public int commentCount = 0;
  public int position = 0;
  public long createTime = 0;
  public boolean isRecommend = false;
  
  public Forum forum = new Forum();
  
  public long userId = 0;
  public String nickname = "";
  public String avatar = "";
  
  public ArrayList<Comment> comments = new ArrayList<Comment>();
  
  public Post()
  {
	
  }
  
  public Post(JSONObject obj)
  {
	if(obj != null)
	{
		postId = obj.optLong("pid", 0);
		content = obj.optString("content");
		htmlContent = obj.optString("html_content");
		JSONArray array = obj.optJSONArray("pic");
		if(array != null && array.length() > 0)
		{
			for(int i = 0; i < array.length(); i ++)
			{
				pictures.add(array.optString(i));
			}
		}
		recommendCount = obj.optInt("recommends", 0);
		commentCount = obj.optInt("comments", 0);
		position = obj.optInt("position", 0);
		createTime = obj.optLong("create_time", 0);
		isRecommend = obj.optBoolean("is_recommend", false);
		
		JSONObject fObj = obj.optJSONObject("forum");
		if(fObj != null)
		{
			forum.parseJson(fObj);
		}
		
		JSONObject uObj = obj.optJSONObject("user");
		if(uObj != null)
		{
			userId = uObj.optLong("user_id", 0);
			nickname = uObj.optString("nickname");
			avatar = uObj.optString("avatar");
		}
		
		// The array variable is reused for the comment list after the picture array.
		array = obj.optJSONArray("comment_list");
		if(array != null && array.length() > 0)
		{
			for(int i = 0; i < array.length(); i ++)
			{
				// A non-object entry gives null here, and Comment then keeps its defaults, so the
				// list still gets one entry per array slot.
				JSONObject o = array.optJSONObject(i);
				Comment comment = new Comment(o);
				comments.add(comment);
			}
		}
		
		JSONObject tObj = obj.optJSONObject("thread");
		if(tObj != null)
		{
			threadId = tObj.optLong("tid", 0);
		}
	}
  }
}
