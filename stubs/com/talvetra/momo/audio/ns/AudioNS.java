// Stand-in for the vendor native WebRTC noise suppressor (no native code: no handle, audio passes unchanged).
package com.talvetra.momo.audio.ns;

public class AudioNS {
    /** Native handle; 0 when none. */
    public long a;

    public long native_webrtcns_init(int sampleRate, int bits, int channels, int mode) {
        return 0;
    }

    /** Suppresses noise in place: the stand-in leaves the samples as they are. */
    public int native_webrtcns_process(long handle, byte[] data, int length) {
        return length;
    }

    public void native_webrtcns_release(long handle) {
    }
}
