/*
 * Clickable span for a comment author's name. A tap wraps the author's uid in a new TopicTarget
 * and passes it to the handler, and nothing happens when there is no handler. It draws with a 0.7
 * stroke, slightly heavier than ActionSpan's 0.5, in a fixed color without underline.
 */
package app.common.album;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;

import app.util.CommonUtils;

public final class AuthorSpan extends ClickableSpan {
    public final CommentAuthor author;
    public final SpanClickHandler handler;

    public AuthorSpan(SpanClickHandler handler, CommentAuthor author) {
        this.handler = handler;
        this.author = author;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (handler == null) {
            return;
        }
        // author must be non-null whenever a handler is set, since its uid is read on every tap.
        handler.handle(new TopicTarget(author.getUid()), view.getContext());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setStyle(Paint.Style.FILL_AND_STROKE);
        ds.setStrokeWidth(0.7f);
        ds.setColor(CommonUtils.getColor(R.color.balance_recharge_title));
        ds.setUnderlineText(false);
    }
}
