package com.talnovan;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the stand-in server once for the test run, on the port the app's talnovan.service.host
 * setting names (the build reserves it), and waits for the app's network answers.
 */
public final class StandIn {

	private static StandInServer server;

	public static synchronized StandInServer server() {
		if (server == null) {
			String host = System.getProperty("talnovan.service.host");
			try {
				server = StandInServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)),
						new File(System.getProperty("standin.folder", "target/standin")));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		ShadowLooper.idleMainLooper();
		assertTrue("timed out", condition.getAsBoolean());
	}
}
