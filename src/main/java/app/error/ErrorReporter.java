package app.error;

import android.util.Log;

import app.log.upload.LogReporter;

/**
 * Caught exceptions that are worth knowing about go to the uploaded error log; diagnostic messages
 * go to the log.
 */
public class ErrorReporter {
    public static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        LogReporter.error(TAG, Log.getStackTraceString(throwable));
    }

    public void log(String message) {
        Log.w(TAG, message);
    }
}
