/*
 * Encrypts a string with an RSA public key built from a hex modulus and an int exponent, using
 * PKCS#1 v1.5 padding, and returns the ciphertext as lowercase hex. Failures in key creation or
 * encryption are printed and give an empty string. The returned value is always logged at debug
 * level.
 */
package com.talnovan.util;

import com.talnovan.event.AppLogger;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

    /**
     * This is a single doFinal call, so the plaintext bytes (platform default charset) must fit
     * one block of modulus bytes minus 11. A 1024-bit key allows 117 bytes; longer input throws
     * inside the inner catch and returns "".
     */
    public static String rsaEncrypt(String plaintext, String modStr, int pubExp) {

        String cipherHex = "";
        try {
            KeyFactory factory = null;
            try {
                factory = KeyFactory.getInstance("RSA");
            } catch (NoSuchAlgorithmException e) {
                // Checked key errors are rethrown as plain Exception so the outer catch handles
                // them the same way.
                throw new Exception(e.getMessage());
            }
            BigInteger mod = new BigInteger(modStr, 16);
            BigInteger pub = new BigInteger(String.valueOf(pubExp), 10);
            RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, pub);
            RSAPublicKey pubKey = null;
            try {
                pubKey = (RSAPublicKey) factory.generatePublic(spec);
            } catch (InvalidKeySpecException e) {
                throw new Exception(e.getMessage());
            }
            if (pubKey != null) {
                try {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                    byte[] encrypted = cipher.doFinal(plaintext.getBytes());
                    cipherHex = bytesToHex(encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.logDebug("rsaCrypto", "return>>"+cipherHex);
        return cipherHex;
    }

    /**
     * Masking with 0xFF turns the signed byte into 0-255, so -1 becomes "ff" and 10 becomes "a",
     * padded to "0a". Null or empty input returns null, not an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString().toLowerCase();
        }
        return null;
    }
}
