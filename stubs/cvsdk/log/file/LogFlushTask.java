// Stand-in for the vendor CV SDK's task that sets up file logging on the main thread.
package cvsdk.log.file;

import android.content.Context;

public class LogFlushTask implements Runnable {
    private final Context context;

    public LogFlushTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LogConfig.init(context);
    }
}
