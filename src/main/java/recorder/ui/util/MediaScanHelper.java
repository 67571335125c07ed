package recorder.ui.util;

import android.media.MediaScannerConnection;

import java.io.File;

import app.startup.helper.AppContext;
import app.task.TaskExecutor;

/**
 * Makes a saved file known to the media store (so the album shows it) and tells the listener on the
 * main thread when that is done. One helper for the app; the edit screen registers itself as the
 * listener while it is open.
 */
public final class MediaScanHelper {

    public interface ScanListener {
        void onSaved(String path);

        void onSaveFailed();
    }

    private static final MediaScanHelper INSTANCE = new MediaScanHelper();

    public ScanListener listener;

    private MediaScanHelper() {
    }

    public static MediaScanHelper getInstance() {
        return INSTANCE;
    }

    /** The tag under which this helper's background work runs. */
    public Object getTaskTag() {
        return "MediaScanHelper@" + hashCode();
    }

    /**
     * Scans file into the media store. notify: the listener is told the outcome (onSaved with the
     * file's path, or onSaveFailed when the file is missing or the scan gives no entry).
     */
    public void scanFile(final boolean notify, final File file) {
        if (file == null || !file.exists()) {
            if (notify) {
                TaskExecutor.runOnMainThread(this::notifyFailed);
            }
            return;
        }
        MediaScannerConnection.scanFile(AppContext.context, new String[]{file.getAbsolutePath()}, null,
                (path, uri) -> {
                    if (!notify) {
                        return;
                    }
                    TaskExecutor.runOnMainThread(() -> {
                        if (uri != null) {
                            if (listener != null) {
                                listener.onSaved(path);
                            }
                        } else {
                            notifyFailed();
                        }
                    });
                });
    }

    private void notifyFailed() {
        if (listener != null) {
            listener.onSaveFailed();
        }
    }
}
