/*
 * Turns horizontal drags on the pager into live filter sliding on the VideoRecorder. When the drag
 * ends or stops moving, it switches filters through TakePictureLayerModel.switchFilter. State
 * lives on the layer model: onMove writes filterOffset, and both end callbacks do nothing while it
 * is zero.
 */
package app.photo.model;

import android.view.View;

import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;

import app.imaging.beauty.VideoRecorder;

public class FilterScrollListener implements FilterScrollMoreViewPager.HorizontalMovingListener {

    public final TakePictureLayerModel layerModel;

    public FilterScrollListener(final TakePictureLayerModel layerModel) {
        this.layerModel = layerModel;
    }

    @Override
    public void onMove(float moved) {
        // Drags are ignored while the focus indicator is shown.
        if (layerModel.viewHolder.cameraFocusView.getVisibility() == View.VISIBLE) {
            return;
        }
        final int baseOffset = layerModel.currentFilterIndex;
        // moved 0.3 gives offset 0.7, and moved -0.3 gives 0.3; the sign of moved separately sets
        // the direction flag.
        layerModel.filterOffset = moved > 0f ? (1 - moved) : -moved;
        ((VideoRecorder) layerModel.cameraController).slideFilter(baseOffset, moved < 0f, layerModel.filterOffset);
    }

    @Override
    public void onMoveEnd(float endX) {
        if (layerModel.filterOffset == 0f) {
            return;
        }
        TakePictureLayerModel.switchFilter(layerModel, endX < 0f, false);
    }

    @Override
    public void onMoveStateChanged(boolean isMoving) {
        if (layerModel.filterOffset == 0f) {
            return;
        }
        TakePictureLayerModel.switchFilter(layerModel, isMoving, true);
    }
}
