// Stand-in for the vendor video SDK's audio pitch shifter (no audio decoding here): keeps its settings; a process ends at once.
package media.imagemovie.process;

import media.imagemovie.listener.AudioVolumeListener;
import media.imagemovie.player.PitchShiftCallback;

public class PitchShifter {
    public final String tag = "PitchShifter";
    public boolean softDecode;
    public PitchShiftCallback callback;
    public AudioVolumeListener volumeListener;
    public String tempFolder;
    public int sampleRate;
    public int bits;
    public int channels;

    public void setTempFolder(String folder) {
        tempFolder = folder;
    }

    public void setOutputFormat(int sampleRate, int bits, int channels) {
        this.sampleRate = sampleRate;
        this.bits = bits;
        this.channels = channels;
    }

    public void startProcess(String videoPath, int pitchMode) {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
