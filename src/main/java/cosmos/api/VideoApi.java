/*
 * Sends a named action to the video service as an encrypted POST form and returns the response
 * text, with its data field decrypted when present. Each request adds a device id, the app id and
 * the SHA-1 fingerprint of the app's signing certificate to the caller's parameters, and turns
 * them into JSON. That JSON is AES-encrypted under a fresh random password, and the password
 * itself is RSA-encrypted with a public key and sent with it. The same password then decrypts the
 * response. One shared OkHttp client with fixed timeouts serves every call, and any failure is
 * rethrown unchecked.
 */
package cosmos.api;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.encode.Base64Util;
import app.startup.helper.AppContext;
import app.face.util.RecorderUtils;
import player.preload.legacy.LegacyPreloader;
import app.util.SdkConfig;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;
import app.net.client.OkHttpClientFactory;

public abstract class VideoApi {

    public static final OkHttpClient httpClient;
    /**
     * The value is looked up on first use and cached; it is looked up again whenever it is empty.
     */
    public static String deviceId;

    static {
        OkHttpClient.Builder newClient = new OkHttpClient.Builder();
        // Writes may take up to 15 seconds, but reads time out after 5, so a slow response fails
        // quickly.
        newClient.writeTimeout(15L, TimeUnit.SECONDS);
        newClient.readTimeout(5L, TimeUnit.SECONDS);
        httpClient = newClient.build();
    }

    public String request(String action, Map<String, String> stringStringMap) {
        try {
            if (stringStringMap == null) {
                // A null map is replaced by a new one; a map passed in by the caller gains the
                // added fields in place.
                stringStringMap = new HashMap<>(3);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = RecorderUtils.getChannel(AppContext.context);
            }
            stringStringMap.put("deviceId", deviceId);
            stringStringMap.put("appId", SdkConfig.appId);
            // Only the first signing certificate is used for the fingerprint.
            Signature signature = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] byteArray = signature.toByteArray();
            byte[] digestBytes = digest.digest(byteArray);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255: byte -1 becomes "FF", and
                // byte 10 becomes "A", which is then zero-padded to "0A".
                String appendString = Integer.toHexString(0xFF & digestBytes[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString).append(":");
            }
            String sha1 = hexString.toString();
            // Removes the trailing colon, giving the form "0A:FF:…", with 20 hex pairs for a SHA-1
            // digest.
            stringStringMap.put("keystoreSha1", sha1.substring(0, sha1.length() - 1));
            MDLog.i("Cosmos-API", "action: %s request：%s", action, stringStringMap);
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            // This password is new for each call and keys both the request body and the response
            // decryption, so it must stay in scope until the response is parsed.
            String s = CryptoUtil.randomString();
            JSONObject jsonObject = new JSONObject();
            for (String key : stringStringMap.keySet()) {
                jsonObject.put(key, stringStringMap.get(key));
            }
            byte[] bytes = s.getBytes();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] bytes2 = "".getBytes();
            byte[] bytes3 = Base64Util.decode(bytes2);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(bytes3);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // RSA encrypts only the 12-byte password, which fits easily within the PKCS#1 padding
            // limit.
            byte[] doFinal = cipher.doFinal(bytes);
            bodyBuilder.add("", Base64Util.encode(doFinal));

            // params
            String data = Base64Util.encode(jsonObject.toString().getBytes());
            bodyBuilder.add("", CryptoUtil.getInstance().encrypt(data, s));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(System.getProperty("pott.baseUrl", "https://video-api.example") + "/video/index/" + action);
            requestBuilder.method("POST", bodyBuilder.build());
            LegacyPreloader preloader = (LegacyPreloader) this;
            String userAgent = OkHttpClientFactory.getUserAgent();
            requestBuilder.addHeader("User-Agent", userAgent);
            Request request = requestBuilder.build();
            // The call blocks the current thread until the whole response body has been read.
            byte[] responseBytes = httpClient.newCall(request).execute().body().bytes();
            String string = new String(responseBytes, "UTF-8");
            MDLog.i("Cosmos-API", "action: %s response：%s", action, string);
            JSONObject stringJsonObject;
            // For the play action, the decrypted data is parsed as a JSON array; other actions
            // expect a JSON object and skip decryption when the encrypted field is empty.
            if ("play".equals(action)) {
                stringJsonObject = new JSONObject(string);
                // Decryption happens only when the status read here equals 0; otherwise the raw
                // response text is returned unchanged.
                if (stringJsonObject.optInt("", -1) == 0) {
                    String optString = stringJsonObject.getJSONObject("data").optString("");
                    stringJsonObject.put("data", new JSONArray(CryptoUtil.getInstance().decrypt(optString, s)));
                    string = stringJsonObject.toString();
                }
            } else {
                stringJsonObject = new JSONObject(string);
                if (stringJsonObject.optInt("", -1) == 0) {
                    String optString = stringJsonObject.getJSONObject("data").optString("");
                    if (!TextUtils.isEmpty(optString)) {
                        stringJsonObject.put("data", new JSONObject(CryptoUtil.getInstance().decrypt(optString, s)));
                        string = stringJsonObject.toString();
                    }
                }
            }
            return string;
        } catch (Throwable t) {
            // Checked exceptions from networking, JSON or crypto pass through without being
            // declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
