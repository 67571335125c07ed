package app.moment.sticker;

import java.io.File;

import app.util.CommonUtils;

/**
 * Folders of the recorder's files (faces, stickers, processed media) under the app's files folder;
 * the app context is the one RecorderUtils.init sets at start.
 */
public class StickerPaths {
    public static final File rootDir = new File(CommonUtils.appContext.getFilesDir(), "moment");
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
