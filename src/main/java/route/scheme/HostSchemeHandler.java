package route.scheme;

import android.net.Uri;

import route.launch.RouteRequest;

/**
 * Opens the page of one goto action; host is the action's name (the goto's "a"), and the goto
 * reaches the handler as the uri "pott://&lt;host&gt;" with its parameters in the request.
 */
public abstract class HostSchemeHandler {
    public final String host;

    protected HostSchemeHandler(String host) {
        this.host = host;
    }

    public abstract void handleUri(Uri uri, RouteRequest request);
}
