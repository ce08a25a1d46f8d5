package com.talnovan.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns bytes into a name safe for files and signatures: the upper-case hex of their MD5 digest.
 */
public class FileNameEncoder {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static String encode(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
				out[i * 2 + 1] = HEX[digest[i] & 0xF];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
