/*
 * Pairs a face with the callback that should hear about it; the callback may be null, and both
 * users check for that before calling it.
 */
package app.camera.facetip;

import com.mm.recorduisdk.bean.MomentFace;

public class FaceCheckRequest {

    public MomentFace face;
    public FaceCheckCallback callback;

    public FaceCheckRequest(MomentFace face, FaceCheckCallback callback) {
        this.face = face;
        this.callback = callback;
    }


}
