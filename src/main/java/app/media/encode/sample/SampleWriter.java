/*
 * Declares an abstract sample sink that callers start, give tracks through addTrack, feed encoded
 * samples per track, and stop. trackIndex starts at 0 and bufferCount at 3.
 */
package app.media.encode.sample;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public  abstract class SampleWriter {
    public int trackIndex = 0;
    public int bufferCount = 3;

    public abstract void stop();

    public abstract void start();

    public abstract int addTrack(MediaFormat format, int keyFrameInterval);

    public abstract boolean writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info);
}
