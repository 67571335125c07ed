// Stand-in for the vendor camera SDK's FaceBlushFilter: blush filter (no GL: passes its input through, keeps the intensity).
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.IntensityAdjustable;

public class FaceBlushFilter extends BasicFilter implements IntensityAdjustable {
    public float intensity;

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
