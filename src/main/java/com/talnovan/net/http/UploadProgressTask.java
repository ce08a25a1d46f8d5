package com.talnovan.net.http;

class UploadProgressTask implements Runnable
{
	final CallbackDispatcher dispatcher;
	final int type;
	final long current;
	final long total;
	
	UploadProgressTask(CallbackDispatcher dispatcher,final int type, final long current, 
			final long total)
	{
		this.dispatcher = dispatcher;
		this.type = type;
		this.current = current;
		this.total = total;
	}
	
	/**
	 * Runs on the main thread. A missing callback is skipped, and the value onUploadProgress returns
	 * is not used.
	 */
	public void run()
	{
		if(dispatcher.callback != null)
		{
			dispatcher.callback.onUploadProgress(type, current, total);
		}
	}
}
