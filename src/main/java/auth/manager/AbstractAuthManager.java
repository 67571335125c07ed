/*
 * Base for auth managers that holds the config and the two result callbacks and moves every result
 * onto the main thread. Subclasses call notifyNumber or notifyToken from any thread. Each of these
 * wraps the text in an AuthMessage and sends it to a Handler on the main looper, which picks the
 * callback by message code. init must run first, since it creates that handler.
 */
package auth.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.AppHelper;

public abstract class AbstractAuthManager implements AuthManager {

    public AuthConfig authConfig;
    public NumberCallback numberCallback;
    public TokenCallback tokenCallback;
    public Handler handler;

    /**
     * Does nothing while no callback is set; otherwise the text is posted, not passed directly.
     * CmccAuthManager passes null here on success.
     */
    public void notifyNumber(String number) {
        if (numberCallback != null) {
            AppHelper.d("IAuthAbstract", String.format("OffNumber:%s", number));
            Message message = Message.obtain();
            // number result message
            message.what = 675;
            message.obj = new AuthMessage(null, number);
            handler.sendMessage(message);
        }
    }

    public void notifyToken(String token) {
        if (tokenCallback != null) {
            AppHelper.d("IAuthAbstract", String.format("token:%s", token));
            Message message = Message.obtain();
            // token result message
            message.what = 426;
            message.obj = new AuthMessage(null, token);
            handler.sendMessage(message);
        }
    }

    /**
     * Carries one text value to the handler; the first constructor argument is not stored.
     */
    public class AuthMessage {
        public String value;

        public AuthMessage(String config, String number) {

            this.value = number;
        }
    }

    @Override
    public Map<String, String> getRequestHeaderMap(){
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        headerMap.put("User-Agent", "android");
        return headerMap;
    }

    @CallSuper
    @Override
    public int init(AuthConfig authConfig) {

        if (authConfig == null) {
            throw new IllegalStateException("authManagerConfig must not be null!");
        }
        this.authConfig = authConfig;
        // The handler is created only once and is reused if init is called again.
        if (handler == null) {
            // delivers the results to the callbacks on the main thread
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    // The callbacks are read again here on the main thread, so whichever callback
                    // is set at delivery time receives the value.
                    AuthMessage authMessage = (AuthMessage) msg.obj;
                    switch (msg.what) {
                        case 675:
                            if (numberCallback != null) {
                                numberCallback.onNumber(authMessage.value);
                            }
                            break;
                        case 426:
                            if (tokenCallback != null) {
                                tokenCallback.onToken(authMessage.value);

                            }
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            });
        }

        // Returns getISPType(), which subclasses override.
        return getISPType();
    }
}
