package app.recorder.ui.camera;

import com.mm.recorduisdk.recorder.model.Photo;

import java.util.ArrayList;
import java.util.List;

import app.recorder.editor.livephoto.model.LiveAnimate;
import app.recorder.editor.livephoto.tabs.TabCallbacks;
import media.imagemovie.ImageMovieManager;

/**
 * The live-photo editor the tab fragments work on: the photos in order, the animates offered and
 * the one selected; a change of the photos goes to the movie preview.
 */
public class LivePhotoEditor implements TabCallbacks {
    public final List<Photo> photos;
    public final List<LiveAnimate> animates;
    public final ImageMovieManager movieManager;
    public LiveAnimate selectedAnimate;

    public LivePhotoEditor(List<Photo> photos, List<LiveAnimate> animates, ImageMovieManager movieManager) {
        this.photos = photos;
        this.animates = animates;
        this.movieManager = movieManager;
        this.selectedAnimate = animates.isEmpty() ? null : animates.get(0);
    }

    public List<LiveAnimate> getAnimates() {
        return animates;
    }

    public void selectAnimate(LiveAnimate animate) {
        selectedAnimate = animate;
    }

    public void removePhoto(Photo photo) {
        photos.remove(photo);
    }

    /** Hands the current photo order to the movie preview. */
    public void onPhotosChanged() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        movieManager.setImagePaths(paths);
    }
}
