// Stand-in for the vendor GPU image-processing library's adjustable-intensity filter interface.
package project.android.imageprocessing.filter;

public interface IntensityAdjustable {
    void setIntensity(float intensity);
}
