// Stand-in for the vendor beauty SDK's FaceParameter: the makeup and warp levels for a face.
package com.talvetra.doki.media.entity;

import com.momocv.beauty.XCameraWarpLevelParams;

public class FaceParameter {
    public MakeUp makeUp;
    public XCameraWarpLevelParams xCameraWarpLevelParams = new XCameraWarpLevelParams();

    public MakeUp getMakeUp() {
        return makeUp;
    }

    public XCameraWarpLevelParams getXCameraWarpLevelParams() {
        return xCameraWarpLevelParams;
    }

    /** The 137 landmarks in pixels: 137 x values, then 137 y values. */
    public float[] landMark137;
    /** The landmarks as x, y pairs in clip space (vertex positions) and in the frame (0..1). */
    public float[] pointVertexCoord137;
    public float[] pointLandMark137;
    public float[] pointVertexCoord104;
    public float[] pointLandMark104;
    /** The bounds of the left and right eye in clip space. */
    public android.graphics.RectF[] eyeBoundBox;
    /** The face mesh triangles: [0] x, y positions in clip space, [1] matching frame coordinates. */
    public float[][] faceArray;
}
