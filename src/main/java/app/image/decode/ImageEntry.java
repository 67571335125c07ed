/*
 * Serves both as a decode request, built from a path, sample size and rotation, and as a result
 * that holds an index and a decoded bitmap.
 */
package app.image.decode;

import android.graphics.Bitmap;

public class ImageEntry {
    public int index;
    public Bitmap bitmap;
    public int sampleSize;
    public String path;
    public int rotation;

    public ImageEntry(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
        sampleSize = 1;
        path = null;
    }

    public ImageEntry(String path, int sampleSize, int rotation) {
        this.index = 0;
        this.bitmap = null;
        this.sampleSize = sampleSize;
        this.path = path;
        this.rotation = rotation;
    }
}
