/*
 * Decrypts Base64 text with AES, using a key that is itself given as Base64.
 */
package com.zenriro.pieparent.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public  static String decrypt(String cryptoText, String secret) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cipherData = android.util.Base64.decode(cryptoText, android.util.Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES");
        // The decoded key must be 16, 24 or 32 bytes long, otherwise init throws
        // InvalidKeyException.
        cipher.init(Cipher.DECRYPT_MODE, buildSecretKey(secret));
        // A wrong key or altered data normally fails here with BadPaddingException rather than
        // returning garbage.
        byte[] plainText = cipher.doFinal(cipherData);
        if (plainText != null) {
            // Bytes are read with the platform default charset, which is UTF-8 on Android.
            return new String(plainText);
        }
        return null;
    }

    public static SecretKey buildSecretKey(String key) {
        byte[] decodedKey = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
        return new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES");
    }
}
