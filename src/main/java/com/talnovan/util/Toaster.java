/*
 * Static entry points that send messages to a ToastHandler on the app's main looper, so a toast
 * can be shown or the main activity opened from any thread.
 */
package com.talnovan.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talnovan.config.AppEnvironment;

public class Toaster
{
	static Toast toast = null;
	/**
	 * Built when the class loads, from AppEnvironment.application. The application must therefore
	 * be set before Toaster is first used; the null checks below run only after this line.
	 */
	static Handler handler = new ToastHandler(AppEnvironment.application.getMainLooper());
	
	public static void showToast(String msg)
	{
		
		if(msg == null || AppEnvironment.application == null)
		{
			return;
		}
		
		Message message = handler.obtainMessage(0, msg);
		message.sendToTarget();
	}
	
	public static void openMainActivity()
	{
		if(AppEnvironment.application == null)
		{
			return;
		}
		
		Message message = handler.obtainMessage(2, null);
		message.sendToTarget();
	}
	
}
