/*
 * Small working replacement for an outside cipher helper that com.alipay.apmobilesecuritysdk.f.a_2
 * calls (the original is not to be had): AES with a random IV, Base64 text, so that d undoes b.
 */
package c.a.c.a.a.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class b_2 {

    // The key that the stored values are encrypted with
    public static String a() {
        return "apmobilesecuritysdk.store";
    }

    // Encrypts the text; null stays null
    public static String b(String key, String plain) throws Exception {
        if (plain == null) {
            return null;
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    // Decrypts what b wrote with the same key
    public static String d(String key, String sealed) throws Exception {
        byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
