/*
 * Encrypts and decrypts strings with AES in CBC mode, keyed by the SHA-256 hash of a password, and
 * makes random 12-character alphanumeric strings to use as such passwords. A lazily created shared
 * instance holds one Cipher and one fixed IV. Each call re-initialises that cipher before using
 * it, so calls on the shared instance must not overlap across threads. Ciphertext is carried as
 * Base64 text.
 */
package cosmos.api;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.encode.Base64Util;

public final class CryptoUtil {

    public static char[] alphabet;
    public static Random random;
    public static CryptoUtil instance;
    public javax.crypto.Cipher cipher;
    public IvParameterSpec iv;

    static {
        alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        random = new SecureRandom();
    }

    public CryptoUtil() {
        iv = new IvParameterSpec("".getBytes());

        try {
            cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public static CryptoUtil getInstance() {
        if (instance == null) {
            instance = new CryptoUtil();
        }

        return instance;
    }

    public final String decrypt(String sourceStr, String password) {
        // A null or empty input throws, while every other failure makes the method return null.
        if (sourceStr == null || sourceStr.length() == 0) {
            throw sneakyThrow(new Exception("Empty string"));
        }

        String result;

        try {
            // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the password's
            // length.
            SecretKeySpec key = new SecretKeySpec(sha256(password), "AES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, iv);
            // The input is Base64-decoded before decryption; a wrong password usually shows up as
            // a padding error, which is caught and gives null.
            result = new String(cipher.doFinal(Base64Util.decode(sourceStr.getBytes())));
            return result;
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public final String encrypt(String content, String secureKey) {
        String result;

        try {
            SecretKeySpec key = new SecretKeySpec(sha256(secureKey), "AES");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key, iv);
            // The result is the Base64 text of the ciphertext; any failure, including a null
            // content or key, yields null.
            result = Base64Util.encode(cipher.doFinal(content.getBytes()));
            return result;
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public static String randomString() {
        char[] chars = new char[12];

        for (int i = 0; i < 12; i++) {
            // nextInt(62) chooses uniformly among all 62 characters, so 12 positions give 62^12
            // possible strings.
            int index = random.nextInt(62);
            chars[i] = alphabet[index];
        }

        return new String(chars);
    }

    public static byte[] sha256(String str) {
        byte[] result;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes());
            result = messageDigest.digest();
            return result;
        } catch (Exception ignored) {

        }

        // This is reached only when the digest fails, for example on a null str, and then callers
        // get null.
        result = null;
        return result;
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
