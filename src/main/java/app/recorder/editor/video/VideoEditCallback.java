/*
 * What the edit controller and its playback bridge need from the view: the surface to draw on,
 * plus progress, position and state events.
 */
package app.recorder.editor.video;

import android.view.TextureView;

/**
 * @description: 视频预览回调
 */
public interface VideoEditCallback {
    TextureView getTextureView();
    void onProgress(float progress);
    void onPosition(long ms);
    void onError(int what, Exception error);

    void onReady();
    void onPause2();
    void onResume2();
    void onFinish();

    void onSurfaceDestroyed();
}
