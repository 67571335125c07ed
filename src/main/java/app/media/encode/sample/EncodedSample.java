/*
 * Holds one encoded media sample as a heap ByteBuffer together with its MediaCodec.BufferInfo
 * metadata.
 */
package app.media.encode.sample;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class EncodedSample {
    public ByteBuffer data = null;
    public MediaCodec.BufferInfo info = null;

    public EncodedSample(int dataSize) {
         data = ByteBuffer.allocate(dataSize);
        info = new MediaCodec.BufferInfo();
    }

    /**
     * Copies the first info.size bytes of data, read from position 0 rather than from info.offset,
     * and advances data's position by info.size. Throws BufferUnderflowException if fewer bytes
     * remain. The copy is rewound so it reads from zero.
     */
    public EncodedSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        this.data = ByteBuffer.allocate(info.size);
        data.position(0);
        data.get(this.data.array(), 0, info.size);
        this.data.rewind();
        this.info = new MediaCodec.BufferInfo();
        this.info.size = info.size;
        this.info.offset = info.offset;
        this.info.flags = info.flags;
        this.info.presentationTimeUs = info.presentationTimeUs;
    }
}
