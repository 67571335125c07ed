// Stand-in for the glcore SDK's MMCVInfo: one frame's pixels and what the CV engine detected in it.
package com.core.glcore.cv;

import com.momocv.FaceInfo;
import com.momocv.bodylandmark.BodyLandmarkPostInfo;
import com.momocv.videoprocessor.VideoInfo;

public class MMCVInfo {
    /** What the detector found; faceParams names the same object. */
    public final VideoInfo videoInfo = new VideoInfo();
    public final VideoInfo faceParams = videoInfo;
    public Face[] faces;
    public float[][] landmarks;
    public BodyLandmarkPostInfo bodyLandmark;
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;
    public byte[] pixelData;
    public int width;
    public int height;
    public int rotateDegree;
    public int restoreDegree;
    public boolean flipped;
    public boolean segmentEnabled;
    public int faceType;

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public int faceCount() {
        return getFaceCount();
    }

    public int getFaceCount() {
        if (faces != null) {
            return faces.length;
        }
        return videoInfo.facesinfo_ == null ? 0 : videoInfo.facesinfo_.length;
    }

    /** The i-th face, or null when there is none. */
    public Face getFace(int i) {
        if (faces == null && videoInfo.facesinfo_ != null) {
            FaceInfo[] infos = videoInfo.facesinfo_;
            faces = new Face[infos.length];
            landmarks = new float[infos.length][];
            for (int k = 0; k < infos.length; k++) {
                faces[k] = new Face(infos[k]);
                landmarks[k] = infos[k] == null ? null : infos[k].landmarks_104_;
            }
        }
        return faces == null || i < 0 || i >= faces.length ? null : faces[i];
    }

    /** One face: its detection and its warped landmarks. */
    public static class Face {
        public final FaceInfo faceInfo;
        public final WarpInfo warpInfo = new WarpInfo();

        public Face(FaceInfo faceInfo) {
            this.faceInfo = faceInfo == null ? new FaceInfo() : faceInfo;
        }
    }

    public static class WarpInfo {
        public float[] warped_landmarks104_;
    }
}
