// Stand-in for the momocv SDK's native face-warp engine: the warp leaves every point where it was.
package com.momocv.beauty;

public class BeautyProcessor {

    /** Computes warp key points: with no warp, source and target points are the given landmarks. */
    public boolean GetWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info) {
        if (params == null || info == null || params.landmarks104_ == null) {
            return false;
        }
        int faces = params.landmarks104_.length;
        int total = 0;
        for (float[] face : params.landmarks104_) {
            total += face == null ? 0 : face.length;
        }
        float[] points = new float[total];
        int at = 0;
        info.warped_landmarks104_ = new float[faces][];
        for (int i = 0; i < faces; i++) {
            float[] face = params.landmarks104_[i];
            if (face == null) {
                continue;
            }
            System.arraycopy(face, 0, points, at, face.length);
            at += face.length;
            info.warped_landmarks104_[i] = face.clone();
        }
        info.src_warp_points_ = points;
        info.dst_warp_points_ = points.clone();
        return true;
    }

    public void Release() {
    }
}
