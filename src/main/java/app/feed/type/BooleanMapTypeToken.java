/*
 * A Gson TypeToken subclass that captures Map<String, Boolean>, so Gson can turn JSON into that
 * generic map type.
 */
package app.feed.type;

import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.core.activities.ActivityPopWindow;

import java.util.Map;

public class BooleanMapTypeToken extends TypeToken<Map<String, Boolean>> {
    public BooleanMapTypeToken(ActivityPopWindow activityPopWindow) {
        super();
    }
}
