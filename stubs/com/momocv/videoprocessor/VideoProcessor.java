// Stand-in for the momocv SDK's native face detector: loads no model and finds no faces.
package com.momocv.videoprocessor;

import com.momocv.MMFrame;

import java.io.File;

public class VideoProcessor {
    private boolean loaded;

    /** Loads the detection and alignment models; true when both files exist. */
    public boolean LoadModel(String detectModelPath, String alignModelPath) {
        loaded = detectModelPath != null && alignModelPath != null
                && new File(detectModelPath).isFile() && new File(alignModelPath).isFile();
        return loaded;
    }

    /** Detects faces in a frame: the stand-in finds none. */
    public boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (info != null) {
            info.facesinfo_ = null;
        }
        return loaded && frame != null;
    }

    public void Release() {
        loaded = false;
    }
}
