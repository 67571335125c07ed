package app.recorder.editor.video;

import android.view.TextureView;

/**
 * @description: 视频编辑预览画面生命周期回调
 */
public interface VideoSurfaceListener extends TextureView.SurfaceTextureListener {
}
