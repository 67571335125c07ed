/*
 * Holds process-wide static state: the Application and Context, a weak reference to the top
 * Activity, a cached process name and the cached user. The getters read these fields lazily, so
 * context must be assigned before getProcessName is first called.
 */
package app.context;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.context.user.CachedUser;

import java.lang.ref.WeakReference;
import java.util.List;

public class AppGlobals {
    public static Application application;

    public static Context context;

    /**
     * Held weakly so a finished Activity can still be collected, in which case getTopActivity
     * returns null.
     */
    public static WeakReference<Activity> topActivity;

    public static String processName;

    public static CachedUser currentUser;

    public static Activity getTopActivity() {
        if (topActivity != null) {

            return topActivity.get();
        }

        return null;
    }

    public static String getProcessName() {
        // Computed once from the package name and then cached; anything after the last colon is
        // dropped, so "com.app:push" becomes "com.app".
        if (processName == null) {
            processName = context.getPackageName();
            if (processName.indexOf(":") >= 0) {
                processName = processName.substring(0, processName.lastIndexOf(":"));
            }

        }
        return processName;
    }


    /**
     * Returns true only when the process entry named after the package has an importance other
     * than foreground; a foreground match or no match returns false.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.processName.equals(context.getPackageName())) {
                context.getPackageName();

                String msg = "此appimportace =" + procInfo.importance + ",context.getClass().getName()=" + context.getClass().getName();
                if (procInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    context.getPackageName();
                    msg = "处于后台" + procInfo.processName;

                    return true;
                } else {
                    context.getPackageName();
                    msg = "处于前台" + procInfo.processName;

                    break;
                }
            }
        }
        return false;
    }
}
