package app.common.album;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asset helpers: an asset copied once into the app's files folder, for APIs that read a file path.
 */
public class AssetUtils {

    /**
     * The path of a copy of the asset under files/assets; copied on first use. Null when the
     * asset can't be read.
     */
    public static String getAssetFilePath(Context context, String assetName) {
        File file = new File(new File(context.getFilesDir(), "assets"), assetName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
