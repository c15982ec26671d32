/*
 * Turns a string into a fixed-length, lower-case hex name. EventsTest finds the star save under
 * getMD5 of its key in the app's files folder.
 */
package com.teldetia.onetfruit;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names the save files after a digest of their key.
 */
public class MD5 {

    /**
     * Returns the MD5 digest of the string's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Formatter prints a negative Byte as its unsigned value, so -1 gives ff, and the
                // 16 digest bytes give exactly 32 digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
