/*
 * Decides whether the caller runs in the app's main process by comparing the current process name
 * with the package name. The name comes from the ActivityManager's running-process list. If that
 * lookup finds nothing, it is read from /proc/<pid>/cmdline instead, and it is kept in the static
 * processName. The first definite answer is cached in mainProcessFlag and returned directly by
 * later calls.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取进程信息的帮助类
 *
 */
public class ProcessUtils {
    /**
     * makeDecisionIfEmpty is returned whenever either name cannot be determined; that answer is
     * not cached, so a later call tries again.
     */
    public static boolean isMainProcess(Context context, boolean makeDecisionIfEmpty) {
        if (mainProcessFlag != null) {
            return mainProcessFlag.get();
        }

        if (packageName == null) {
            packageName = context.getPackageName();
        }

        String currentProcess = "";
        if (!TextUtils.isEmpty(processName)) {
            currentProcess = processName;
        } else {
            int processID = android.os.Process.myPid();
            // The pid must be positive both to match a running-process entry and to build the
            // /proc path.
            if (context != null && processID > 0) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.RunningAppProcessInfo processInfo = null;
                if (manager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                    if (processes != null) {
                        try {
                            for (ActivityManager.RunningAppProcessInfo info : processes) {
                                if (info.pid == processID) {
                                    processInfo = info;
                                    break;
                                }
                            }
                        } catch (Exception exception) {
                            // catch all exceptions
                        }
                    }
                }
                if (processInfo != null && !TextUtils.isEmpty(processInfo.processName)) {
                    processName = processInfo.processName;
                    currentProcess = processName;
                } else {
                    // Fall back to reading the process name from /proc
                    FileInputStream inputStream = null;
                    try {
                        byte[] processNameBuffer = new byte[128];
                        // cmdline holds the process name followed by a NUL byte and possibly
                        // arguments; only the first 128 bytes are read.
                        inputStream = new FileInputStream("/proc/" + processID + "/cmdline");
                        int size = inputStream.read(processNameBuffer);
                        if (size > 0) {
                            for (int index = 0; index < size; index++) {
                                // Stops at the first NUL or non-ASCII byte, so the terminator and
                                // anything after it are cut off; the bytes of app:push followed by
                                // 0 give the name app:push.
                                if (((processNameBuffer[index] & 255) > 128) || processNameBuffer[index] <= 0) {
                                    size = index;
                                    break;
                                }
                            }
                            processName = new String(processNameBuffer, 0, size);
                            currentProcess = processName;
                        }
                    } catch (Exception e) {
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(currentProcess) || TextUtils.isEmpty(packageName)) {
            return makeDecisionIfEmpty;
        }
        // The main process carries exactly the package name, so a secondary process such as
        // pkg:remote compares unequal and yields false.
        mainProcessFlag = new AtomicBoolean(currentProcess.equals(packageName));
        return mainProcessFlag.get();
    }

    /**
     * volatile so that a value set by one thread is visible to others calling isMainProcess.
     */
    public static volatile String packageName = null;
    public static volatile String processName = null;
    /**
     * null means undecided; this class never resets it once it has been set.
     */
    public static AtomicBoolean mainProcessFlag = null;
}
