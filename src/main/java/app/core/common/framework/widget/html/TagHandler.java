package app.core.common.framework.widget.html;

import android.text.SpannableStringBuilder;

/**
 * Styles the text of one HTML tag after parsing: start..end is the tag's text, value its main
 * attribute (href for a link).
 */
public interface TagHandler {
    void handle(SpannableStringBuilder text, int start, int end, String value);
}
