/*
 * Reacts to drag state reports: whenever the reported value is true, it asks the album drag model
 * to post a scroll event with false.
 */
package app.album.pager.drag;

import com.pelrotia.pott.core.album.activity.model.AlbumDragModel;
import com.pelrotia.pott.framework.Utils;

public class DragCallback implements Utils.Callback {

    public final AlbumDragModel model;

    public DragCallback(AlbumDragModel model) {
        this.model = model;
    }

    @Override
    public void onResult(Object param) {
        // param must be a non-null Boolean, because unboxing null throws. A value of false does
        // nothing.
        Boolean dragging = (Boolean) param;
        if (dragging) {
            model.postScrollEvent(false);
        }
    }
}
