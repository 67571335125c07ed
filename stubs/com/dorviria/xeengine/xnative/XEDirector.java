// Stand-in for the vendor XE 3D engine's director (no native engine: keeps recording settings).
package com.dorviria.xeengine.xnative;

public class XEDirector {
    /** Native handle; 0 when there is no native engine. */
    public long nativeHandle;
    public String outputPath;
    public String recordingPath;
    public boolean recording;

    public void startRecording(String path, boolean running) {
        recordingPath = path;
        recording = running;
    }

    public void stopRecording() {
        recording = false;
    }
}
