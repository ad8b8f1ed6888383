// Stand-in for the com.jg.org DES helper (outside module, not served by a registry): DES with the JDK's javax.crypto.
package com.jg.org.decode;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class Des {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Des() {
    }

    /**
     * Encrypts {@code data} with DES/ECB/PKCS5Padding under the first 8 bytes of {@code key}
     * (zero-padded when shorter) and returns the cipher text in Base64 without line breaks.
     */
    public static String encrypt(String data, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF_8), 8);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
