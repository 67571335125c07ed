/*
 * Passes the camera view matrix, the projection matrix and anchor data to native code, each with
 * the module's native pointer. Arrays that are null or too short are dropped without an error. A
 * static list keeps the anchors on the Java side.
 */
package com.dorviria.xeengine.xnative;

import com.dorviria.xeengine.module.NativeModule;

import java.util.ArrayList;
import java.util.List;

public final class XEARCore extends NativeModule {

    /**
     * Static, so every instance shares one list. addAnchor keeps each anchor in it once, judged by
     * equals.
     */
    public static List<XEARCore.Anchor> anchors = new ArrayList<>();


    public void setCameraViewMatrix(float[] mat) {
        // needs a full 4x4 matrix
        if (mat != null && mat.length >= 16)
            nCameraViewMatrix(nativePointer, mat);
    }

    public void setProjection(float[] projectionMat) {
        if (projectionMat != null && projectionMat.length >= 16) {
            nProjection(nativePointer, projectionMat);
        }
    }

    /**
     * data needs at least 24 floats to be forwarded.
     */
    public void setAnchorList(float[] data, double[] extra) {
        if (data != null && data.length >= 24)
            nSetAnchorList(nativePointer, data, extra);
    }

    public void removeAnchor(XEARCore.Anchor anchor) {
        anchors.remove(anchor);
    }

    public void addAnchor(XEARCore.Anchor anchor) {
        // The contains scan is linear in the list size. It skips an anchor that is already
        // present.
        if (!anchors.contains(anchor)) {
            anchors.add(anchor);
        }
    }

    public XEARCore(XEDirector director, long pointer) {
        super(director, pointer);
    }


    public final native void nSetListener(long pointer);


    public final native void nCameraViewMatrix(long pointer, float[] mat);

    public final native void nProjection(long pointer, float[] projectionMat);

    public final native void nSetAnchorList(long pointer, float[] data, double[] extra);

    public static interface Anchor {

    }
}
