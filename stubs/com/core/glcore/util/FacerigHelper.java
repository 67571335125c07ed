// Stand-in for the glcore SDK's face-rig engine: keeps the registered handler, runs no rig.
package com.core.glcore.util;

public final class FacerigHelper {
    private static FaceRigHandler handler;

    private FacerigHelper() {
    }

    public static void registerFaceRigHandler(FaceRigHandler h) {
        handler = h;
    }

    public static void unregisterFaceRigHandler() {
        handler = null;
    }

    public static FaceRigHandler getHandler() {
        return handler;
    }
}
