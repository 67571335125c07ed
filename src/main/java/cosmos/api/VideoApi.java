package cosmos.api;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.media.common.Base64Util;
import app.media.common.context.AppContext;
import app.face.util.RecorderUtils;
import player.preload.legacy.LegacyPreloader;
import app.util2.SdkConfig;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import m.e0;
import m.g0;
import m.h0;
import m.x;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VideoApi {

    public static final e0 httpClient;
    public static String deviceId;

    static {
        e0.b_2 newClient = new e0.b_2();
        newClient.c(15L, TimeUnit.SECONDS);
        newClient.b(5L, TimeUnit.SECONDS);
        httpClient = new e0(newClient);
    }

    public String request(String action, Map<String, String> stringStringMap) {
        try {
            if (stringStringMap == null) {
                stringStringMap = new HashMap<>(3);
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = RecorderUtils.getChannel(AppContext.context);
            }
            stringStringMap.put("deviceId", deviceId);
            stringStringMap.put("appId", SdkConfig.appId);
            Signature signature = AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] byteArray = signature.toByteArray();
            byte[] digestBytes = digest.digest(byteArray);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++) {
                String appendString = Integer.toHexString(0xFF & digestBytes[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString).append(":");
            }
            String sha1 = hexString.toString();
            stringStringMap.put("keystoreSha1", sha1.substring(0, sha1.length() - 1));
            MDLog.i("Cosmos-API", "action: %s request：%s", action, stringStringMap);
            x.a_2 bodyBuilder = new x.a_2();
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
            byte[] doFinal = cipher.doFinal(bytes);
            bodyBuilder.a("", Base64Util.encode(doFinal));

            // params
            String data = Base64Util.encode(jsonObject.toString().getBytes());
            bodyBuilder.a("", CryptoUtil.getInstance().encrypt(data, s));
            h0.a_2 requestBuilder = new h0.a_2();
            requestBuilder.a(System.getProperty("pott.baseUrl", "https://video-api.example") + "/video/index/" + action);
            requestBuilder.a("POST", bodyBuilder.a());
            LegacyPreloader preloader = (LegacyPreloader) this;
            String userAgent = RecorderUtils.getUserAgent();
            requestBuilder.c.a("User-Agent", userAgent);
            h0 request = requestBuilder.a();
            byte[] responseBytes = ((g0) httpClient.a(request)).b().g_4.bytes();
            String string = new String(responseBytes, "UTF-8");
            MDLog.i("Cosmos-API", "action: %s response：%s", action, string);
            JSONObject stringJsonObject;
            if ("play".equals(action)) {
                stringJsonObject = new JSONObject(string);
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
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
