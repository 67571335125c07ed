// Stand-in for the glcore SDK's face-rig callback interface.
package com.core.glcore.util;

public interface FaceRigHandler {
    void onFaceDetect(int faceCount);

    byte[] onAssembleFaceRigFeature();

    void onFaceRigStatusChanged(boolean enabled, FaceRigAnim animType);

    byte[] onLoadFaModel();

    byte[] onLoadFdModel();

    byte[] onLoadFaceRigModel();

    void onSaveFadeRigFeature(byte[] bytes);

    void onStartFaceRigModel();

    void onStopFaceRigModel();

    enum FaceRigAnim {
        NONE, HEAD, FACE
    }
}
