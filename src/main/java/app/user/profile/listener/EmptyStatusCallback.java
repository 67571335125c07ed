/*
 * Shared span click handler that does nothing with any click. It can be passed wherever a
 * SpanClickHandler is required.
 */
package app.user.profile.listener;

import android.content.Context;

import app.common.album.SpanClickHandler;
import app.common.album.TopicTarget;

public final class EmptyStatusCallback implements SpanClickHandler {
    public static final EmptyStatusCallback instance = new EmptyStatusCallback();

    private EmptyStatusCallback() {
    }

    @Override
    public final void handle(TopicTarget topicTarget, Context context) {
    }

}
