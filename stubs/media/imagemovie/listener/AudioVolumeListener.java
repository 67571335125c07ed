// Stand-in for the vendor video SDK's audio level callback.
package media.imagemovie.listener;

public interface AudioVolumeListener {
    void onVolumeChanged(float volume);
}
