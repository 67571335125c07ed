package app.recorder.ui.camera;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.bean.MMChooseMediaParams;
import com.mm.recorduisdk.recorder.model.Photo;
import com.mm.recorduisdk.recorder.view.VideoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.filter.panel.MediaDirectory;
import app.recorder.data.album.MediaFilterParams;
import app.recycler.AdapterItem;
import app.recycler.ClickAdapter;
import recorder.view.listeners.AlbumHomeView;

/**
 * A media picker's grid: the album directories, the one shown, its items in the adapter and the
 * photos picked. Subclasses make the items and keep the selection.
 */
public abstract class BaseMediaChooser {
    public final AlbumHomeView<VideoFragment> mediaView;
    public final MMChooseMediaParams chooseParams;
    public final List<Photo> selectedPhotos = new ArrayList<>();
    public ArrayList<MediaDirectory> directories = new ArrayList<>();
    public int currentDirectoryIndex;
    /** The grid shows durations (and loads thumbnails). */
    public boolean filterMode;
    /** The grid's thumbnail size in pixels. */
    public int itemStyle;
    public final ClickAdapter adapter = new ClickAdapter();

    public BaseMediaChooser(@NonNull AlbumHomeView<VideoFragment> mediaView, @NonNull MMChooseMediaParams chooseParams) {
        this.mediaView = mediaView;
        this.chooseParams = chooseParams;
    }

    public abstract void reset();

    public abstract void updateSelection(ArrayList<Photo> items, boolean isFinalSelection);

    public abstract List<AdapterItem<?>> createItems(MediaDirectory currentDirectory);

    public abstract void bindParams(MediaFilterParams params);

    /** The photos of the first directory (the one holding every medium); empty before a scan. */
    public List<Photo> getAllPhotos() {
        if (directories == null || directories.isEmpty() || directories.get(0).getMedias() == null) {
            return Collections.emptyList();
        }
        return directories.get(0).getMedias();
    }

    /** Shows the current directory's items again. */
    public void refresh() {
        if (directories == null || directories.isEmpty()) {
            adapter.clear();
            return;
        }
        int index = Math.max(0, Math.min(currentDirectoryIndex, directories.size() - 1));
        adapter.setItems(createItems(directories.get(index)));
    }
}
