package app.common.album;

/**
 * The image loader the app registers in ImageLoaders at start.
 */
public class FragmentImageLoader {
}
