package image.rounded;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Starts with a new CenterCrop, so transform is non-null right after construction.
 */
public class TransformHolder {

    public BitmapTransformation transform;

    public TransformHolder() {
        transform = new CenterCrop();
    }
}
