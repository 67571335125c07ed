/*
 * Volume listener that VideoEditController hands to the pitch shifter; it keeps the controller but
 * ignores every volume change.
 */
package app.recorder.editor.video;

import media.imagemovie.listener.AudioVolumeListener;

/**
 * @description: 变调处理时传入的监听
 */
public class EditAudioListener implements AudioVolumeListener {
    public final VideoEditController controller;
    public EditAudioListener(VideoEditController controller) {
        this.controller = controller;
    }

    public void onVolumeChanged(float v) {
    }
}
