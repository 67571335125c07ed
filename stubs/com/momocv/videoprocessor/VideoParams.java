// Stand-in for the momocv SDK's VideoParams: detection and beauty settings for one frame.
package com.momocv.videoprocessor;

import com.momocv.beauty.XCameraWarpLevelParams;

public class VideoParams {
    public int rotate_degree_;
    public int restore_degree_;
    public boolean fliped_show_;
    public int pose_estimation_type_;
    public boolean beauty_switch_;
    public boolean skin_switch_;
    public int warp_type_;
    public float warp_level1_;
    public float warp_level2_;
    public int face_alignment_version_;
    public boolean expression_switch_;
    public boolean eye_classify_switch_;
    public boolean face_warp_gradual_switch_;
    public XCameraWarpLevelParams warp_level_group_ = new XCameraWarpLevelParams();
    public boolean asynchronous_face_detect_;
    public boolean detect_single_frame_;
    public boolean debug_on_;
    public boolean use_npd_;
    public double fov_;
    public double zFar_;
    public double zNear_;
}
