/*
 * Reverses the pick-up QR code's encryption: it Base64-decodes the data, decrypts it, and reads
 * the result as UTF-8 text.
 */
package com.bellavio.yzgshop.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The pick-up QR code's cipher: DES in CBC mode with PKCS5 padding, the 8-byte key also serving
 * as the IV, over Base64 text.
 */
public class CipherUtil {
    public static String decrypt(String data, String key) throws Exception {
        // The same bytes serve as key and IV. DES in CBC mode needs an 8-byte IV, so the key must
        // be exactly 8 bytes in UTF-8, or init throws.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        // A wrong key or damaged data most often fails the padding check and throws, rather than
        // returning garbage.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
