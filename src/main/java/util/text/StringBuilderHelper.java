package util.text;

import com.galravan.mdlog.MDLog;

/**
 * Finishes a log line on a builder and writes it under a tag.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String appendAndLog(StringBuilder builder, Object last, String tag) {
        String text = builder.append(last).toString();
        MDLog.i(tag, text);
        return text;
    }
}
