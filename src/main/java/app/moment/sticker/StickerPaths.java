package app.moment.sticker;

import java.io.File;

import app.jalnovan.main.feature.AppGlobals;

/**
 * Folders of the recorder's files (faces, stickers, processed media) under the app's files folder.
 */
public class StickerPaths {
    public static final File rootDir = new File(AppGlobals.context.getFilesDir(), "moment");
    public static final File basePath = rootDir;

    /** The named sub-folder, made if missing. */
    public static File getDir(String name) {
        File dir = new File(rootDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDirectory(String name) {
        return getDir(name);
    }
}
