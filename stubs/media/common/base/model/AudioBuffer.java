// Stand-in for the media SDK's PCM audio buffer handed to its encoder.
package media.common.base.model;

public class AudioBuffer {
    public final byte[] data;
    public int size;
    public int offset;
    public int flags;
    public long ptsUs;
    public int track;

    public AudioBuffer(int capacity) {
        data = new byte[capacity];
    }

    public void fill(int size, int offset, int flags, long ptsUs, int track) {
        this.size = size;
        this.offset = offset;
        this.flags = flags;
        this.ptsUs = ptsUs;
        this.track = track;
    }
}
