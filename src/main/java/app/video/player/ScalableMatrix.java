/*
 * Builds scaling Matrix objects around a pivot chosen by scale type: types 25 and 4 pivot at the
 * view centre, and type 2 pivots at the top-left corner.
 */
package app.video.player;

import android.graphics.Matrix;
import android.util.Size;

public class ScalableMatrix {

    public Size videoSize;
    public Size viewSize;

    public ScalableMatrix(Size viewSize, Size videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    public final Matrix createScaleMatrix(float scaleX, float scaleY, float px, float py) {
        Matrix result = new Matrix();
        result.setScale(scaleX, scaleY, px, py);
        return result;
    }

    /**
     * Any other type throws IllegalArgumentException; viewSize must be non-null for types 25 and
     * 4.
     */
    public final Matrix getScalableMatrix(float scaleX, float scaleY, int videoScaleType) {
        switch (videoScaleType) {
            default:
                throw new IllegalArgumentException("Illegal ScalableType");
            case 25:
                // For a 1080x1920 view the pivot is (540, 960), so the picture grows or shrinks
                // evenly about the centre.
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
            case 4:
                return createScaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2f, viewSize.getHeight() / 2f);
            case 2:
                return createScaleMatrix(scaleX, scaleY, 0, 0);
        }
    }

}
