package app.image.load.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options of one image request (handed to ImageLoader.apply).
 */
public class ImageOptions extends RequestOptions {

    /** The app's usual grid-cell options: cropped to fill, cached as decoded. */
    public ImageOptions withDefaults() {
        centerCrop();
        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return this;
    }
}
