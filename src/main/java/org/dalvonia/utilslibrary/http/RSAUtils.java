/*
 * Encrypts and decrypts strings with an RSA public key that the native library native-lib
 * supplies, loaded once when the class initializes. encrypt turns UTF-8 text into Base64 of the
 * RSA output, and decrypt reverses that for Base64 input. Both go through processBlocks, which
 * splits data into blocks sized from the key modulus, because one RSA operation handles at most
 * one block. The checked failures they catch are printed and become a null return.
 */
package org.dalvonia.utilslibrary.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtils {
    /**
     * PKCS#1 v1.5 padding costs 11 bytes per encrypted block, which processBlocks subtracts from
     * the block size.
     */
    private static String transformation = "RSA/ECB/PKCS1Padding";

    static {
        // This runs before the publicKey declaration is reached. That declaration has no
        // initializer, so the key assigned here is kept.
        loadKey();
    }

    private static RSAPublicKey publicKey;

    private static void loadKey() {
        // The library must be loaded before the native getPublicKeyStr can be called.
        System.loadLibrary("native-lib");
        try {
            // If either parse exception is thrown, the trace is printed and publicKey stays null.
            publicKey = parsePublicKey(getPublicKeyStr());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    private native static String getPublicKeyStr();

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; KeyFactory throws
     * InvalidKeySpecException for anything else.
     */
    public static RSAPublicKey parsePublicKey(String pubKey)throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64
                .decode(pubKey, Base64.DEFAULT));
        return (RSAPublicKey) keyFactory.generatePublic(spec);
    }

    public static String encrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The modulus bit length passed to processBlocks sets how many bytes go into each RSA
            // operation.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = source.getBytes("UTF-8");
            byte[] enBytes = processBlocks(cipher, Cipher.ENCRYPT_MODE, data,
                    publicKey.getModulus().bitLength());
            // Base64.DEFAULT wraps lines, so the returned text contains newline characters.
            return enBytes == null ? null : Base64.encodeToString(enBytes, Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String target) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // Decryption also uses the public key, so only input made with the matching private
            // key decrypts.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Invalid Base64 throws IllegalArgumentException, which is caught below and becomes a
            // null return.
            byte[] bytes = Base64.decode(target, Base64.DEFAULT);
            byte[] decrypted = processBlocks(cipher, Cipher.DECRYPT_MODE, bytes,
                    publicKey.getModulus().bitLength());
            return decrypted == null ? null : new String(decrypted, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] processBlocks(Cipher cipher, int mode, byte[] data,
                                        int keySize) {
        int maxBlock;
        if (mode == Cipher.DECRYPT_MODE) {
            // Example with a 1024-bit key: ciphertext blocks are 128 bytes and plaintext blocks
            // 117. So 300 bytes of plaintext go through as 117, 117 and 66 bytes, giving 3 × 128 =
            // 384 bytes out.
            maxBlock = keySize / 8;
        } else {
            maxBlock = keySize / 8 - 11;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        byte[] buff;
        int i = 0;
        try {
            // offset is recomputed from the block count, and every block but the last is exactly
            // maxBlock bytes. Empty data skips the loop and yields an empty array.
            while (data.length > offset) {
                if (data.length - offset > maxBlock) {
                    // doFinal resets the cipher to its initialized state, so each block is a
                    // separate RSA operation.
                    buff = cipher.doFinal(data, offset, maxBlock);
                } else {
                    buff = cipher.doFinal(data, offset, data.length - offset);
                }
                out.write(buff, 0, buff.length);
                i++;
                offset = i * maxBlock;
            }
        } catch (IllegalBlockSizeException e) {
            // One bad block discards all output and the caller gets null.
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }


}
