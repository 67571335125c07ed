// Stand-in for the glcore SDK's CameraHelper: picks a supported camera size.
package com.core.glcore.util;

import camera.size.model.Size2;

import java.util.List;

public final class CameraHelper {
    private CameraHelper() {
    }

    /**
     * The supported size closest to the wanted one among those nearest the ratio (long side over
     * short side); the wanted size itself when nothing is supported.
     */
    public static Size2 seletecMatchSize(List<Size2> supported, Size2 wanted, int cameraDevice, float ratio) {
        if (supported == null || supported.isEmpty() || wanted == null) {
            return wanted;
        }
        Size2 best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        long wantedArea = (long) wanted.width * wanted.height;
        for (Size2 s : supported) {
            if (s == null || s.width <= 0 || s.height <= 0) {
                continue;
            }
            float r = (float) Math.max(s.width, s.height) / Math.min(s.width, s.height);
            float ratioDiff = Math.abs(r - ratio);
            long areaDiff = Math.abs((long) s.width * s.height - wantedArea);
            if (ratioDiff < bestRatioDiff - 0.01f
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01f && areaDiff < bestAreaDiff)) {
                best = s;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best == null ? wanted : best;
    }
}
