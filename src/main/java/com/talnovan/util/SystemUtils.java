package com.talnovan.util;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils
{
	/**
	 * Wide characters (two or more bytes in the default charset) count one each, narrow ones half,
	 * rounded up. Two wide plus three narrow gives 2 + 2 = 4.
	 */
	public static int getDisplayLength(String str)
	{
		int count = 0;
		
		if(!StringHelper.isBlank(str))
		{
			int ch = 0;
			int en = 0;
			for(int i = 0; i < str.length(); i++)
			{
				char c = str.charAt(i);
				if(String.valueOf(c).getBytes().length < 2)
				{
					en ++;
				}
				else
				{
					ch ++;
				}
			}
			
			count = ch + (en + 1)/2;
		}
		
		return count;
	}
	
	/**
	 * Empty string when no running process has this pid or the lookup fails.
	 */
	public static String getProcessName(Context context, int pid)
	{
		String ret = "";
		try
		{
			ActivityManager sam = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			for(ActivityManager.RunningAppProcessInfo p: sam.getRunningAppProcesses())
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
