/*
 * Wraps JCA lookups by name. Keys are decoded from PEM text into KeyFactory specs, symmetric work
 * is a single Cipher call, and RSA data is cut into blocks that each get their own doFinal.
 * Callers supply every algorithm, transformation and size, so both ends must use the same key
 * size, reserve and transformation.
 */
package com.prisalia.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The envelope's cryptography over JCA: PEM keys (X.509 public, PKCS#8 private), symmetric
 * encryption, RSA in blocks (keySize bits, padding bytes reserved per block) and signatures.
 */
public class CryptoUtils {

    /** A PEM key's DER bytes, or null when there is no key text. */
    static byte[] pemBody(String pem) {
        if (pem == null)
            return null;
        // Removes every dashed BEGIN and END marker and all whitespace, then Base64-decodes the
        // rest; text with no markers is decoded as it is.
        return Base64.decode(pem.replaceAll("-----[^-]+-----", "").replaceAll("\\s", ""), Base64.DEFAULT);
    }

    public static PublicKey loadPublicKey(String pem, String algorithm) {
        try {
            // Any failure, including a null or malformed PEM or an unknown algorithm, returns null
            // instead of throwing, so callers must check the result.
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(pemBody(pem)));
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    public static PrivateKey loadPrivateKey(String pem, String algorithm) {
        try {
            // Same as loadPublicKey but for a PKCS#8 body, with failures also giving null.
            return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(pemBody(pem)));
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    static byte[] symmetric(int mode, byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        // The key bytes are used directly as key material, and init throws when their length does
        // not suit the algorithm.
        SecretKeySpec spec = new SecretKeySpec(key, algorithm);
        // A null IV suits modes that take none; otherwise the IV is supplied as a parameter spec.
        if (iv == null)
            cipher.init(mode, spec);
        else
            cipher.init(mode, spec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws GeneralSecurityException {
        return symmetric(Cipher.ENCRYPT_MODE, data, key, algorithm, transformation, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws GeneralSecurityException {
        return symmetric(Cipher.DECRYPT_MODE, data, key, algorithm, transformation, iv);
    }

    static byte[] rsaBlocks(int mode, byte[] data, Key key, int blockSize, String transformation)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block is a separate doFinal on the same cipher, which doFinal resets for the next
        // block; empty input gives empty output.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    public static byte[] encryptWithPublicKey(byte[] data, PublicKey key, int keySize, int reserveSize,
            String transformation) throws GeneralSecurityException {
        // Example: a 2048-bit key with reserve 11 gives 245-byte blocks, so 500 bytes become three
        // blocks (245, 245, 10), each encrypted to 256 bytes, 768 bytes in all.
        return rsaBlocks(Cipher.ENCRYPT_MODE, data, key, keySize / 8 - reserveSize, transformation);
    }

    public static byte[] decryptWithPrivateKey(byte[] data, PrivateKey key, int keySize, int reserveSize,
            String transformation) throws GeneralSecurityException {
        // Encrypted blocks are keySize/8 bytes each, 256 for a 2048-bit key, so the 768 bytes
        // above split back into three blocks.
        return rsaBlocks(Cipher.DECRYPT_MODE, data, key, keySize / 8, transformation);
    }

    /**
     * Signs all the data in one update; the algorithm name pairs digest and key type, as in
     * SHA256withRSA.
     */
    public static byte[] sign(byte[] data, PrivateKey key, String algorithm) throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    public static boolean verify(byte[] data, byte[] sign, PublicKey key, String algorithm)
            throws GeneralSecurityException {
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(key);
        signature.update(data);
        // A signature that does not match returns false; a badly encoded one may throw
        // SignatureException instead.
        return signature.verify(sign);
    }
}
