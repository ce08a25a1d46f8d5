package com.talnovan.net.http;

import com.talnovan.util.FileNameEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps response bodies in memory for a number of seconds, under a key built from the request.
 */
public class CacheManager {

	private static CacheManager instance;

	private final Map<String, byte[]> data = new HashMap<String, byte[]>();
	private final Map<String, Long> expiry = new HashMap<String, Long>();

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public static String buildKey(String url, SignedParams params) {
		return buildKey(url, params, null);
	}

	public static String buildKey(String url, SignedParams params, byte[] body) {
		StringBuilder key = new StringBuilder(String.valueOf(url));
		if (params != null) {
			key.append('?').append(params.toString());
		}
		if (body != null) {
			key.append('#').append(new String(body));
		}
		return FileNameEncoder.encode(key.toString().getBytes());
	}

	/** The body stored under key, or null when there is none or it has expired. */
	public synchronized byte[] get(String key) {
		Long until = expiry.get(key);
		if (until == null) {
			return null;
		}
		if (until < System.currentTimeMillis()) {
			data.remove(key);
			expiry.remove(key);
			return null;
		}
		return data.get(key);
	}

	public synchronized void put(String key, byte[] body, int seconds) {
		data.put(key, body);
		expiry.put(key, System.currentTimeMillis() + seconds * 1000L);
	}
}
