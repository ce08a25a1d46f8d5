/*
 * Provides static logging calls whose level methods have empty bodies, so tags and messages are
 * dropped. logFormatted builds the formatted string only when arguments are given and then
 * discards it. logEvent passes the event's name to logInfo and, together with the application
 * context, to f.b.
 */
package com.talnovan.event;

import com.talnovan.config.AppEnvironment;
import com.umeng.a.f;

public class AppLogger {

	

	static String logTag = null;

	static AppLogger instance = null;
	private static Object lock = new Object();

	public static void logTrace(String tag, String msg) {

		
	}
	
	public static void logDebug(String tag, String msg) {

		
	}
	
	public static void logInfo(String tag, String msg) {

		
	}

	public static void logWarn(String tag, String msg) {

		
	}
	
	public static void logError(String tag, String msg, Throwable throwable) {

		
	}

	public static void logFormatted(String tag, String format, Object... args) {

		
		if (args.length > 0) {
			String.format(format, args);
		}
	}

	public static void logEvent(EventType eventType) {

		
		AppLogger.logInfo("event", eventType.name());
		f.b(AppEnvironment.application, eventType.name());
	}
}
