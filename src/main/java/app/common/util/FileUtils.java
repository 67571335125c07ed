/*
 * Blocking java.io helpers: existence and non-empty checks, recursive delete and copy, whole-file
 * UTF-8 read and write, and zip extraction. Every stream transfer goes through the private copy
 * loop with an 8 KB buffer, and readAll collects that loop's output in memory for readFile. The
 * String-path overloads and readString/writeString only forward to the File versions. writeFile
 * and copyFile create missing parent directories before opening the target. unzip reports failure
 * through its return value, while the copy and read/write methods throw IOException.
 */
package app.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers shared by the imaging, face-resource, filter and album code.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** A regular file that exists and is not empty. */
    public static boolean isValidFile(File file) {
        // Directories and zero-byte files both fail this check.
        return file != null && file.isFile() && file.length() > 0;
    }

    /** Deletes a file, or a directory with everything under it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are removed first because File.delete fails on a non-empty directory. If
        // listFiles returns null, the directory delete is still tried.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result covers only this entry; a child that could not be deleted shows up as this
        // directory delete failing.
        return file.delete();
    }

    public static String readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is read into memory and decoded as UTF-8.
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public static String readString(File file) throws IOException {
        return readFile(file);
    }

    public static void writeFile(File file, String content) throws IOException {
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if it fails, the FileOutputStream below throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void writeString(File file, String content) throws IOException {
        writeFile(file, content);
    }

    public static void copyFile(File src, File dst) throws IOException {
        copyFile(src, dst, true);
    }

    public static void copyFile(File src, String dstPath) throws IOException {
        copyFile(src, new File(dstPath), true);
    }

    public static void copyFile(String srcPath, String dstPath, boolean overwrite) throws IOException {
        copyFile(new File(srcPath), new File(dstPath), overwrite);
    }

    /** Copies a file, or a directory tree; existing targets are kept unless overwrite is set. */
    public static void copyFile(File src, File dst, boolean overwrite) throws IOException {
        // A directory is merged into dst recursively under the same overwrite rule, and files that
        // exist only in dst stay.
        if (src.isDirectory()) {
            if (!dst.exists() && !dst.mkdirs()) {
                throw new IOException("cannot create " + dst);
            }
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFile(child, new File(dst, child.getName()), overwrite);
                }
            }
            return;
        }
        // The two-argument overloads pass true, so they replace an existing target.
        if (dst.exists() && !overwrite) {
            return;
        }
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
    }

    /** Unpacks a zip archive into destDir; returns false when it cannot be read. */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        String destCanonical;
        try {
            // The trailing separator stops a sibling such as "dest2/x" from passing the prefix
            // test below.
            destCanonical = dest.getCanonicalPath() + File.separator;
        } catch (IOException e) {
            return false;
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // An entry whose name resolves outside destDir, for example "../x", is skipped
                // without failing the unzip.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        // ZipInputStream returns -1 at the end of each entry, so copy writes only
                        // the current entry's bytes.
                        copy(zin, os);
                    }
                }
                zin.closeEntry();
            }
            // true even when some entries were skipped.
            return true;
        } catch (IOException e) {
            // On an error midway, files already extracted stay in place.
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        copy(in, bos);
        return bos.toByteArray();
    }

    /**
     * Shared by readAll, copyFile and unzip; neither stream is closed here, because the callers
     * own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
