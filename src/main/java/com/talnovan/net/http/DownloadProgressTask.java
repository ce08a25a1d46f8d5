package com.talnovan.net.http;

/**
 * 下载进度任务
 */
class DownloadProgressTask implements Runnable {
	final CallbackDispatcher dispatcher;
	final int type;
	final long current;
	final long total;
	
	DownloadProgressTask(CallbackDispatcher dispatcher,final int type, final long current, 
			final long total)
	{
		this.dispatcher = dispatcher;
		this.type = type;
		this.current = current;
		this.total = total;
	}
	
	/**
	 * Runs on the main thread. A missing callback is skipped, and the value onProgress returns
	 * is not used.
	 */
	public void run()
	{
		if(dispatcher.callback != null)
		{
			dispatcher.callback.onProgress(type, current, total);
		}
	}
}
