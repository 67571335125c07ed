// Stand-in for the vendor GPU image-processing library's rotatable texture source.
package project.android.imageprocessing.input;

public abstract class RotatableInput extends GLTextureOutputRenderer {
    protected int rotation;
    protected int flipMode;

    /** Sets the rotation in degrees. */
    public void setRotation(int degrees) {
        rotation = ((degrees % 360) + 360) % 360;
        curRotation = rotation / 90;
    }

    /** Sets the flip mode (1 none, 2 horizontal). */
    public void setFlipMode(int mode) {
        flipMode = mode;
    }
}
