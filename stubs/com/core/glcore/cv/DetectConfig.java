// Stand-in for the glcore SDK's detection settings: one momocv VideoParams under the names its callers use.
package com.core.glcore.cv;

import com.momocv.bodylandmark.BodyLandmarkParams;
import com.momocv.videoprocessor.VideoParams;

public class DetectConfig {
    /** 1 face detection, 5 body landmarks. */
    public final int type;
    public final VideoParams videoParams = new VideoParams();
    public final VideoParams baseParams = videoParams;
    public final VideoParams faceParams = videoParams;
    public final VideoParams basicConfig = videoParams;
    public final VideoParams beautyConfig = videoParams;
    public final VideoParams detectConfig = videoParams;
    public BodyLandmarkParams bodyParams;

    public DetectConfig(int type) {
        this.type = type;
    }

    /** Sets single-frame detection; body detection gets its own parameters. */
    public void configure(boolean singleFrame) {
        videoParams.detect_single_frame_ = singleFrame;
        if (type == 5 && bodyParams == null) {
            bodyParams = new BodyLandmarkParams();
        }
        if (bodyParams != null) {
            bodyParams.detect_single_frame_ = singleFrame;
        }
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }
}
