package app.perf;

import android.util.Log;

import app.perf.config.BuildFlags;

/**
 * Debug logging, enabled by a build flag.
 */
public class DebugLog {

  /**
   * Fixed once, when the class loads.
   */
  public static final boolean ENABLED = BuildFlags.current.debug;
  public static final boolean DEBUG = ENABLED;

  public static int debug(String tag, String msg) {
    // Returns 0 without logging when disabled.
    return DEBUG ? Log.d(tag, msg) : 0;
  }
}
