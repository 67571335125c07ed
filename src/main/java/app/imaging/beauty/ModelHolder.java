/*
 * Forwards face model paths to the recorder's engine. The paths are stored on the engine and, when
 * a frame processor exists, also passed to it. With no engine the paths are dropped.
 */
package app.imaging.beauty;

import app.recorder.splice.CameraRecorder;
import app.recorder.splice.RecorderEngine;

import media.imagemovie.FrameProcessor;

import java.util.List;

/**
 * 模型持有者
 */
public final class ModelHolder {

    public final CameraRecorder recorder;

    public ModelHolder(CameraRecorder recorder) {
        this.recorder = recorder;
    }

    public final void setFaceModels(List<String> facePaths) {
        RecorderEngine engine = recorder.recorderEngine;
        if (engine != null) {
            engine.faceModelPaths = facePaths;
            FrameProcessor processor = engine.frameProcessor;
            if (processor != null) {
                processor.setFaceModels(facePaths);
            }

        }
    }
}
