/*
 * Encrypts strings with AES in CBC mode, using the raw bytes of the key string directly as the
 * key, and makes random 16-character alphanumeric strings. Because nothing hashes the key, its
 * byte length sets the AES size: a 16-character key from randomString gives 16 bytes, which is
 * AES-128. One Cipher and one fixed IV are kept per instance and reused on every call.
 */
package cosmos.api.crypto;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.encode.Base64Util;

public final class AesEncryptor {

    public static char[] alphabet;
    public static Random random;
    public static AesEncryptor instance;
    public Cipher cipher;
    public IvParameterSpec iv;

    static {
        alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        random = new SecureRandom();
    }

    public AesEncryptor() {
        iv = new IvParameterSpec("".getBytes());

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public final String encrypt(String content, String secureKey) {
        String result;

        try {
            // A key whose byte length is not 16, 24 or 32 makes init fail, and encrypt then
            // returns null.
            SecretKeySpec key = new SecretKeySpec(secureKey.getBytes(), "AES");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key, iv);
            // The result is the Base64 text of the ciphertext; any failure along the way yields
            // null.
            result = Base64Util.encode(cipher.doFinal(content.getBytes()));
            return result;
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public static String randomString() {
        char[] chars = new char[16];

        for (int i = 0; i < 16; i++) {
            // Each of the 16 positions is chosen uniformly from all 62 characters, each one byte
            // long, so the bytes of the result match an AES-128 key length.
            int index = random.nextInt(62);
            chars[i] = alphabet[index];
        }

        return new String(chars);
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
