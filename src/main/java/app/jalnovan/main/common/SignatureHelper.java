package app.jalnovan.main.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.jalnovan.main.feature.AppGlobals;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Reads the certificate the installed app is signed with and gives its SHA-1 as uppercase hex pairs
 * joined by colons (AA:BB:...), the form AppGlobals.signatureWhitelist holds.
 */
public class SignatureHelper {
    public Context context;

    public SignatureHelper() {
        this(AppGlobals.context);
    }

    public SignatureHelper(Context context) {
        this.context = context;
    }

    /**
     * @return the SHA-1 of the first signing certificate, or "" when it cannot be read
     */
    public String getKeyStoreSha1() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder sha1 = new StringBuilder();
            for (byte b : digest) {
                if (sha1.length() > 0) {
                    sha1.append(':');
                }
                sha1.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return sha1.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
