/*
 * Turns HTML into a SpannableStringBuilder using the platform's legacy mode. It then replaces
 * every URLSpan with whatever the "a" handler in tagHandlers applies to the same range, so that
 * map entry decides how links behave.
 */
package app.core.common.framework.widget.html;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.pelrotia.pott.framework.widget.html.handlers.LinkHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an HTML string into styled text. Links are handed to the "a" tag handler (a LinkHandler
 * by default) instead of opening a browser.
 */
public class HtmlParser {
    public final int textColor;
    public final float textSize;
    public int solidColor;
    public final Map<String, TagHandler> tagHandlers = new HashMap<>();

    public HtmlParser(int textColor, float textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
        tagHandlers.put("a", new LinkHandler());
    }

    public CharSequence parse(String html) {
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Read once before the loop. With no "a" entry, links are stripped and left as plain text.
        TagHandler linkHandler = tagHandlers.get("a");
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Removing the span first means the handler's own spans replace the default URL click
            // rather than sit beside it.
            text.removeSpan(span);
            if (linkHandler != null) {
                linkHandler.handle(text, start, end, span.getURL());
            }
        }
        return text;
    }
}
