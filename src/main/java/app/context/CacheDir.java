/*
 * Builds cache paths under the app's internal files directory, taken from the context held by the
 * imported AppGlobals.
 */
package app.context;

import app.jalnovan.main.feature.AppGlobals;

import java.io.File;

public final class CacheDir {

    public static File getBaseDir() {
        return AppGlobals.context.getFilesDir();
    }

    public static File getImageCacheDir() {
        // The directory is created on first use, and the mkdirs result is not checked.
        File file = new File(getBaseDir(), "imageCache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
