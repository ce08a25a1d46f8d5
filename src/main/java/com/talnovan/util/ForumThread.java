/*
 * Thread record parsed from a JSON object. It reads the nested forum through Forum.parseJson(),
 * the ids, text, picture URLs, flags and counters, and the author fields from nested user. Missing
 * keys give 0, false or empty values, and a null object keeps the field defaults.
 */
package com.talnovan.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumThread
{
  /**
   * Created up front, so forum is non-null even when the JSON has no "forum" object.
   */
  public Forum forum = new Forum();
  public long threadId = 0;
  public String subject = "";
  public String content = "";
  public String htmlContent = "";
  public ArrayList<String> pictures = new ArrayList<String>();
  public String linkUrl = "";
  
  public boolean isElite = false;
  public boolean isTop = false;
  public boolean isClosed = false;
  public long createTime = 0;
  public int replies = 0;
  public int recommends = 0;
  public int pageview = 0;
  public boolean isRecommend = false;
  public boolean isFav = false;
  
  public long userId = 0;
  public String nickname = "";
  public String avatar = "";
	
  /**
   * This constructor does not read it from JSON, so it stays a default UserRole.
   */
  public UserRole permissions = new UserRole();

  public ForumThread()
  {

  }
  
  public ForumThread(JSONObject obj)
  {
	  if(obj != null)
	  {
		  JSONObject fObj = obj.optJSONObject("forum");
		  if(fObj != null)
		  {
			  forum.parseJson(fObj);
		  }
		  
		  threadId = obj.optLong("tid", 0);
		  subject = obj.optString("subject");
		  content = obj.optString("content");
		  
		  try
		  {
			// Plain content is run through StringHelper.decodeHtmlEntities. If that throws, the
			// raw text from the JSON is kept.
			content = StringHelper.decodeHtmlEntities(content);
		  }
		  catch(Exception ex)
		  {
			  
		  }
		  
		  htmlContent = obj.optString("html_content");
		  JSONArray array = obj.optJSONArray("pic");
		  // Picture URLs are appended in array order to the list created with the object.
		  if(array != null && array.length() > 0)
		  {
			  for(int i = 0; i < array.length(); i ++)
			  {
				  pictures.add(array.optString(i));
			  }
		  }
		  
		  linkUrl = obj.optString("link_url");
		  isElite = obj.optBoolean("is_elite", false);
		  isTop = obj.optBoolean("is_top", false);
		  isClosed = obj.optBoolean("is_closed", false);
		  createTime = obj.optLong("create_time", 0);
		  replies = obj.optInt("replies", 0);
		  recommends = obj.optInt("recommends", 0);
		  pageview = obj.optInt("pageview", 0);
		  isRecommend = obj.optBoolean("is_recommend", false);
		  isFav = obj.optBoolean("is_fav", false);
		  
		  // Author fields keep 0 and empty strings when "user" is absent.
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
