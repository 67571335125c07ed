package app.base.error;

import com.galravan.mdlog.MDLog;

/**
 * Records caught errors and diagnostic lines in the app log.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        if (e != null) {
            MDLog.printErrStackTrace(TAG, e);
        }
    }

    public void log(String message) {
        MDLog.i(TAG, message);
    }
}
