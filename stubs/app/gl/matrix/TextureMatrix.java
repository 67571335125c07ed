// Stand-in for the GL engine's texture matrix helper: rotation (quarter turns), centre-crop scale and flips on a 4x4 matrix.
package app.gl.matrix;

import android.opengl.Matrix;

public final class TextureMatrix {
    private TextureMatrix() {
    }

    /** Turns matrix into one that rotates the source by rotation quarter turns and crops it to the output's shape. */
    public static void getMatrix(float[] matrix, int rotation, int srcWidth, int srcHeight, int outWidth, int outHeight) {
        Matrix.setIdentityM(matrix, 0);
        if (srcWidth <= 0 || srcHeight <= 0 || outWidth <= 0 || outHeight <= 0) {
            return;
        }
        boolean turned = rotation % 2 != 0;
        float srcRatio = turned ? srcHeight / (float) srcWidth : srcWidth / (float) srcHeight;
        float outRatio = outWidth / (float) outHeight;
        if (srcRatio > outRatio) {
            Matrix.scaleM(matrix, 0, srcRatio / outRatio, 1f, 1f);
        } else {
            Matrix.scaleM(matrix, 0, 1f, outRatio / srcRatio, 1f);
        }
        Matrix.rotateM(matrix, 0, 90f * rotation, 0f, 0f, 1f);
    }

    public static void flip(float[] matrix, boolean x, boolean y) {
        Matrix.scaleM(matrix, 0, x ? -1f : 1f, y ? -1f : 1f, 1f);
    }
}
