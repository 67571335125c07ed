// Stand-in for the media SDK's hardware video/audio encoder: keeps its configuration and counts written samples; writes no file.
package face.process;

import media.common.base.model.AudioBuffer;

public class VideoEncoder {
    public static final int DEFAULT_PROFILE = 1;

    /** Told about encoded output (no members called). */
    public interface OutputCallback {
    }

    /** Gives the presentation time (us) of the next video frame. */
    public interface PtsProvider {
        long nextPts();
    }

    public OutputCallback outputCallback;
    private PtsProvider ptsProvider;
    private String outputPath;
    private int width;
    private int height;
    private int frameRate;
    private boolean ready;
    private long audioSamples;
    private Object inputSurface;

    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public void configureVideo(int width, int height, int frameRate, int bitrate, int mime, int threads, int profile) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public void configureAudio(int sampleRate, int bits, int channels, int bitrate, int bufferSize) {
    }

    public void prepare() {
        ready = outputPath != null && width > 0 && height > 0 && frameRate > 0;
        inputSurface = ready ? new Object() : null;
    }

    public boolean isReady() {
        return ready;
    }

    public Object getInputSurface() {
        return inputSurface;
    }

    public void setPtsProvider(PtsProvider provider) {
        this.ptsProvider = provider;
    }

    public void writeAudio(AudioBuffer buffer) {
        if (ready && buffer != null) {
            audioSamples++;
        }
    }

    public void stop(boolean keepFile) {
        ready = false;
        inputSurface = null;
    }
}
