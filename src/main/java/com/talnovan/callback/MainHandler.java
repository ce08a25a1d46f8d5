/*
 * Main-looper handler that forwards each message's what, arg1, arg2 and obj to the bus singleton's
 * dispatch(), so dispatch runs on the main thread.
 */
package com.talnovan.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler
{
	MainHandler(Looper loop)
	{
		super(loop);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		EventBus.getInstance().dispatch(msg.what, msg.arg1, msg.arg2, msg.obj);
	}
}
