// Stand-in for the China Mobile (CMIC) one-tap login SDK (carrier sign-in service, not on Maven Central): no carrier
// gateway is reachable, so number lookup and login both answer with a failure result.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AuthnHelper {
    /** Result code sent when no carrier sign-in is available. */
    public static final String CODE_UNAVAILABLE = "200010";

    private static AuthnHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AuthThemeConfig themeConfig;
    private final Map<String, AuthRegisterViewConfig> registeredViews = new HashMap<>();

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registeredViews.put(viewId, config);
    }

    public void getPhoneInfo(String appId, String appKey, long timeout, TokenListener listener) {
        answerUnavailable(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerUnavailable(listener);
    }

    public void quitAuthActivity() {
    }

    private void answerUnavailable(TokenListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_UNAVAILABLE);
            result.put("resultDesc", "carrier sign-in unavailable");
            result.put("authTypeDes", "carrier sign-in unavailable");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onGetTokenComplete(Integer.parseInt(CODE_UNAVAILABLE), result));
    }
}
