package app.error;

import android.util.Log;

import app.log.upload.LogReporter;

/**
 * Caught exceptions that are worth knowing about go to the uploaded error log.
 */
public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        LogReporter.error("ErrorReporter", Log.getStackTraceString(throwable));
    }
}
