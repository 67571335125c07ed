// Stand-in for the MDLog logging SDK (vendor library, not on Maven Central): writes to android.util.Log.
package com.galravan.mdlog;

import android.util.Log;

/**
 * Formats only when arguments are given; a format that throws logs the raw message, and a null
 * message logs "null".
 */
public class MDLog {

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void v(String tag, String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void printErrStackTrace(String tag, Throwable tr) {
        Log.e(tag, Log.getStackTraceString(tr));
    }
}
