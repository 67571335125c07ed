/*
 * Adapts the CtAuth one-tap login SDK to the AbstractAuthManager contract. init must run first: it
 * keeps the application context and appId and initialises the CtAuth singleton. offerNumber runs a
 * pre-login and stores the returned accessCode. openLoginAuth builds the auth page layout and
 * styling from authConfig.uiConfig, shows the SDK activity and stores authCode and accessCode on
 * success. getRequestBodyMap then packs appId and those codes, so it holds nulls until a callback
 * has filled them.
 */
package app.velvotro;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.R;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.galravan.authbase.UIConfig;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.AppHelper;
import auth.manager.AbstractAuthManager;
import auth.manager.AuthConfig;
import auth.manager.NumberCallback;
import auth.manager.TokenCallback;
import auth.manager.http.LogReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CtccAuthManager extends AbstractAuthManager implements View.OnClickListener {

    /**
     * Application context set by init; the one-argument openLoginAuth passes it on as the context
     * that opens the auth activity.
     */
    public Context context;

    public String appId;

    /**
     * Filled only by a successful openLoginAuth, while accessCode is written by both offerNumber
     * and openLoginAuth, so the later of the two calls wins.
     */
    public String authCode;
    public String accessCode;

    @Override
    public int init(AuthConfig authConfig) {
        // Runs first so the base class receives the config; later methods read timeout and
        // uiConfig from the inherited authConfig field.
        super.init(authConfig);
        Context context = authConfig.context;
        String appId = authConfig.appId;
        String appKey = authConfig.appKey;
        String appSecret = authConfig.appSecret;
        boolean debugMode = authConfig.debugMode;

        // Keeping the application context instead of the caller's one lets the field outlive the
        // Activity that called init.
        this.context = context.getApplicationContext();
        this.appId = appId;

        CtAuth.getInstance().init(this.context, appKey, appSecret, debugMode);
        // The value returned to the caller is whatever getISPType reports, not a status of the SDK
        // init.
        return getISPType();
    }

    @Override
    public int getISPType() {
        return 2;
    }

    @Override
    public void offerNumber(NumberCallback numberCallback) {
        this.numberCallback = numberCallback;
        CtSetting ctSetting = new CtSetting();
        ctSetting.setConnTimeout(authConfig.timeout);
        ctSetting.setReadTimeout(authConfig.timeout);
        // The total budget is twice the per-phase timeout, e.g. timeout 5000 gives connect 5000,
        // read 5000 and total 10000.
        ctSetting.setTotalTimeout(authConfig.timeout * 2);
        CtAuth.getInstance().requestPreLogin(ctSetting, new ResultListener() {
            @Override
            public void onResult(String data) {
                AppHelper.logDebug("CtccAuthManager", String.format("offerNumber:%s", data));

                // A null response is reported as failure with an empty string and logged with a
                // fixed message rather than the data.
                if (data == null) {
                    notifyNumber("");
                    logFailure("sdk return null");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getJSONObject throws when "data" is missing, sending control to the
                        // catch block; optString returns "" for an absent accessCode, so that case
                        // still reports success.
                        jsonObject = jsonObject.getJSONObject("data");
                        accessCode = jsonObject.optString("accessCode");
                        // null reports success
                        notifyNumber(null);
                    } catch (JSONException e) {
                        // Malformed JSON or a missing data object sends the raw response text to
                        // the log reporter.
                        notifyNumber("");
                        logFailure(data);
                    }
                }
            }
        });
    }

    @Override
    public void openLoginAuth(Context context, TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
        // Layout and view ids all come from the SDK's own R class, so the page structure is fixed
        // and only styling varies.
        AuthPageConfig.Builder authPageBuilder = new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
                .setAuthActivityViewIds(R.id.ct_account_nav_goback, R.id.ct_account_desensphone, R.id.ct_account_brand_view, R.id.ct_account_login_btn, R.id.ct_account_login_loading, R.id.ct_account_login_text, R.id.ct_account_other_login_way, R.id.ct_auth_privacy_checkbox, R.id.ct_auth_privacy_text_dynamic)
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
                .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic, R.id.ct_account_dialog_cancel, R.id.ct_account_dialog_confirm)
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback, R.id.ct_account_progressbar_gradient, R.id.ct_account_webview);
        UIConfig uiConfig = authConfig.uiConfig;
        if (uiConfig != null) {
            List<UIConfig.CustomViewWrapper> wrappers = uiConfig.getCustomViewCtccWrapperList();
            // At most three custom views are wired; wrappers beyond the third are ignored. Each
            // listener gets the whole list and reads its own index.
            if (wrappers != null && wrappers.size() != 0) {
                int customSize = wrappers.size();
                authPageBuilder.setExtendView1(wrappers.get(0).viewId, new ExtendViewListener1(this, wrappers));
                if (customSize >= 2) {
                    authPageBuilder.setExtendView2(wrappers.get(1).viewId, new ExtendViewListener2(this, wrappers));
                }
                if (customSize >= 3) {
                    authPageBuilder.setExtendView3(wrappers.get(2).viewId, new ExtendViewListener3(this, wrappers));
                }
            }
        }
        AuthPageConfig authPageConfig = authPageBuilder.build();

        // This local shadows the field and the parameter; appContext is the config's context,
        // which need not be the application context.
        AuthConfig authConfig = this.authConfig;
        Context appContext = authConfig.context;
        UIConfig uiConfig1 = authConfig.uiConfig;
        AuthViewConfig authViewConfig = null;
        if (uiConfig1 != null) {
            String ctccClauseContent = pickClauseContent(uiConfig1);
            String ctccClauseUrl = pickClauseUrl(uiConfig1);
            String[] auxiliaryPrivacyWords = uiConfig1.getAuxiliaryPrivacyWords();
            // p0 is the first auxiliary word, or empty when none are given.
            String p0 = (auxiliaryPrivacyWords == null || auxiliaryPrivacyWords.length == 0)
                    ? "" : auxiliaryPrivacyWords[0];
            // p2 is filled only when a general or Ctcc-specific clause text exists; the array is
            // re-read here so the check does not depend on the earlier assignment.
            String p2 = uiConfig1.getClauseContent() != null || uiConfig1.getCtccClauseContent() != null ?
                    ((auxiliaryPrivacyWords = uiConfig1.getAuxiliaryPrivacyWords()) == null || auxiliaryPrivacyWords.length <= 2) ? "" : auxiliaryPrivacyWords[1]
                    : "";
            // p1 is the default clause text, or empty when it is null or empty.
            String p1 = TextUtils.isEmpty(uiConfig1.getClauseDefaultContent()) ? "" : uiConfig1.getClauseDefaultContent();
            // p4 is the last auxiliary word, falling back to a fixed phrase when fewer than two
            // words are given.
            String p4 = (auxiliaryPrivacyWords = uiConfig1.getAuxiliaryPrivacyWords()) == null || auxiliaryPrivacyWords.length <= 1 ? "并使用本机号码登录" : auxiliaryPrivacyWords[auxiliaryPrivacyWords.length - 1];
            String fuser = String.format("", p0, p1, p2, ctccClauseContent != null ? ctccClauseContent : "", p4);

            // Several vertical offsets get 45 dp added before conversion, e.g. a login button
            // offset of 100 becomes dpToPx(145). The protocol link in both the page and the dialog
            // spans p0.length() to p0.length() + p1.length(), the position of p1 in the text.
            AuthViewConfig.Builder authViewBuilder =
                    new AuthViewConfig.Builder().setNavParentView(R.id.ct_account_nav_layout, uiConfig1.getNavColor())
                            .setNavTitleView(R.id.ct_account_nav_title, TextUtils.isEmpty(uiConfig1.getNavText()) ? " " : uiConfig1.getNavText(), uiConfig1.getNavTextColor(), uiConfig1.getNavTextSize())
                            .setNavGoBackView(R.id.ct_account_nav_goback, AppHelper.loadDrawable(authConfig.context, uiConfig1.getNavReturnDrawable()))
                            .setLogoView(R.id.ct_account_app_logo, AppHelper.loadDrawable(authConfig.context, uiConfig1.getLogoDrawable()), AppHelper.dpToPx(appContext, uiConfig1.getLogoWidth()), AppHelper.dpToPx(appContext, uiConfig1.getLogoHeight()), uiConfig1.isLogoHidden(), AppHelper.dpToPx(appContext, uiConfig1.getLogoOffSet()))
                            .setLoginParentView(R.id.ct_account_login_btn, 0, AppHelper.loadDrawable(authConfig.context, uiConfig1.getLoginBtnImageDrawable()), AppHelper.dpToPx(authConfig.context, uiConfig1.getLoginBtnSize()[0]), AppHelper.dpToPx(authConfig.context, uiConfig1.getLoginBtnSize()[1]), AppHelper.dpToPx(appContext, uiConfig1.getLoginBtnOffSetY() + 45))
                            .setLoginBtnView(R.id.ct_account_login_text, uiConfig1.getLoginBtnText(), uiConfig1.getLoginBtnTextColor(), uiConfig1.getLoginBtnTextSize())
                            .setDesinNumberView(R.id.ct_account_desensphone, uiConfig1.getNumberColor(), uiConfig1.getNumberSize(), AppHelper.dpToPx(appContext, uiConfig1.getNumberFieldOffSetY() + 45))
                            .setBrandView(R.id.ct_account_brand_view, AppHelper.dpToPx(appContext, uiConfig1.getSloganOffSetY() + 45))
                            .setOtherLoginView(R.id.ct_account_other_login_way, AppHelper.dpToPx(appContext, uiConfig1.getSwitchTextOffY() + 45), uiConfig1.getSwitchText(), uiConfig1.getSwitchTextColor(), uiConfig1.getSwitchTextSize(), uiConfig1.isSwitchAccHidden())
                            .setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, uiConfig1.getPrivacyCheckDrawable(), uiConfig1.isPrivacyChecked() ? 0 : -1)
                            .setPrivacyParentView(R.id.ct_auth_privacy_layout, AppHelper.dpToPx(appContext, uiConfig1.getPrivacyOffYBottom()))
                            .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, fuser, uiConfig1.getPrivacyTextColor(), uiConfig1.getPrivacyTextSize())
                            .setCtAccountPrivacyProtocolLink(p0.length(), p0.length() + p1.length(), uiConfig1.getCustomClauseColor())
                            .setDialogView(R.id.ct_account_dialog_layout, R.drawable.ct_account_dialog_conner_bg, 0xff0090ff, 16).setDialogPrivacyText(R.id.ct_account_dialog_privacy_dynamic, fuser, 0xd9000000, 16).setDialogCtAccountPrivacyProtocolLink(p0.length(), p0.length() + p1.length(), 0xff0090ff);
            // The custom link starts after p0, p1 and p2 and spans the clause text: with lengths
            // 2, 6, 1 and 4 it covers offsets 9 to 13.
            if (!TextUtils.isEmpty(ctccClauseContent)) {
                int t0 = p0.length();
                int t1 = t0 + p1.length();
                int t2 = t1 + p2.length();
                int t3 = t2 + ctccClauseContent.length();
                // The dialog link calls the pick methods again, which yield the same url and
                // content as the page link.
                authViewBuilder.setCustomPrivacyProtocolLink(t2, t3, uiConfig1.getCustomClauseColor(), ctccClauseUrl, ctccClauseContent)
                        .setDialogCustomPrivacyProtocolLink(t2, t3, 0xff0090ff, pickClauseUrl(uiConfig1), pickClauseContent(uiConfig1));
            }
            authViewConfig = authViewBuilder.build();
        }
        // authViewConfig stays null when no uiConfig is set, and the activity is opened with the
        // context passed into this method.
        CtAuth.getInstance().openAuthActivity(context, authPageConfig, authViewConfig, new ResultListener() {
            @Override
            public void onResult(String data) {
                AppHelper.logDebug("CtccAuthManager", String.format("openLoginAuth:%s", data));

                // A null result is reported as failure with an empty message and is not logged.
                if (data == null) {
                    notifyToken("");
                    return;
                }
                JSONObject jsonObject;
                String result;
                try {
                    jsonObject = new JSONObject(data);
                    result = jsonObject.optString("result");
                    // This result code ends the flow with a fixed non-empty message and stores no
                    // codes.
                    if ("80201".equals(result)) {
                        notifyToken("其他方式登录");
                        return;
                    }
                } catch (JSONException e) {
                    // Unparseable JSON reports failure with an empty message.
                    notifyToken("");
                    return;
                }
                try {
                    // A missing data object reports failure with the result code string as the
                    // message.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    authCode = dataObject.optString("authCode");
                    accessCode = dataObject.optString("accessCode");
                    // null reports success
                    notifyToken(null);
                } catch (JSONException e) {
                    notifyToken(result);
                }
            }
        });
    }

    @Override
    public void openLoginAuth(TokenCallback tokenCallback) {
        // Relies on init having set the context field; the two-argument overload stores
        // tokenCallback again.
        this.tokenCallback = tokenCallback;
        this.openLoginAuth(context, tokenCallback);
    }

    @Override
    public void closeAuthActivity() {
        CtAuth.getInstance().finishAuthActivity();
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // access_code and auth_code may be null before any callback, or "" when the SDK response
        // omitted them. The source value matches the one logFailure reports.
        Map<String, String> maps = new HashMap<>();
        maps.put("appid", appId);
        maps.put("access_code", accessCode);
        maps.put("auth_code", authCode);
        maps.put("source", "10000");
        return maps;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the two back buttons close the auth activity; other views are ignored.
        if (v.getId() == R.id.ct_account_nav_goback || v.getId() == R.id.ct_account_webview_goback) {
            CtAuth.getInstance().finishAuthActivity();
        }
    }

    /**
     * The Ctcc-specific clause wins unless it is null or empty; otherwise the general clause is
     * returned, which may itself be null.
     */
    public final String pickClauseContent(UIConfig uiConfig) {
        String c = null;
        if (!TextUtils.isEmpty(uiConfig.getCtccClauseContent())) {
            c = uiConfig.getCtccClauseContent();
        } else {
            c = uiConfig.getClauseContent();
        }
        return c;
    }

    /**
     * Same precedence as pickClauseContent, applied to the clause url.
     */
    public final String pickClauseUrl(UIConfig uiConfig) {
        String u = null;
        if (!TextUtils.isEmpty(uiConfig.getCtccClauseUrl())) {
            u = uiConfig.getCtccClauseUrl();
        } else {
            u = uiConfig.getClauseUrl();
        }
        return u;
    }

    /**
     * Reports under the stored appId, so it carries null if init has not run.
     */
    public final void logFailure(String exp) {
        LogReporter.INSTANCE.reportLog(appId, "10000", exp);
    }
}
