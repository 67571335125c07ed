/*
 * Handles the result of opening the camera. A null camera shows a failure toast and asks the view
 * to stop preview, while a non-null camera asks the view to release the camera. Both view calls
 * are skipped when no view is bound.
 */
package app.recorder.ui.camera;

import android.hardware.Camera;

import app.camera.device.CameraManager;
import app.util.toast.ToastHelper;

public class CameraOpenCallback implements CameraManager.OpenCallback {

    public final VideoRecordPresenter presenter;

    public CameraOpenCallback(VideoRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCameraOpened(Camera camera) {
        if (camera == null) {
            ToastHelper.showWithDuration("相机打开失败，请检查系统相机是否可用",0);
            if (null != presenter.view) {
                presenter.view.stopPreview();
            }
        } else {
            if (null != presenter.view) {
                presenter.view.releaseCamera();
            }
        }
    }
}
