// Stand-in for the media SDK's hardware video/audio encoder: keeps its configuration, counts the frames drawn on its input surface and the audio written; its output file lists them (no codec, no MP4).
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
        inputSurface = ready ? new InputSurface() : null;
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

    /** Ends the encoding; unless cancelled, the output file is written. */
    public void stop(boolean cancel) {
        if (!cancel && ready && !framePts.isEmpty()) {
            writeOutput();
        }
        ready = false;
        inputSurface = null;
    }

    /** Presentation times (us) of the frames drawn on the input surface, in order. */
    private final java.util.List<Long> framePts = new java.util.ArrayList<>();

    /** The surface a render worker draws the video's frames on: each drawn frame is encoded at the provider's next time. */
    public final class InputSurface {
        public void drawFrame() {
            if (ready) {
                framePts.add(ptsProvider == null ? 0L : ptsProvider.nextPts());
            }
        }
    }

    private void writeOutput() {
        StringBuilder out = new StringBuilder("video ").append(width).append('x').append(height).append(' ').append(frameRate)
                .append("fps frames ").append(framePts.size()).append(" audio buffers ").append(audioSamples).append('\n');
        for (long pts : framePts) {
            out.append(pts).append('\n');
        }
        try (java.io.FileOutputStream file = new java.io.FileOutputStream(outputPath)) {
            file.write(out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            android.util.Log.e("VideoEncoder", "cannot write " + outputPath, e);
        }
    }
}
