// Stand-in for the vendor GPU image-processing library's bitmap source (no GL: keeps the bitmap and its size).
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageGLTextureView;
import project.android.imageprocessing.helper.TextureUtil;

public class ImageResourceInput extends GLTextureOutputRenderer {
    protected final FastImageGLTextureView view;
    protected Bitmap bitmap;

    public ImageResourceInput(FastImageGLTextureView view, Bitmap bitmap) {
        this.view = view;
        setImage(bitmap);
    }

    /** Sets the image. */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            setRenderSize(bitmap.getWidth(), bitmap.getHeight());
            textOutID = TextureUtil.loadTexture(bitmap);
        }
    }
}
