// Stand-in for the momocv SDK's FaceInfo: one detected face.
package com.momocv;

public class FaceInfo {
    public float[] orig_landmarks_104_;
    public float[] landmarks_104_;
    public float[] euler_angles_;
}
