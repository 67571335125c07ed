// Stand-in for the glcore SDK's TextureHelper (no GL: hands out texture ids for decoded images).
package com.core.glcore.util;

import com.core.glcore.cv.MMCVImage;

import java.util.concurrent.atomic.AtomicInteger;

public final class TextureHelper {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private TextureHelper() {
    }

    /** A new texture holding the image, or 0 for an empty image. */
    public static int bitmapToTexture(MMCVImage image) {
        return image == null || !image.isValid() ? 0 : NEXT.getAndIncrement();
    }

    /** Loads the image into an existing texture and returns that texture. */
    public static int loadDataToTexture(int textureId, MMCVImage image) {
        return textureId;
    }
}
