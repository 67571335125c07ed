// Stand-in for the vendor video SDK's external-texture (camera/decoder) input filter (no GL): keeps the texture and its transform.
package media.imagemovie.core.filter;

import project.android.imageprocessing.filter.BasicFilter;

public class OesFilter extends BasicFilter {
    public int textureId;
    public float[] transformMatrix = new float[16];

    public void setTransformMatrix(float[] matrix) {
        if (matrix != null) {
            System.arraycopy(matrix, 0, transformMatrix, 0, Math.min(16, matrix.length));
        }
    }
}
