package recorder.view.listeners;

import com.mm.recorduisdk.recorder.model.Photo;

/**
 * The album screen as its grid cells and chooser see it: which photos can still be picked and in
 * which order the picked ones stand. T is the screen's fragment.
 */
public interface AlbumHomeView<T> {
    boolean canSelectPhoto(Photo photo);

    int getSelectedCount();

    /** The 1-based place of photo among the selected ones; 0 or less when it is not selected. */
    int getPhotoIndex(Photo photo);
}
