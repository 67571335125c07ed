/*
 * Turns shared picture uris into local paths, working off the main thread. handleShareIntent gets
 * the uris from sharedUris, runs resolve on each one in a TaskExecutor task, drops the nulls and
 * posts the list back. resolve tries three sources in order: the file uri's own path, the
 * MediaStore DATA column, then a byte copy into the cache directory. isInAppData stops a direct
 * path under the app's own data directory from being returned.
 */
package app.common.album;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelrotia.pott.framework.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.UiThreadPoster;
import app.task.TaskExecutor;

/**
 * Turns the pictures another app shares (ACTION_SEND / ACTION_SEND_MULTIPLE) into local file
 * paths: a file uri as it is, a media-store uri by its stored path, anything else copied into the
 * cache.
 */
public final class MediaPathResolver {

    private MediaPathResolver() {
    }

    /** Resolves on a worker thread; the callback gets the paths (maybe empty) on the main thread. */
    public static void handleShareIntent(Context context, Intent intent, Utils.Callback<List<String>> callback) {
        // Only the intent extras are read on the calling thread; the provider queries and file
        // copies run on the worker.
        List<Uri> uris = sharedUris(intent);
        TaskExecutor.execute(TaskExecutor.DEFAULT_PRIORITY, () -> {
            List<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                String path = resolve(context, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            // The callback runs once on the main thread, even when nothing resolved and the list
            // is empty.
            UiThreadPoster.mainHandler.post(() -> callback.call(paths));
        });
    }

    public static List<Uri> sharedUris(Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (intent == null) {
            return uris;
        }
        // SEND_MULTIPLE carries a list in EXTRA_STREAM and SEND carries a single uri; any other
        // action yields an empty list.
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> streams = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (streams != null) {
                uris.addAll(streams);
            }
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream != null) {
                uris.add(stream);
            }
        }
        return uris;
    }

    /** The local path of the shared picture, or null when it can't be read. */
    public static String resolve(Context context, Uri uri) {
        // A file uri's path is returned without a readability check, or null if it lies in the
        // app's data directory.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String filePath = uri.getPath();
            return filePath == null || isInAppData(context, filePath) ? null : filePath;
        }
        ContentResolver resolver = context.getContentResolver();
        // A provider that rejects the DATA column throws here, and the catch falls through to
        // copying.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A stored path is used only if it is readable and lies outside the app's data
                // directory; otherwise the content is copied.
                if (path != null && new File(path).canRead() && !isInAppData(context, path)) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Not a media-store uri: copied below.
        }
        File copy = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static boolean isInAppData(Context context, String path) {
        try {
            // Both paths are made canonical first, so ".." segments and symlinks are resolved
            // before the prefix test.
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator stops a sibling such as "<dataDir>2/x" from matching the prefix
            // "<dataDir>".
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be made canonical counts as inside, so it is refused.
            return true;
        }
    }
}
