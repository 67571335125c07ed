// Stand-in for the vendor recorder SDK's body/face beauty engine (no CV engine: the frame info is left as it is).
package face.process;

import com.core.glcore.cv.MMCVInfo;
import com.momocv.bodylandmark.BodyLandmarkPostInfo;

public class BeautyEngine {
    public float bodyLevel;
    public float threshold;
    public float legLevel;
    public boolean detect;

    public void setBodyParams(float bodyLevel, float threshold, float legLevel) {
        this.bodyLevel = bodyLevel;
        this.threshold = threshold;
        this.legLevel = legLevel;
    }

    public void setDetectFlag(boolean detect) {
        this.detect = detect;
    }

    /** Attaches the body landmarks to the frame info; no warp is computed. */
    public void processFrame(MMCVInfo info, int width, int height, int rotate, int restore, boolean flipped,
                             BodyLandmarkPostInfo body) {
        if (info == null) {
            return;
        }
        info.width = width;
        info.height = height;
        info.rotateDegree = rotate;
        info.restoreDegree = restore;
        info.flipped = flipped;
        info.bodyLandmark = body;
    }

    public void release() {
    }
}
