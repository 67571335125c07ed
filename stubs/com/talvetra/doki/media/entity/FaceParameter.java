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
}
