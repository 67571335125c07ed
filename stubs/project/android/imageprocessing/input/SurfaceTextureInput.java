// Stand-in for the vendor GPU image-processing library's surface texture source.
package project.android.imageprocessing.input;

public class SurfaceTextureInput extends RotatableInput {
}
