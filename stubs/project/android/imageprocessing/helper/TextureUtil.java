// Stand-in for the vendor GPU image-processing library's texture helper (no GL: hands out texture ids).
package project.android.imageprocessing.helper;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

public final class TextureUtil {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private TextureUtil() {
    }

    /** Loads a bitmap into a new texture and returns its id, or 0 for no bitmap. */
    public static int loadTexture(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? 0 : NEXT.getAndIncrement();
    }
}
