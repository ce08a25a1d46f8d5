package com.talnovan.service.user;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's background uploader: one worker thread that runs the queued upload jobs in turn.
 */
public class ServiceLocator {

	private static ServiceLocator instance;

	private BlockingQueue<Runnable> jobs;
	private Thread worker;

	public static synchronized ServiceLocator getInstance() {
		if (instance == null) {
			instance = new ServiceLocator();
		}
		return instance;
	}

	public synchronized void initialize() {
		if (jobs == null) {
			jobs = new LinkedBlockingQueue<Runnable>();
		}
	}

	public synchronized void start() {
		if (worker != null) {
			return;
		}
		final BlockingQueue<Runnable> queue = jobs;
		worker = new Thread("uploader") {
			@Override
			public void run() {
				while (true) {
					try {
						queue.take().run();
					} catch (InterruptedException e) {
						return;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
	}
}
