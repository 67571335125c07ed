// Stand-in for the vendor GPU image-processing library's bitmap frame source.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.helper.TextureUtil;

public class BitmapInput extends GLTextureOutputRenderer {
    protected Bitmap bitmap;
    /** A bitmap handed in directly, and whether it still has to be uploaded. */
    public Bitmap pendingBitmap;
    public boolean bitmapChanged;

    /** Sets the frame's bitmap. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        textOutID = TextureUtil.loadTexture(bitmap);
    }
}
