/*
 * The constructor reads the default handler in place at that moment into previous. A crash then
 * runs the file write and after it that handler, so the process still ends or reports the way it
 * did before.
 */
package app.startup;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to crash/last_crash.txt under the app's files, then hands it to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        // Null when no default handler was set, in which case the crash stops after the write.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            // FileWriter opens without append, so each crash replaces the last; the first line is
            // epoch milliseconds and the thread name, the stack trace follows.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "last_crash.txt")))) {
                writer.println(System.currentTimeMillis() + " " + thread.getName());
                throwable.printStackTrace(writer);
            }
        } catch (Exception e) {
            // A failed write is only logged, so the crash still goes on to the previous handler.
            Log.e("CrashHandler", "writing the crash failed", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
