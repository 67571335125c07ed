package app.image;

/**
 * The app's one image manager, created on first use by CommonUtils.getManager(); the code asks
 * nothing of it beyond being there.
 */
public class ImageManager {
}
