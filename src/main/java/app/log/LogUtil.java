package app.log;

import com.galravan.mdlog.MDLog;

/**
 * Writes a message to the log under a tag.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static String buildMessage(String tag, String message) {
        MDLog.i(tag, message);
        return message;
    }
}
