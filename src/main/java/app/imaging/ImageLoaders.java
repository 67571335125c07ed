package app.imaging;

import app.common.album.FragmentImageLoader;

/**
 * Holds the image loader the app set at start.
 */
public class ImageLoaders {
    public enum Holder {
        INSTANCE;

        public FragmentImageLoader loader;
    }
}
