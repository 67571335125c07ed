/*
 * Clickable span for a topic target in rich text. A tap first passes the target and the view's
 * context to the optional handler. Then, only when trackClicks is set, it opens either a report
 * screen or the user's profile, chosen by target.reportOnly. The span draws as slightly thickened,
 * non-underlined text in a fixed color.
 */
package app.common.album;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;

import app.util.CommonUtils;

public final class ActionSpan extends ClickableSpan {
    public final TopicTarget target;
    public final SpanClickHandler handler;
    public final boolean trackClicks;

    public ActionSpan(SpanClickHandler handler, TopicTarget target, boolean trackClicks) {
        this.handler = handler;
        this.target = target;
        this.trackClicks = trackClicks;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        if (handler != null) {
            handler.handle(target, widget.getContext());
        }
        // target must be non-null, because it is read here even when there is no handler.
        if (target.reportOnly) {
            if (trackClicks) {
                Router.openReportByType("", "",target.userId, target.feedId, 0);
            }
        } else {
            if (trackClicks) {
                Router.openUserProfileFromContext(widget.getContext(), target.userId);
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // A 0.5 stroke over the fill thickens the glyphs a little without changing the typeface,
        // and turning underline off keeps the span from looking like a default link.
        ds.setStyle(Paint.Style.FILL_AND_STROKE);
        ds.setStrokeWidth(0.5f);
        ds.setColor(CommonUtils.getColor(R.color.color_7fe65f));
        ds.setUnderlineText(false);
    }
}
