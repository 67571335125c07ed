// Stand-in for the vendor video SDK's edit-preview playback callback.
package media.imagemovie.listener;

public interface PlaybackListener {
    void onPlayingTime(long time);

    void onPause();

    void onComplete();

    void onProgress(float progress);
}
