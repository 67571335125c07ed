/*
 * Connects the preview SurfaceView lifecycle to the VideoRecorder held as cameraController. Each
 * surfaceChanged passes the size on, then sets the holder, starts the preview and applies the
 * layer model's filters, in that order. surfaceCreated does nothing, so the preview starts on the
 * first surfaceChanged, which Android sends after creation. surfaceDestroyed sets isEnabled back
 * to true.
 */
package app.photo.model;

import android.view.SurfaceHolder;

import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;

import app.imaging.beauty.VideoRecorder;
import app.recorder.splice.CameraRecorder;

public class SurfaceStateListener implements SurfaceHolder.Callback {

    public final TakePictureLayerModel layerModel;

    public SurfaceStateListener(final TakePictureLayerModel layerModel) {
        this.layerModel = layerModel;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        VideoRecorder recorder = (VideoRecorder) layerModel.cameraController;
        CameraRecorder cameraRecorder = recorder.cameraRecorder;
        // With a CameraRecorder present, the new size goes to it directly.
        if (cameraRecorder != null) {
            cameraRecorder.onSurfaceSizeChanged(width, height);
        } else {
            // No recorder yet: remember the surface size
            recorder.surfaceWidth = width;
            recorder.surfaceHeight = height;
        }
        ((VideoRecorder) layerModel.cameraController).setSurfaceHolder(holder);
        ((VideoRecorder) layerModel.cameraController).startPreview();
        ((VideoRecorder) layerModel.cameraController).setFilters(layerModel.filters);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        layerModel.isEnabled = true;
    }
}
