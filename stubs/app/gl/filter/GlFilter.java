// Stand-in for the GL engine's texture filter (no GL program here): its size and texture matrix; drawing is a no-op.
package app.gl.filter;

import android.opengl.Matrix;

public class GlFilter {
    public int program;
    public int width;
    public int height;
    public final float[] matrix = new float[16];
    public int lastTexture;

    public GlFilter() {
        Matrix.setIdentityM(matrix, 0);
    }

    public void init() {
    }

    public void draw(int texture) {
        lastTexture = texture;
    }
}
