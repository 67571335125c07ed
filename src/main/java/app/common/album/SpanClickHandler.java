package app.common.album;

import android.content.Context;

/**
 * What a clicked topic or author span does with its target.
 */
public interface SpanClickHandler {
    void handle(TopicTarget target, Context context);
}
