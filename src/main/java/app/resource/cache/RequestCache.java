package app.resource.cache;

import android.content.Context;

/**
 * The app-wide download manager; downloads are written under this context's files.
 */
public class RequestCache {
    public final Context context;

    public RequestCache(Context context) {
        this.context = context.getApplicationContext();
    }
}
