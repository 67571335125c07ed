// Stand-in for the momocv SDK's BodyLandmarkParams: body-detection settings.
package com.momocv.bodylandmark;

public class BodyLandmarkParams {
    public boolean detect_single_frame_;
}
