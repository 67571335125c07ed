// Stand-in for the vendor camera SDK's recorder engine: holds the frame processor, face models and flash mode (no camera here).
package app.recorder.splice;

import java.util.List;

import media.imagemovie.FrameProcessor;

public class RecorderEngine {
    public FrameProcessor frameProcessor = new FrameProcessor();
    public CameraRecorder cameraRecorder;
    public List<String> faceModelPaths;
    public int flashMode;

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }
}
