/*
 * Stateless SpanClickHandler singleton whose handle ignores both the topic and the context, so
 * clicks routed to it do nothing.
 */
package app.im.chat.ui;

import android.content.Context;

import app.common.album.SpanClickHandler;
import app.common.album.TopicTarget;

public final class NoOpCallback implements SpanClickHandler {

    public static final NoOpCallback INSTANCE;

    private NoOpCallback() {}

    @Override
    public final void handle(TopicTarget topic, Context context) {
    }

    static {
        INSTANCE = new NoOpCallback();
    }
}
