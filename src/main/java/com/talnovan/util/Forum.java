/*
 * Forum id, name and icon, filled from a JSON object by parseJson(). A null object leaves the
 * current values unchanged.
 */
package com.talnovan.util;

import org.json.JSONObject;

public class Forum
{
  public int forumId = 0;
  public String name = "";
  public String icon = "";
  
  public void parseJson(JSONObject obj)
  {
	  if(obj != null)
	  {
		  forumId = obj.optInt("fid", 0);
		  name = obj.optString("name");
		  icon = obj.optString("icon");
	  }
  }
}
