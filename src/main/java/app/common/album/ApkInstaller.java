/*
 * Hands the apk URL to the system DownloadManager and registers a receiver for download-complete
 * broadcasts. When the broadcast for its own download id arrives, the receiver unregisters itself
 * and opens the installer on the finished file. Each install call registers its own receiver, and
 * it stays registered until that download completes.
 */
package app.common.album;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.jalnovan.main.feature.AppGlobals;

/**
 * Downloads a new version's apk through the system download manager into Downloads (under the
 * URL's file name, e.g. "pott-2.1.0.apk", the file AppUpdateManager.deleteApk removes) and opens
 * the installer when it is done.
 */
public final class ApkInstaller {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private ApkInstaller() {
    }

    public static void install(String url) {
        Context context = AppGlobals.context;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final long downloadId = downloadManager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // Completion broadcasts arrive for other downloads too, so those with another id
                // are ignored; -1 is returned when the extra is missing.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                    return;
                }
                // Unregistered on the application context it was registered with, so this receiver
                // acts only once.
                ctx.getApplicationContext().unregisterReceiver(this);
                // Null when the download did not succeed, and then no installer is opened.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent view = new Intent(Intent.ACTION_VIEW);
                    view.setDataAndType(apk, APK_MIME_TYPE);
                    // The read grant lets the installer open the content URI, and a new task is
                    // needed because the starting context is not an activity.
                    view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ctx.startActivity(view);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        Context app = context.getApplicationContext();
        // API 33 and above need an exported flag here, since the broadcast comes from the system
        // download manager.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
