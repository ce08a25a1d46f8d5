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
	 * Runs on the main thread. The callback must be set, and the value onUploadProgress returns is
	 * not used.
	 */
	public void run()
	{
		dispatcher.callback.onUploadProgress(type, current, total);
	}
}
