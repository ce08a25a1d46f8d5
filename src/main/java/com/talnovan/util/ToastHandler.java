/*
 * Main-looper handler behind Toaster. Code 0 shows obj's string in a shared custom toast with the
 * icon hidden. Code 1 shows text and an icon taken from a Bundle. Code 2 starts MainActivity in a
 * new task with extra act=1. The toast and its view are built once, on first use, and reused for
 * later messages.
 */
package com.talnovan.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.event.AppLogger;
import com.talnovan.frame.activity.MainActivity;

final class ToastHandler extends Handler
{
	ToastHandler(Looper looper)
	{
		super(looper);
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 0:		//toast by msg
			// Builds the single shared toast from toast_common on first use. Later messages only
			// change its text and icon and show it again.
			if(Toaster.toast == null)
			{
				Toaster.toast = new Toast(AppEnvironment.application);
		
				Toaster.toast.setDuration(Toast.LENGTH_SHORT);
		        Toaster.toast.setGravity(Gravity.CENTER, 0, 0);
		        View v = LayoutInflater.from(AppEnvironment.application).inflate(R.layout.toast_common, null);
		        Toaster.toast.setView(v);
			}
			
			// A null obj still builds the toast but shows nothing.
			if(msg.obj != null)
			{
				AppLogger.logInfo("toast", "msg:" + msg.obj.toString());
				View v = Toaster.toast.getView();
				TextView tv = (TextView)v.findViewById(R.id.tv_msg);
				tv.setText(msg.obj.toString());
		        ImageView iv_toast = (ImageView)v.findViewById(R.id.iv_icon);
		        // Hidden here because code 1 may have made the icon visible on the same shared
		        // view.
		        iv_toast.setVisibility(View.GONE);
		        Toaster.toast.show();
			}
			break;
		case 1: 	//toast by bundle
			if(Toaster.toast == null)
			{
				Toaster.toast = new Toast(AppEnvironment.application);
		
				Toaster.toast.setDuration(Toast.LENGTH_SHORT);
		        Toaster.toast.setGravity(Gravity.CENTER, 0, 0);
		        View v = LayoutInflater.from(AppEnvironment.application).inflate(R.layout.toast_common, null);
		        Toaster.toast.setView(v);
			}
			if(msg.obj != null)
			{
				// obj is cast to Bundle, with "text" for the message and "icon" for a drawable id.
				// A missing icon reads as 0.
				Bundle bundle = (Bundle)msg.obj;
				String title = bundle.getString("text");
				int icon_id = bundle.getInt("icon");
				View v = Toaster.toast.getView();
				TextView tv = (TextView)v.findViewById(R.id.tv_msg);
				tv.setText(title);
		        ImageView iv_toast = (ImageView)v.findViewById(R.id.iv_icon);
		        iv_toast.setImageResource(icon_id);
		        iv_toast.setVisibility(View.VISIBLE);
		        Toaster.toast.show();
			}
			break;
		case 2: 	//open main activity
			Intent intent=new Intent();
			intent.setClass(AppEnvironment.application, MainActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("act", 1);
			AppEnvironment.application.startActivity(intent);
			break;
		}
	}
}
