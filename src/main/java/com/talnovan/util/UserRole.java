/*
 * Role flags and a list of integer privilege codes, filled from a JSON object. A null object keeps
 * false flags and an empty list.
 */
package com.talnovan.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserRole
{
	public boolean isModerator = false;
	public boolean isAdmin = false;
	public List<Integer> privileges = new ArrayList<Integer>();
	
	public UserRole()
	{

	}

	public UserRole(JSONObject obj)
	{
		if(obj != null)
		{
			isModerator = obj.optBoolean("is_moderator", false);
			isAdmin = obj.optBoolean("is_admin", false);
			JSONArray array = obj.optJSONArray("privileges");
			if(array != null && array.length() > 0)
			{
				for(int i = 0; i < array.length(); i ++)
				{
					// An entry that is not a number is added as 0 by optInt.
					privileges.add(array.optInt(i));
				}
			}
		}
	}
}
