package route.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.daily.view.DailyRecommendActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.route.notify.GotoNotifyListByType;
import route.scheme.HostSchemeHandler;

/**
 * Opens the page a goto names. A goto is the server's JSON {"a": action, "prm": {...}} (as in
 * GotoBean), or a plain web address, which opens in the web view. Each action has a handler;
 * an action without one is logged and ignored.
 */
public final class GotoRouter {
    private static final String TAG = "GotoRouter";
    /** The intent extra of a push or share that carries a goto. */
    public static final String EXTRA_GOTO = "goto";
    /** The home screen's extra for a goto to open once it shows. */
    public static final String EXTRA_HOME_GOTO = "intentKeyGoto";

    private static final Map<String, HostSchemeHandler> HANDLERS = new HashMap<>();

    static {
        register(new GotoNotifyListByType());
        register(new HostSchemeHandler("goto_user_info") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                Router.openUserProfileById(request.params.optString("uid"));
            }
        });
        register(new HostSchemeHandler("goto_label_detail") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                Router.openLabelPage(request.params.optString("country"), "", request.params.optString("id"), request.params.optString("name"));
            }
        });
        register(new HostSchemeHandler("goto_feed_info") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                Activity activity = AppGlobals.getTopActivity();
                if (activity != null) {
                    Router.openFeed(activity, request.params.optString("feedid"));
                } else {
                    openHomeFirst(request);
                }
            }
        });
        register(new HostSchemeHandler("goto_sid_feed_list") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                String sid = request.params.optString("sid");
                if (request.params.optBoolean("sidIsRecommend")) {
                    // an activity starts it: the application context would need a new task
                    Activity activity = AppGlobals.getTopActivity();
                    if (activity != null) {
                        Router.openLocalRecommendDetail(activity, sid);
                    } else {
                        openHomeFirst(request);
                    }
                } else {
                    Router.openLocaDetailById(request.params.optString("type"), sid);
                }
            }
        });
        register(new HostSchemeHandler("goto_task_direct") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                // Type 3 opens the second badge page, 8 and 4 the badge king page, any other type
                // nothing.
                String type = request.params.optString("type");
                if ("3".equals(type)) {
                    Router.openBadgeByIndex(1);
                } else if ("8".equals(type) || "4".equals(type)) {
                    Router.openBadgeKing(true);
                }
            }
        });
        register(new HostSchemeHandler("goto_notify_list") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                // the messages list: the home screen's messages tab
                AppGlobals.context.startActivity(createHomeIntent(false).putExtra("tabIndex", 3));
            }
        });
        register(new HostSchemeHandler("goto_url") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                openWeb(request.params);
            }
        });
        register(new HostSchemeHandler("goto_pgc_detail") {
            @Override
            public void handleUri(Uri uri, RouteRequest request) {
                DailyRecommendActivity.start(AppGlobals.context, request.params.optString("pid"));
            }
        });
    }

    private GotoRouter() {
    }

    public static void register(HostSchemeHandler handler) {
        HANDLERS.put(handler.host, handler);
    }

    /** Opens the goto's page; false when there was nothing to open. */
    public static boolean start(String gotoOrUrl, LaunchMode mode) {
        if (TextUtils.isEmpty(gotoOrUrl)) {
            return false;
        }
        String text = gotoOrUrl.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Router.openWebView(text);
            return true;
        }
        try {
            JSONObject json = new JSONObject(text);
            return start(json.optString("a"), json.optJSONObject("prm"), mode);
        } catch (JSONException e) {
            MDLog.w(TAG, "not a goto: %s", text);
            return false;
        }
    }

    public static boolean start(GotoBean gotoBean, LaunchMode mode) {
        return gotoBean != null && start(JsonUtils.toJson(gotoBean), mode);
    }

    private static boolean start(String action, JSONObject params, LaunchMode mode) {
        HostSchemeHandler handler = HANDLERS.get(action);
        RouteRequest request = new RouteRequest(action, params, mode);
        if (handler == null) {
            // An unknown action that carries an address still opens it.
            if (!TextUtils.isEmpty(request.params.optString("url"))) {
                openWeb(request.params);
                return true;
            }
            MDLog.w(TAG, "no handler for %s", action);
            return false;
        }
        handler.handleUri(Uri.parse("pott://" + action), request);
        return true;
    }

    /**
     * With no screen of the app open (a push tapped after the app was closed), the home opens and,
     * on top of it, runs the goto.
     */
    private static void openHomeFirst(RouteRequest request) {
        String gotoText = "{\"a\":" + JSONObject.quote(request.action) + ",\"prm\":" + request.params + "}";
        AppGlobals.context.startActivity(createHomeIntent(false).putExtra(EXTRA_HOME_GOTO, gotoText));
    }

    private static void openWeb(JSONObject params) {
        String title = params.optString("title");
        if (TextUtils.isEmpty(title)) {
            Router.openWebView(params.optString("url"));
        } else {
            Router.openWebViewWithTitle(params.optString("url"), title);
        }
    }

    /** Opens the goto an intent carries (a push click, a share, the home screen's own extra). */
    public static boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String gotoText = intent.getStringExtra(EXTRA_GOTO);
        if (TextUtils.isEmpty(gotoText)) {
            gotoText = intent.getStringExtra(EXTRA_HOME_GOTO);
        }
        return start(gotoText, LaunchMode.ALWAYS);
    }

    /** An intent that opens the home screen from any context; clearTask starts a fresh task. */
    public static Intent createHomeIntent(boolean clearTask) {
        Intent intent = new Intent(AppGlobals.context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }
}
