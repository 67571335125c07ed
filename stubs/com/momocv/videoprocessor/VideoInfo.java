// Stand-in for the momocv SDK's VideoInfo: what the detector found in one frame.
package com.momocv.videoprocessor;

import com.momocv.FaceInfo;

public class VideoInfo {
    public FaceInfo[] facesinfo_;
    public float[] src_warp_points_;
    public float[] dst_warp_points_;
}
