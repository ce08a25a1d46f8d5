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
	 * Runs on the main thread. The callback must be set, and the value onProgress returns is not
	 * used.
	 */
	public void run()
	{
		dispatcher.callback.onProgress(type, current, total);
	}
}
