// Stand-in for the China Telecom account SDK (carrier sign-in service, not on Maven Central): no carrier gateway is
// reachable, so pre-login and login both answer with a failure result.
package cn.com.chinatelecom.account.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    /** Result code sent when no carrier sign-in is available. */
    public static final int RESULT_UNAVAILABLE = 80005;

    private static final CtAuth INSTANCE = new CtAuth();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, boolean debug) {
        this.context = context;
        this.appId = appId;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        answerUnavailable(listener);
    }

    public void openAuthActivity(Context context, AuthPageConfig pageConfig, AuthViewConfig viewConfig, ResultListener listener) {
        answerUnavailable(listener);
    }

    public void finishAuthActivity() {
    }

    private void answerUnavailable(ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", RESULT_UNAVAILABLE);
            result.put("msg", "carrier sign-in unavailable");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onResult(result.toString()));
    }
}
