package lib.app.base.feature.photo;

/**
 * The camera screen as its presenter sees it.
 */
public interface TakePictureHost {
    /** Whether the main button panel shows; the focus ring is drawn only then. */
    boolean isBottomButtonVisible();
}
