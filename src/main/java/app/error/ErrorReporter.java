package app.error;

import android.util.Log;

/**
 * Reports exceptions that were caught and handled, and diagnostic messages, to the log.
 */
public class ErrorReporter {
    public static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e(TAG, "handled exception", throwable);
    }

    public void log(String message) {
        Log.w(TAG, message);
    }
}
