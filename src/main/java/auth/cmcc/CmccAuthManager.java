/*
 * Implements the AuthManager contract on top of the AuthnHelper SDK. init stores the credentials
 * once and builds the helper, offerNumber asks the SDK for phone info, and openLoginAuth applies
 * the UI theme and opens the SDK's login page. Each SDK result arrives on one of two TokenListener
 * fields. Each listener turns the JSON resultCode into null for success or into an error text,
 * then hands it to notifyNumber or notifyToken, which deliver it on the main thread. A successful
 * login stores the token that getRequestBodyMap later sends, and failed phone-info lookups are
 * also posted to LogReporter.
 */
package auth.cmcc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;

import auth.manager.AbstractAuthManager;
import auth.manager.AuthConfig;
import auth.manager.NumberCallback;
import auth.manager.TokenCallback;
import auth.manager.http.LogReporter;

import app.AppHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CmccAuthManager extends AbstractAuthManager{

    /**
     * Guards the one-time setup in init; nothing resets it, so later init calls keep the first
     * credentials, context and helper.
     */
    public boolean initialized;

    public String appId;
    public String appKey;
    public String appSecret;

    /**
     * Set only by a successful login result; it stays null until then, and getRequestBodyMap sends
     * whatever it holds.
     */
    public String token;
    /**
     * Application context taken in init; the single-argument openLoginAuth passes it on.
     */
    public Context context;
    /**
     * Obtained in init and used for every SDK call, so init must run before any other method here.
     */
    public AuthnHelper authHelper;

    /**
     * Receives the result of getPhoneInfo; on success it passes null rather than a number, so
     * callers read a null message as success.
     */
    public TokenListener phoneInfoListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(int ret, JSONObject jObj) {

            AppHelper.d("CmccAuthManager",
                    String.format("offerNumber:%d,%s", ret, jObj == null ? "null" : jObj.toString()));
            if (jObj != null) {
                String resultCode = jObj.optString("resultCode");
                // 103000 is the only code treated as success here; any other code sends resultDesc
                // to the callback and reports the full JSON text.
                if ("103000".equals(resultCode)) {
                    notifyNumber(null);
                } else {
                    String resultDesc = jObj.optString("resultDesc");
                    notifyNumber(resultDesc);
                    reportFailure(jObj.toString());
                }
            }else {
                // A missing result object is both sent to the callback and logged remotely, with
                // different texts.
                notifyNumber("jObj is null");
                reportFailure("sdk return null");
            }
        }
    };

    /**
     * Receives the outcome of the login page; unlike phoneInfoListener, it reports nothing to
     * LogReporter.
     */
    public TokenListener loginListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(int ret, JSONObject jObj) {

           AppHelper.d("CmccAuthManager",
                    String.format("onGetTokenComplete:%d,%s", ret, jObj == null ? "null" : jObj.toString()));
           if (jObj == null){
               notifyToken("jsonobject is null");
           }else {

               String resultCode = jObj.optString("resultCode");
               // The token is saved before notifyToken posts its message, so it is already
               // readable through getRequestBodyMap when the callback runs.
               if ("103000".equals(resultCode)) {
                   token = jObj.optString("token");
                   notifyToken(null);
               } else if ("200020".equals(resultCode)) {
                   // Two result codes map to fixed texts instead of a field from the SDK reply.
                   notifyToken("用户取消");
               } else if("200060".equals(resultCode)){
                   notifyToken("切换账号");
               } else {
                   // Any other failure falls back to authTypeDes, which optString turns into an
                   // empty string when the field is absent.
                   notifyToken(jObj.optString("authTypeDes"));
               }
           }
        }
    };

    /**
     * Calls super.init first so authConfig and the handler exist before applyTheme reads
     * authConfig. The null checks run on every call, but only the first call copies credentials
     * and creates the helper. A later call still replaces authConfig through super, so theme and
     * extra values come from the newest config; the result is always 1.
     */
    @Override
    public int init(AuthConfig authConfig) {

        super.init(authConfig);
        Context context = authConfig.context;
        String appId = authConfig.appId;
        String appKey = authConfig.appKey;
        String appSecret = authConfig.appSecret;

        if (context == null || appKey == null || appSecret == null) {
            throw new IllegalStateException("check context or appId or appkey,may be null");
        }

        if (!initialized) {
            // The application context is kept instead of the passed one, so no activity instance
            // is held here.
            this.context = context.getApplicationContext();
            initialized = true;
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
            authHelper = AuthnHelper.getInstance(this.context);
            applyTheme();
        }
        return 1;
    }

    /**
     * Copies the uiConfig settings into an AuthThemeConfig and installs it on the helper, doing
     * nothing when uiConfig is null. It runs from init and again before each login page, so
     * uiConfig changes made after init still take effect. It needs authHelper, so it has to follow
     * init's setup.
     */
    public final void applyTheme(){

        if (authConfig.uiConfig != null){

            AuthThemeConfig.Builder themeConfigBuilder = new AuthThemeConfig.Builder();
            themeConfigBuilder.setStatusBar(authConfig.uiConfig.getStatusBarColor(), true);
            themeConfigBuilder.setNavColor(authConfig.uiConfig.getNavColor());
            themeConfigBuilder.setNavText(authConfig.uiConfig.getNavText());
            themeConfigBuilder.setNavText(authConfig.uiConfig.getNavText(),
                    authConfig.uiConfig.getNavTextColor(), authConfig.uiConfig.getNavTextSize());
            themeConfigBuilder.setLogoHidden(authConfig.uiConfig.isLogoHidden());
            themeConfigBuilder.setNavReturnImgPath(authConfig.uiConfig.getNavReturnDrawable());
            themeConfigBuilder.setLogoImgPath(authConfig.uiConfig.getLogoDrawable());
            themeConfigBuilder.setLogoOffsetY(authConfig.uiConfig.getLogoOffSet());
            themeConfigBuilder.setLogoWidthDip(authConfig.uiConfig.getLogoWidth());
            themeConfigBuilder.setLogoHeightDip(authConfig.uiConfig.getLogoHeight());
            themeConfigBuilder.setLogBtnText(authConfig.uiConfig.getLoginBtnText(), authConfig.uiConfig.getLoginBtnTextColor(),
                    authConfig.uiConfig.getLoginBtnTextSize());
            themeConfigBuilder.setLogBtnImgPath(authConfig.uiConfig.getLoginBtnImageDrawable());
            // The login button size and the checkbox size are read as arrays and need at least two
            // entries each.
            themeConfigBuilder.setLogBtn(authConfig.uiConfig.getLoginBtnSize()[0], authConfig.uiConfig.getLoginBtnSize()[1]);
            themeConfigBuilder.setSwitchAccHidden(authConfig.uiConfig.isSwitchAccHidden());
            themeConfigBuilder.setSwitchAccTex(authConfig.uiConfig.getSwitchText(), authConfig.uiConfig.getSwitchTextColor(),
                    authConfig.uiConfig.getSwitchTextSize());
            themeConfigBuilder.setSwitchOffsetY(authConfig.uiConfig.getSwitchTextOffY());
            themeConfigBuilder.setNumberColor(authConfig.uiConfig.getNumberColor());
            themeConfigBuilder.setNumberSize(authConfig.uiConfig.getNumberSize());
            themeConfigBuilder.setNumFieldOffsetY(authConfig.uiConfig.getNumberFieldOffSetY());
            themeConfigBuilder.setLogBtnOffsetY(authConfig.uiConfig.getLoginBtnOffSetY());
            themeConfigBuilder.setSloganOffsetY(authConfig.uiConfig.getSloganOffSetY());
            themeConfigBuilder.setPrivacyOffsetY_B(authConfig.uiConfig.getPrivacyOffYBottom());
            themeConfigBuilder.setCheckBoxImgPath(authConfig.uiConfig.getPrivacyCheckImg(),
                    authConfig.uiConfig.getPrivacyUnCheckImg(),  authConfig.uiConfig.getPrivacyCheckSize()[0],  authConfig.uiConfig.getPrivacyCheckSize()[1]);
            themeConfigBuilder.setPrivacyState(authConfig.uiConfig.isPrivacyChecked());
            themeConfigBuilder.setClauseOne(authConfig.uiConfig.getClauseContent(), authConfig.uiConfig.getClauseUrl());
            themeConfigBuilder.setClauseColor(authConfig.uiConfig.getPrivacyTextColor(), authConfig.uiConfig.getCustomClauseColor());

            // The auxiliary words array supplies the text around the clauses: its first entry goes
            // before them and its last entry after them. For example, ["A","B","C"] gives "A" and
            // "C"; ["A"] gives "A" and the default tail, since its length is not above 1; a null
            // or empty array uses both defaults.
            String privacyBeforeText = authConfig.uiConfig.getAuxiliaryPrivacyWords() == null
                    || authConfig.uiConfig.getAuxiliaryPrivacyWords().length == 0
                    ? "登录即同意" : authConfig.uiConfig.getAuxiliaryPrivacyWords()[0];
            String privacyOne = authConfig.uiConfig.getClauseContent();
            String privacyOneUrl = authConfig.uiConfig.getClauseUrl();
            // Blank second-clause fields become empty strings, so privacyAlignment never receives
            // null for them.
            String privacyTwo = TextUtils.isEmpty(authConfig.uiConfig.getClauseContentTwo()) ? "" : authConfig.uiConfig.getClauseContentTwo();
            String privacyTwoUrl = TextUtils.isEmpty(authConfig.uiConfig.getClauseUrlTwo()) ? "" : authConfig.uiConfig.getClauseUrlTwo();
            String privacyOperatorText = authConfig.uiConfig.getAuxiliaryPrivacyWords() == null
                    || authConfig.uiConfig.getAuxiliaryPrivacyWords().length <= 1
                    ? "并使用本机号码登录" : authConfig.uiConfig.getAuxiliaryPrivacyWords()[authConfig.uiConfig.getAuxiliaryPrivacyWords().length - 1];
            themeConfigBuilder.privacyAlignment(privacyBeforeText, privacyOne, privacyOneUrl, privacyTwo, privacyTwoUrl, privacyOperatorText)
                    .setPrivacyText(authConfig.uiConfig.getPrivacyTextSize(), authConfig.uiConfig.getPrivacyTextColor(),
                            authConfig.uiConfig.getCustomClauseColor(), false);

            // The second clause is registered only when both its text and its URL are non-empty.
            if (!TextUtils.isEmpty(authConfig.uiConfig.getClauseContentTwo())
                    && !TextUtils.isEmpty(authConfig.uiConfig.getClauseUrlTwo())) {
                themeConfigBuilder.setClauseTwo(authConfig.uiConfig.getClauseContentTwo(), authConfig.uiConfig.getClauseUrlTwo());
            }
            authHelper.setAuthThemeConfig(themeConfigBuilder.build());

            if (authConfig.uiConfig == null) {
                return;
            }

            // A custom view, if given, is added to the SDK page under getCustomViewId, with root
            // view id 0 and a click handler that does nothing.
            View customBtn = authConfig.uiConfig.getCustomView();
            if (customBtn != null) {
                AuthRegisterViewConfig config = new AuthRegisterViewConfig.Builder()
                        .setView(customBtn).setRootViewId(0)
                        .setCustomInterface(new CustomInterface() {
                            @Override
                            public void onClick(Context context) {
                            }
                        }).build();
                authHelper.addAuthRegistViewConfig(authConfig.uiConfig.getCustomViewId(), config);
            }
        }
    }

    /**
     * Stores the callback before the request because notifyNumber skips delivery while
     * numberCallback is null; authConfig.extra goes to getPhoneInfo, and the answer comes back
     * through phoneInfoListener.
     */
    @Override
    public void offerNumber(NumberCallback numberCallback) {

        this.numberCallback = numberCallback;
        authHelper.getPhoneInfo(appKey, appSecret, authConfig.extra, phoneInfoListener);
    }

    /**
     * Stores the callback and forwards the application context saved by init to the two-argument
     * overload, which stores the callback again.
     */
    @Override
    public void openLoginAuth(TokenCallback tokenCallback) {

        this.tokenCallback = tokenCallback;
        openLoginAuth(context, tokenCallback);
    }

    /**
     * The theme is reapplied just before loginAuth so the page reflects the current uiConfig; the
     * result comes back through loginListener.
     */
    @Override
    public void openLoginAuth(Context activity,TokenCallback tokenCallback) {

        this.tokenCallback = tokenCallback;
        applyTheme();
        authHelper.loginAuth(appKey, appSecret, loginListener);
    }

    @Override
    public void closeAuthActivity() {

        authHelper.quitAuthActivity();
    }

    /**
     * Fixed type code for this manager; the base init returns whatever this gives.
     */
    @Override
    public int getISPType() {
        return 1;
    }

    /**
     * Builds a fresh map on each call from the token of the last successful login, the app id from
     * init, and the same fixed source value that reportFailure uses.
     */
    @Override
    public Map getRequestBodyMap() {

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("appid", appId);
        map.put("source", "10086");
        return map;
    }

    /**
     * LogReporter posts the text on a new thread, so this returns at once.
     */
    public final void reportFailure(String s){

        LogReporter.INSTANCE.reportLog(appId, "10086", s);
    }

}
