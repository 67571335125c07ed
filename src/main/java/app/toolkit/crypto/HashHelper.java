package app.toolkit.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util.CommonUtils;

/**
 * MD5 of a string, as hex, for telling equal contents apart.
 */
public class HashHelper {

    public static String hash(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return CommonUtils.bytesToHex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return s;
        }
    }
}
