/*
 * Smooths skin by mixing each pixel with the mean of a 3x3 patch around it, weighted by strength.
 * The strength uniform is located once after linking and uploaded in prepareDraw on every draw, so
 * changing the var affects the next frame.
 */
package app.filter.face

import android.opengl.GLES20
import app.render.filter.TextureProgram

/**
 * 磨皮: mixes the frame with a 3x3 blur of itself, by strength (0 keeps the frame).
 */
class BeautyProgram(var strength: Float) : TextureProgram(1, 1) {

    private var strengthLocation = 0

    /**
     * Corners are in matching order, so a four-vertex triangle strip covers the frame unflipped.
     */
    private val vertexCoords = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    private val textureCoords = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    init {
        drawMode = GLES20.GL_TRIANGLE_STRIP
    }

    override fun getFragmentShader(): String {
        // The loops run x and y over -1, 0 and 1, giving nine samples 0.002 apart in texture
        // space. Strength 0.5 gives half frame, half blur.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate0;\n" +
                "uniform float strength;\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "    vec2 step = vec2(0.002, 0.002);\n" +
                "    vec3 sum = vec3(0.0);\n" +
                "    for (float y = -1.0; y < 1.5; y += 1.0) {\n" +
                "        for (float x = -1.0; x < 1.5; x += 1.0) {\n" +
                "            sum += texture2D(inputImageTexture0, textureCoordinate0 + vec2(x, y) * step).rgb;\n" +
                "        }\n" +
                "    }\n" +
                "    gl_FragColor = vec4(mix(color.rgb, sum / 9.0, strength), color.a);\n" +
                "}"
    }

    override fun locateAttributes() {
        super.locateAttributes()
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength")
    }

    override fun bindUniforms() {
        // Cleared first so repeated draws don't pile up coordinates or textures.
        coordinates.clear()
        addCoordinates(vertexCoords)
        addCoordinates(textureCoords)
        textureIds.clear()
        addTexture(outputTexture)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(strengthLocation, strength)
    }
}
