package app.common.album;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    public static String toText(Object value, String defaultText) {
        return value == null ? defaultText : String.valueOf(value);
    }

    /**
     * Length in characters as a user sees them: a surrogate pair (emoji) counts once.
     */
    public static int countChars(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    /**
     * The search word "附近" (nearby) on its own.
     */
    public static boolean isNearbyKeyword(String text) {
        return "\u9644\u8fd1".equals(text);
    }
}
