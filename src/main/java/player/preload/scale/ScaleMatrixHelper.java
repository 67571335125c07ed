/*
 * Builds android.graphics.Matrix scale transforms, taking the pivot from a scalable-type code and
 * the stored view size. displaySize is kept alongside viewSize.
 */
package player.preload.scale;

import android.graphics.Matrix;

/**
 * 缩放矩阵控制类
 */
public final class ScaleMatrixHelper {
    public ViewSize viewSize;
    public ViewSize displaySize;


    public ScaleMatrixHelper(ViewSize viewSize, ViewSize displaySize) {
        this.viewSize = viewSize;
        this.displaySize = displaySize;
    }


    /**
     * Example: a scale of 2,2 about pivot (50,50) maps point (60,50) to (70,50).
     */
    public static Matrix createScaleMatrix(float scaleX, float scaleY, float pivotPointX, float pivotPointY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);
        return matrix;
    }


    // 2：以左上角为轴心缩放；4、25：以视图中心为轴心缩放
    public final Matrix getScaleMatrix(float scaleX, float scaleY, int scalableType) {
        // Example: with a 1080x1920 view, types 4 and 25 pivot at (540,960), while type 2 pivots
        // at (0,0) whatever the view size.
        switch (scalableType) {
            case 2:
                return createScaleMatrix(scaleX, scaleY, 0, 0);
            case 4:
                return createScaleMatrix(scaleX, scaleY, this.viewSize.width / 2.0f, this.viewSize.height / 2.0f);
            case 25:
                return createScaleMatrix(scaleX, scaleY, this.viewSize.width / 2.0f, this.viewSize.height / 2.0f);
        }
        // Any other type code throws rather than falling back to a default pivot, so callers must
        // pass 2, 4 or 25.
        throw new IllegalArgumentException("Illegal ScalableType");
    }


}
