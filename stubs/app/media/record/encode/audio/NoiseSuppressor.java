// Stand-in for the media SDK's noise suppressor wrapper: the native suppressor, its 10 ms frame size and work buffer.
package app.media.record.encode.audio;

import com.talvetra.momo.audio.ns.AudioNS;

public class NoiseSuppressor {
    public final AudioNS audioNS = new AudioNS();
    public int frameSize;
    public byte[] buffer;
}
