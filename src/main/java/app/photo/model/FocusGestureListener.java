/*
 * Handles a confirmed single tap on the camera preview. When the presenter allows it, it shows the
 * focus indicator at the tap and asks the VideoRecorder to focus there, using the surface size.
 * The click callback then runs whether or not focusing happened, and the tap is always reported as
 * consumed.
 */
package app.photo.model;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;

import app.imaging.beauty.VideoRecorder;

public class FocusGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TakePictureLayerModel layerModel;

    public FocusGestureListener(final TakePictureLayerModel layerModel) {
        super();
        this.layerModel = layerModel;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (layerModel.presenter.shouldShowCameraFocusView()) {
            // Coordinates are truncated to ints for the indicator but passed as floats to
            // focusOnTouch.
            final float x = e.getX();
            final float y = e.getY();
            layerModel.viewHolder.cameraFocusView.show(new Point((int) x, (int) y));
            final int width = layerModel.viewHolder.cameraSurfaceView.getWidth();
            final int height = layerModel.viewHolder.cameraSurfaceView.getHeight();
            ((VideoRecorder) layerModel.cameraController).focusOnTouch(x, y, width, height, true);
        }
        if (layerModel.surfaceClickCallback != null) {
            layerModel.surfaceClickCallback.call(null);
        }
        return true;
    }

}
