/*
 * Forwards each playback event from the player to the controller's VideoEditCallback.
 */
package app.recorder.editor.video;

import media.imagemovie.listener.PlaybackListener;

public class EditPlaybackBridge implements PlaybackListener {
    public final VideoEditController controller;
    public EditPlaybackBridge(VideoEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayingTime(long time) {
        controller.callback.onPosition(time);
    }

    @Override
    public void onPause() {
        controller.callback.onPause2();
    }

    @Override
    public void onComplete() {
        controller.callback.onFinish();
    }

    /**
     * Besides forwarding, this records the playhead: with duration 10000 and progress 0.25,
     * position becomes 2500.
     */
    @Override
    public void onProgress(float progress) {
        controller.position = (long)(controller.video.duration * progress);
        controller.callback.onProgress(progress);
    }
}
