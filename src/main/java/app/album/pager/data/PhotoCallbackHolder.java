/*
 * Wraps a callback that receives PhotosFragment.FolderPanelState values, so the callback can be
 * passed around as a single object.
 */
package app.album.pager.data;

import com.pelrotia.pott.core.album.fragment.photos.view.PhotosFragment;
import com.pelrotia.pott.framework.Utils;

public class PhotoCallbackHolder {

    public Utils.Callback<PhotosFragment.FolderPanelState> callback;

    public PhotoCallbackHolder(Utils.Callback<PhotosFragment.FolderPanelState> callback) {
        this.callback = callback;
    }
}
