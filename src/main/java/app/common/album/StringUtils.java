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
     * The @-mentions in the text: each is an '@' (or a full-width at sign) before a nickname.
     */
    public static int countMentions(String text) {
        int count = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            if (text.charAt(i) == '@' || text.charAt(i) == '\uff20') {
                count++;
            }
        }
        return count;
    }

    /**
     * The search word "附近" (nearby) on its own.
     */
    public static boolean isNearbyKeyword(String text) {
        return "\u9644\u8fd1".equals(text);
    }
}
