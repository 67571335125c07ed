/*
 * Renders an eye-sparkle effect with a two-texture program. For each pixel inside the mask, the
 * shader averages a 5×5 neighbourhood of the frame and pushes the pixel away from that average,
 * keeping only brightening. It then mixes the result in by intensity times mask alpha.
 * bindUniforms decodes the mask image from texturePath lazily, reusing the existing texture id
 * when the path changes. It also rebuilds the quad coordinates from faceParameter's two eye boxes,
 * so faceParameter must be set before drawing. prepareDraw uploads intensity after the base setup.
 */
package app.beauty.eye

import android.opengl.GLES20
import android.text.TextUtils
import app.render.filter.TextureProgram
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.core.glcore.cv.MMCVImage

class EyeSparkleProgram : TextureProgram(2, 2) {

    /**
     * Uploaded every prepareDraw. At 0 the frame passes through unchanged; at 1 the sparkle is
     * applied fully wherever mask alpha is 1.
     */
    var intensity = 0f

    private val intensityUniformName = "intensity"
    private var intensityLocation = 0

    var faceParameter: FaceParameter? = null

    private var textureId = 0
    /**
     * Forces the next bindUniforms to re-decode even when a texture already exists.
     */
    private var textureDirty = false
    private var texturePath = ""

    /**
     * Only records the path; decoding and upload wait for bindUniforms, so repeated calls cost
     * nothing until the next draw.
     */
    fun setTexturePath(url: String) {
        this.texturePath = url
        textureDirty = true
    }

    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            // Reset to 0 so a later bindUniforms creates a fresh texture instead of uploading into
            // a deleted id.
            textureId = 0
        }
        faceParameter = null
    }

    override fun getFragmentShader(): String {
        return buildString {
            append("precision mediump float;\n")
            append("uniform sampler2D ").append("inputImageTexture").append(0).append(";\n")
            append("uniform sampler2D ").append("inputImageTexture").append(1).append(";\n")
            append("varying vec2 ").append("textureCoordinate").append(0).append(";\n")
            append("varying vec2 ").append("textureCoordinate").append(1).append(";\n")
            append("uniform float $intensityUniformName").append(";\n")
            append("void main() {\n")
            append("    vec4 color = texture2D(")
                .append("inputImageTexture")
                .append(0)
                .append(", ")
                .append("textureCoordinate")
                .append(0)
                .append(");\n")
            append("    vec4 maskColor = texture2D(")
                .append("inputImageTexture")
                .append(1)
                .append(", ")
                .append("textureCoordinate")
                .append(1)
                .append(");\n")
            append("    vec3 resultColor = color.rgb;\n")
            append("    float p = 0.0;\n")
            append("    float t = 0.0;\n")
            // Only pixels whose mask red channel is above zero are processed; all others keep the
            // frame colour.
            append("    if (maskColor.r > 0.0) {\n")
            append("        vec2 step1 = vec2(0.00208, 0.0);\n")
            append("        vec2 step2 = vec2(0.0, 0.00134);\n")
            append("        vec3 sumColor = vec3(0.0, 0.0, 0.0);\n")
            // t and p each take -2, -1, 0, 1 and 2 (the < 2.5 bound admits 2.0), giving 25 taps
            // offset along step1 and step2.
            append("        for (t = -2.0; t < 2.5; t += 1.0) {\n")
            append("            for (p = -2.0; p < 2.5; p += 1.0) {\n")
            append("                sumColor += texture2D(")
                .append("inputImageTexture").append(0).append(", ")
                .append("textureCoordinate").append(0).append(" + t * step1 + p * step2).rgb")
                .append(";\n")
            append("            }\n")
            append("        }\n")
            // 0.04 is 1/25, so this turns the sum of 25 taps into their mean.
            append("        sumColor = sumColor * 0.04;\n")
            // Amplifies the pixel's difference from the local mean threefold, e.g. colour 0.6 with
            // mean 0.5 gives 0.5 + 0.1 × 3 = 0.8, clamped to [0, 1].
            append("        sumColor = clamp(sumColor + (color.rgb - sumColor) * 3.0, 0.0, 1.0);\n")
            // Keeps only brightening: colour 0.4 with mean 0.5 would give 0.2, so max returns the
            // original 0.4.
            append("        sumColor = max(color.rgb, sumColor);\n")
            append("        resultColor = mix(color.rgb, sumColor, intensity * maskColor.a);\n")
            append("    }\n")
            // Alpha is forced to 1, so the output is always opaque.
            append("    gl_FragColor = vec4(resultColor, 1.0);\n")
            append("}\n")
        }
    }

    override fun locateAttributes() {
        super.locateAttributes()
        // Cached here so prepareDraw can set the uniform without a lookup each frame.
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniformName)
    }

    /**
     * Mask texture coordinates in the same corner order as the eye quads: left-bottom, left-top,
     * right-bottom, right-top, with bottom mapped to v = 1.
     */
    private val texCoords = floatArrayOf(
        0f, 1f, 0f, 0f,
        1f, 1f, 1f, 0f
    )

    override fun bindUniforms() {
        // Decodes when no texture exists yet or the path changed; an empty path skips loading
        // entirely.
        if ((textureId == 0 || textureDirty) && !TextUtils.isEmpty(texturePath)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, texturePath)
            // An existing id is refilled rather than replaced, so the id held by textureIds stays
            // valid.
            if (textureId != 0) {
                TextureHelper.loadDataToTexture(textureId, mmcvImage)
            } else {
                textureId = TextureHelper.bitmapToTexture(mmcvImage)
            }
            textureDirty = false
        }
        // faceParameter!! throws if it is null. If eyeBoundBox is null, the previous frame's
        // coordinates and textures are kept. Boxes 0 and 1 become four-corner strips.
        faceParameter!!.eyeBoundBox?.let { eyeBoundBox ->
            //计算当前Boundbox范围
            val leftEye = floatArrayOf(
                eyeBoundBox[0].left, eyeBoundBox[0].bottom, eyeBoundBox[0].left, eyeBoundBox[0].top,
                eyeBoundBox[0].right, eyeBoundBox[0].bottom, eyeBoundBox[0].right, eyeBoundBox[0].top,
            )
            val rightEye = floatArrayOf(
                eyeBoundBox[1].left, eyeBoundBox[1].bottom, eyeBoundBox[1].left, eyeBoundBox[1].top,
                eyeBoundBox[1].right, eyeBoundBox[1].bottom, eyeBoundBox[1].right, eyeBoundBox[1].top,
            )
            //TODO 考虑多张脸
            coordinates.clear()
            addCoordinates(leftEye)
            addCoordinates(rightEye)
            addCoordinates(texCoords)
            // Both lists are cleared before refilling so they hold only this frame's data rather
            // than accumulating.
            textureIds.clear()
            // The frame is added first and the mask second, in the same order as
            // inputImageTexture0 and inputImageTexture1.
            addTexture(outputTexture)
            addTexture(textureId)
        }
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    /**
     * Drawing needs both face data and a non-empty mask path.
     */
    override fun isEnabled(): Boolean {
        return faceParameter != null && texturePath.isNotEmpty()
    }
}
