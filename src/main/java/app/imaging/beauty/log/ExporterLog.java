package app.imaging.beauty.log;

import com.galravan.mdlog.MDLog;

/**
 * The media exporter's log: errors of the recorder, editor and exporter are written to the app
 * log while enabled; level says which component last set it up (1 recorder, 2 exporter, 3 editor).
 */
public class ExporterLog {
    private static final String TAG = "MediaExporter";
    public static volatile boolean enabled = true;
    public static volatile int level;

    public static void setLevel(int level) {
        ExporterLog.level = level;
    }

    /** Logs an error of a component (source 1 or 2) with its code. */
    public static void log(int code, String message, Throwable error, int source) {
        if (!enabled) {
            return;
        }
        MDLog.e(TAG, "[" + source + "] error " + code + ": " + message);
        if (error != null) {
            MDLog.printErrStackTrace(TAG, error);
        }
    }
}
