/*
 * Receives the outcome of a face check or download; FaceCheckTask and FaceResourceManager call
 * these methods through AsyncExecutor.post.
 */
package app.camera.facetip;

import com.mm.recorduisdk.bean.MomentFace;

public abstract class FaceCheckCallback {

    public abstract void onFaceLoaded(MomentFace face);

    public abstract void onFaceLoadResult(MomentFace face, boolean isSuccess);

    public void onFaceFailed(MomentFace face) {
        throw null;
    }
}
