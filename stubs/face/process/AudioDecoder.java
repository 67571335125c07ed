// Stand-in for the media SDK's audio file decoder: tracks source, range and position, and hands out silent PCM; decodes nothing.
package face.process;

import java.io.File;

public class AudioDecoder {
    private String source;
    private int startMs;
    private int durationMs;
    private boolean loop;
    private int sampleRate = 44100;
    private int channels = 2;
    private int bits = 16;
    private boolean started;
    private long readBytes;

    public void setSource(String path) {
        this.source = path;
    }

    public void setRange(int startMs, int durationMs) {
        this.startMs = startMs;
        this.durationMs = durationMs;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void configure(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bits = bits;
    }

    public void start() {
        started = source != null && new File(source).isFile();
        readBytes = 0;
    }

    /** Fills count bytes of the buffer; false once the range is used up (without loop) or when not started. */
    public boolean read(byte[] buffer, int count) {
        if (!started) {
            return false;
        }
        long rangeBytes = (long) durationMs * sampleRate / 1000 * channels * bits / 8;
        if (!loop && rangeBytes > 0 && readBytes >= rangeBytes) {
            return false;
        }
        java.util.Arrays.fill(buffer, 0, Math.min(count, buffer.length), (byte) 0);
        readBytes += count;
        return true;
    }

    public void stop() {
        started = false;
    }
}
