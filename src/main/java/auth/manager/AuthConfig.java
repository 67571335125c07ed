package auth.manager;

import android.content.Context;

import com.galravan.authbase.UIConfig;

/**
 * Settings handed to a carrier one-key login manager's init: the carrier app credentials, the
 * request timeouts and the look of the carrier's login page.
 */
public class AuthConfig {

    public Context context;

    public String appId;

    public String appKey;

    public String appSecret;

    public boolean debugMode;

    /**
     * Connect and read timeout of the carrier requests, in milliseconds.
     */
    public int timeout;

    /**
     * Time limit of the CMCC phone-info pre-fetch, in milliseconds.
     */
    public long extra;

    public UIConfig uiConfig;
}
