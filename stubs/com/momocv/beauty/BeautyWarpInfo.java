// Stand-in for the momocv SDK's BeautyWarpInfo: output of the face-warp key-point computation.
package com.momocv.beauty;

public class BeautyWarpInfo {
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
    public float[][] warped_landmarks104_;
}
