// Stand-in for the media SDK's video encoder (no codec here): keeps its settings and counts the samples written; it has no input surface.
package app.config;

import android.view.Surface;

import app.media.encode.sample.EncodedSample;

public class VideoEncoder {
    public static final int DEFAULT_MODE = 0;

    public String outputPath;
    public float scale = 1f;
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;
    public int sampleRate;
    public int audioBits;
    public int channels;
    public int audioBitrate;
    public int audioChunkSize;
    public boolean started;
    public int sampleCount;

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void configure(int width, int height, int frameRate, int bitrate, int iFrameInterval, int rotation, int mode) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    public void configureAudio(int sampleRate, int bits, int channels, int bitrate, int chunkSize) {
        this.sampleRate = sampleRate;
        this.audioBits = bits;
        this.channels = channels;
        this.audioBitrate = bitrate;
        this.audioChunkSize = chunkSize;
    }

    public boolean start() {
        started = outputPath != null;
        return started;
    }

    public Surface createInputSurface() {
        return null;
    }

    public void writeSample(EncodedSample sample) {
        if (started) {
            sampleCount++;
        }
    }

    public void release() {
        started = false;
    }
}
