package app.common.album;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.framework.Utils;

/**
 * The "...more" tail of a cut text line; a tap hands the line's TextView to the callback, which
 * shows the rest.
 */
public final class MoreClickSpan extends ClickableSpan {
    public final TextView textView;
    public final Utils.Callback<TextView> callback;

    public MoreClickSpan(TextView textView, Utils.Callback<TextView> callback) {
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        if (callback != null) {
            callback.onResult(textView);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(textView.getCurrentTextColor());
        ds.setUnderlineText(false);
    }
}
