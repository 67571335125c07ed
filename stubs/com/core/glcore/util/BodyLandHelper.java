// Stand-in for the glcore SDK's body-landmark engine: finds no body.
package com.core.glcore.util;

import com.core.glcore.cv.DetectConfig;
import com.core.glcore.cv.MMCVImage;
import com.momocv.bodylandmark.BodyLandmarkPostInfo;

public final class BodyLandHelper {
    private static String modelPath;

    private BodyLandHelper() {
    }

    public static void setModelTypeAndPath(boolean singleFrame, String path) {
        modelPath = path;
    }

    /** Detects body landmarks: the stand-in finds none. */
    public static boolean process(MMCVImage image, DetectConfig config, BodyLandmarkPostInfo info) {
        if (info != null) {
            info.landmarks_ = null;
            info.body_count_ = 0;
        }
        return false;
    }

    public static void release() {
        modelPath = null;
    }
}
