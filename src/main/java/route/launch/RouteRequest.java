package route.launch;

import org.json.JSONObject;

/**
 * One goto being handled: its action (the goto's "a"), its parameters (the goto's "prm", never
 * null) and whether it opens its page when that page is already on top.
 */
public class RouteRequest {
    public final String action;
    public final JSONObject params;
    public final LaunchMode mode;

    public RouteRequest(String action, JSONObject params, LaunchMode mode) {
        this.action = action;
        this.params = params != null ? params : new JSONObject();
        this.mode = mode;
    }
}
