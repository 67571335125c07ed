package app.net.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.pelrotia.pott.core.mine.data.User;

import app.jalnovan.main.feature.AppGlobals;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the OkHttp clients of the API services. Every request carries the app's User-Agent;
 * requests of signed-in services also carry the login user's session.
 */
public class OkHttpClientFactory {
    public static final String HEADER_SESSION = "session";
    public static volatile String userAgent = "pott/android";

    /**
     * Builds the User-Agent once the device id (oaid) is known: app version, Android version, device
     * model, channel folder and oaid.
     */
    public static void initUserAgent(Context context, String folderName, String oaid) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = "";
        }
        userAgent = "pott/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; "
                + folderName + "; " + (TextUtils.isEmpty(oaid) ? "" : oaid) + ")";
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    public static void addDefaultHeaders(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", getUserAgent())
                .build()));
    }

    /**
     * Default headers plus the session of the user stored by DaoManager, read on each request so a
     * new login takes effect at once. Without a login user no session is sent.
     */
    public static void addAuthHeaders(OkHttpClient.Builder builder) {
        addDefaultHeaders(builder);
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            User user = AppGlobals.daoManager == null ? null : AppGlobals.daoManager.getUser();
            if (user != null && !TextUtils.isEmpty(user.session)) {
                request.header(HEADER_SESSION, user.session);
            }
            return chain.proceed(request.build());
        });
    }
}
