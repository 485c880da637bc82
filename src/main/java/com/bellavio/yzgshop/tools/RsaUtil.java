/*
 * Encrypts a string for the server with RSA in ECB mode and PKCS#1 v1.5 padding. The public key
 * arrives as text, and the result is Base64 without line breaks.
 */
package com.bellavio.yzgshop.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    /**
     * Encrypts the text with the server's RSA public key (Base64 X.509, PEM armour allowed) and
     * returns the cipher text in Base64.
     */
    public static String encrypt(String key, String text) throws Exception {
        // Removes any dashed BEGIN or END lines and all whitespace, so bare Base64 and PEM text
        // decode to the same key bytes.
        String body = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The text is encoded as UTF-8 first. PKCS#1 padding limits it to the key's length in
        // bytes minus 11, for example 245 bytes for a 2048-bit key; longer input makes doFinal
        // throw.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
