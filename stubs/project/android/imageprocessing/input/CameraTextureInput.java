// Stand-in for the vendor GPU image-processing library's camera texture source.
package project.android.imageprocessing.input;

public class CameraTextureInput extends RotatableInput {
}
