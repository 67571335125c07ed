package app.encode;

import android.util.Base64;

/**
 * Base64 for the share QR codes and the encrypted request bodies: standard alphabet, no line breaks.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
