/*
 * Works out where face resources live on disk: a faces folder under the sticker root, one
 * subfolder per face, and temporary download files beside them.
 */
package app.camera.facetip;

import app.base.text.StringConcat;
import app.moment.sticker.StickerPaths;

import com.mm.recorduisdk.bean.MomentFace;

import java.io.File;
import java.io.FileFilter;

public class FaceFileUtils {
    public static File cacheDir;
    public static final FileFilter DIR_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return pathname.isDirectory();
        }
    };

    /**
     * 根据Face返回Folder
     */
    public static File getFaceDir(MomentFace face) {
        File root = getFacesRootDir();
        if (face == null) {
            return null;
        }
        // The folder name joins id and version, so id 42 with version 3 gives 42_3, and a new
        // version gets its own folder.
        return new File(root, String.format("%s_%s", face.getId(), face.getVersion()));
    }

    /**
     * 默认目录
     */
    public static File getFacesRootDir() {
        // The cached root is rebuilt whenever it has been deleted, recreating the folder and its
        // .nomedia marker so media scanners skip it.
        if (cacheDir == null || !cacheDir.exists()) {
            File dir = new File(StickerPaths.rootDir, "faces");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, ".nomedia");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cacheDir = dir;
        }

        return cacheDir;
    }

    /**
     * 返回临时文件
     */
    public static File getTempFile(String hash)
    {
        return new File(getFacesRootDir(), StringConcat.concat(hash, "_tmp"));
    }
}
