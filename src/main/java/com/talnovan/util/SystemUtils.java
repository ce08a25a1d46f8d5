/*
 * String display width and process name lookup.
 */
package com.talnovan.util;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils
{
	public static int getDisplayLength(String str)
	{
		int count = 0;
		
		if(!StringHelper.isBlank(str))
		{
			int wide = 0;
			int narrow = 0;
			for(int i = 0; i < str.length(); i++)
			{
				char c = str.charAt(i);
				// getBytes uses the platform default charset, and a char that encodes to one byte
				// counts as narrow.
				if(String.valueOf(c).getBytes().length < 2)
				{
					narrow ++;
				}
				else
				{
					wide ++;
				}
			}
			
			// Two narrow chars count as one wide char, rounded up. For example, "ab中" gives 1 +
			// (2+1)/2 = 2. Blank input gives 0.
			count = wide + (narrow + 1)/2;
		}
		
		return count;
	}
	
	public static String getProcessName(Context context, int pid)
	{
		String ret = "";
		// Any exception, or no process with that pid, returns an empty string.
		try
		{
			ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			for(ActivityManager.RunningAppProcessInfo p: activityManager.getRunningAppProcesses())
			{
				if(p.pid == pid)
				{
					ret = p.processName;
					break;
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		
		return ret;
	}
}
