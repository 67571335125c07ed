/*
 * Draws one texture over the whole target as a four-vertex triangle strip, sampling it with no
 * colour change. Each draw rebinds the current output texture as the only input.
 */
package app.render.program;

import app.render.filter.TextureProgram;

/**
 * Draws outputTexture over the whole target as a triangle strip; blending is set by the caller.
 */
public class NormalOverlayProgram extends TextureProgram {
    /**
     * Clip-space corners in strip order: bottom-left, bottom-right, top-left, top-right;
     * TEX_COORDS follows the same order, so texture (0,0) lands at clip (-1,-1).
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public NormalOverlayProgram() {
        super(1, 1);
        addCoordinates(POSITIONS);
        addCoordinates(TEX_COORDS);
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\n"
                + "varying vec2 " + Companion.textureCoordName() + "0;\n"
                + "uniform sampler2D " + Companion.imageTextureName() + "0;\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(" + Companion.imageTextureName() + "0, " + Companion.textureCoordName() + "0);\n"
                + "}\n";
    }

    @Override
    public void prepareDraw() {
        // Cleared first, so only the current output texture is sampled, however many frames are
        // drawn.
        getTextureIds().clear();
        addTexture(getOutputTexture());
        super.prepareDraw();
    }
}
