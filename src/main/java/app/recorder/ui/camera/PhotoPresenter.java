/*
 * Keeps a media picker's photo grid and its selection in line with the album directories.
 * bindParams loads the filter mode and directories, drops the cached grid items and calls refresh.
 * createItems builds one PhotoItem per photo of the first directory and caches the list.
 * updateSelection rebuilds selectedPhotos either straight from the incoming photos or by copying
 * their state onto the matching stored photos. selectedPhotos, directories, filterMode, mediaView
 * and itemStyle come from BaseMediaChooser.
 */
package app.recorder.ui.camera;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.bean.MMChooseMediaParams;
import com.mm.recorduisdk.recorder.model.Photo;
import com.mm.recorduisdk.recorder.view.VideoFragment;

import app.recycler.AdapterItem;
import app.recorder.data.album.MediaFilterParams;
import app.filter.panel.MediaDirectory;
import app.filter.panel.PhotoItem;
import recorder.view.listeners.AlbumHomeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Photo mediapicker , 图片 picker
 */
public class PhotoPresenter extends BaseMediaChooser {

    /**
     * Starts as an empty list, so createItems returns that empty list until bindParams sets it to
     * null. After that it is built once and reused until the next bindParams.
     */
    public List<AdapterItem<?>> cachedItems = new ArrayList<AdapterItem<?>>();

    public PhotoPresenter( @NonNull AlbumHomeView<VideoFragment> videoView, @NonNull MMChooseMediaParams params) {
        super(videoView, params);
    }

    @Override
    public void reset() {

    }

    @Override
    public void updateSelection(ArrayList<Photo> items, boolean isFinalSelection) {
        boolean isNull = items == null || items.isEmpty();
        // selectedPhotos is emptied on every path, so an empty final selection leaves nothing
        // selected.
        selectedPhotos.clear();
        // A final selection keeps only the incoming photos with selected set, without touching the stored
        // list.
        if (isFinalSelection) {
            if( isNull){
                return ;
            }
            for (Photo photo : items) {
                if( photo.selected){
                    selectedPhotos.add(photo);
                }
            }
            return ;
        }
        List<Photo> array = getAllPhotos();
        // An empty non-final selection clears selected on every stored photo.
        if (isNull) {
            Iterator<Photo> it = array.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }
            return;
        }
        for (Photo photo : items) {
            // Matching relies on Photo equality. Incoming photos with no stored match are skipped,
            // and the stored instance, not the incoming one, is what enters selectedPhotos.
            int index = array.indexOf(photo);
            if (index >= 0) {
                Photo selectItem = array.get(index);
                selectItem.copyStateFrom(photo);
                if (selectItem.selected) {
                    selectedPhotos.add(selectItem);
                }
            }
        }
    }


    @Override
    public List<AdapterItem<?>> createItems(MediaDirectory currentDirectory) {
        if (cachedItems != null) {
            return cachedItems;
        }
        // Items always come from the first directory; with no directories there are no items.
        if (directories.isEmpty()) {
            return new ArrayList<AdapterItem<?>>();
        }
        MediaDirectory mediaFloder =  directories.get(0);
        List<Photo> medias = mediaFloder.getMedias();
        int size = medias.size();
        cachedItems = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each item also gets its position within the directory.
            cachedItems.add(new PhotoItem(mediaView, chooseParams, medias.get(i), filterMode, itemStyle, i));
        }
        return cachedItems;
    }

    @Override
    public void bindParams(MediaFilterParams params) {
        // Dropping the cache makes the next createItems rebuild from the new directories.
        cachedItems = null;
        filterMode = params.filterMode;
        ArrayList<MediaDirectory> dirs = params.directories;
        currentDirectoryIndex = 0;
        if (dirs != null) {
            directories = dirs;
        } else {
            // Null directories clear the current list in place instead of replacing it; the
            // directory index restarts at 0 either way.
            directories.clear();
        }

        refresh();
    }
}
