// Stand-in for the glcore SDK's segmentation engine settings (no engine: keeps the settings).
package com.core.glcore.util;

public final class SegmentHelper {
    static String modelPath;
    static int width;
    static int height;
    static int rotateDegree;
    static int restoreDegree;
    static boolean frontCamera;

    private SegmentHelper() {
    }

    public static void setModelPath(String path) {
        modelPath = path;
    }

    public static void setWidth(int w) {
        width = w;
    }

    public static void setHeight(int h) {
        height = h;
    }

    public static void setRotateDegree(int degree) {
        rotateDegree = degree;
    }

    public static void setRestoreDegree(int degree) {
        restoreDegree = degree;
    }

    public static void setIsFrontCamera(boolean front) {
        frontCamera = front;
    }

    public static void release() {
        modelPath = null;
    }
}
