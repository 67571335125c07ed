// Stand-in for the momocv SDK's BodyLandmarkPostInfo: detected body key points.
package com.momocv.bodylandmark;

public class BodyLandmarkPostInfo {
    public float[] landmarks_;
    public int body_count_;
}
