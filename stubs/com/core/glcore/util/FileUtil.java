// Stand-in for the glcore SDK's FileUtil: file checks, asset copy and unzip through java.io/java.util.zip.
package com.core.glcore.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Copies an asset to dest; false when the context is gone or the copy fails. */
    public static boolean copyAssertFileToSDcard(WeakReference<Context> context, String assetName, String dest) {
        Context ctx = context == null ? null : context.get();
        if (ctx == null) {
            return false;
        }
        File out = new File(dest);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = ctx.getAssets().open(assetName); OutputStream os = new FileOutputStream(out)) {
            copy(in, os);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    public static final class ZipUtil {
        private ZipUtil() {
        }

        /** Unpacks the zip file into folder; entries leaving the folder are skipped. */
        public static boolean decompress(String zipPath, String folder) {
            File root = new File(folder);
            root.mkdirs();
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
                String rootPath = root.getCanonicalPath() + File.separator;
                ZipEntry entry;
                while ((entry = zin.getNextEntry()) != null) {
                    File target = new File(root, entry.getName());
                    if (!target.getCanonicalPath().startsWith(rootPath)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        try (OutputStream os = new FileOutputStream(target)) {
                            copy(zin, os);
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
