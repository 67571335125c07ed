/*
 * Makes one span of feed text clickable. A tap first reports the click to the analytics agent,
 * then passes the label's country, the feed id, the label id and the label's name to
 * Router.openFeedInfo. Drawing drops the usual link styling.
 */
package app.common.album;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.common.entity.CommonDataEntity;

/**
 * A "#label" in a feed's text; a tap opens the label's page scrolled to the feed.
 */
public final class LabelClickSpan extends ClickableSpan {
    public final String labelId;
    public final CommonDataEntity.ListBean.LabelBean label;
    public final String feedId;

    /**
     * label must not be null, because onClick reads its country and label_name without a check.
     */
    public LabelClickSpan(String labelId, CommonDataEntity.ListBean.LabelBean label, String feedId) {
        this.labelId = labelId;
        this.label = label;
        this.feedId = feedId;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        Router.openFeedInfo(label.country, feedId, labelId, label.label_name, "");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Without a call to super, ClickableSpan's link colour is never applied, so the span keeps
        // the colour of the surrounding text. The underline is switched off here.
        ds.setUnderlineText(false);
    }
}
