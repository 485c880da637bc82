/*
 * Picks the algorithm name by index, digests the text's UTF-8 bytes and writes each byte as two
 * hex digits.
 */
package com.prisalia.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests by number, as lower-case hex: 0 MD2, 1 MD5, 2 SHA-1, 3 SHA-224, 4 SHA-256,
 * 5 SHA-384, 6 SHA-512.
 */
public class CryptoUtil {

    static final String[] ALGORITHMS = {"MD2", "MD5", "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512"};

    public static String digest(String text, int type) throws NoSuchAlgorithmException {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException; NoSuchAlgorithmException
        // comes when the platform lacks the algorithm.
        byte[] hash = MessageDigest.getInstance(ALGORITHMS[type]).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash)
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
