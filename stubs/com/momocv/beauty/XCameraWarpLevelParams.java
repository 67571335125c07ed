// Stand-in for the momocv SDK's XCameraWarpLevelParams: per-face warp strengths.
package com.momocv.beauty;

public class XCameraWarpLevelParams {
    public float mm_thin_face_;
    public float eye_size_;
    public float eyeSparkle;
}
