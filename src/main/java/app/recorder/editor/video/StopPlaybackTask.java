/*
 * A Runnable that, when run, calls play on the controller reached through the given audio
 * listener.
 */
package app.recorder.editor.video;

public class StopPlaybackTask implements Runnable {
    public final EditAudioListener bridge;
    public StopPlaybackTask(EditAudioListener bridge) {
        this.bridge = bridge;
    }
    @Override
    public void run() {
        bridge.controller.play();
    }
}
