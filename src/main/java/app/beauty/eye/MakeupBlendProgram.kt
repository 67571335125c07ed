/*
 * Blends an eye-area makeup image over the frame using a triangulated face mesh whose index list
 * comes from FaceDataManager triangulation entity 2 at construction. Each frame, bindUniforms
 * supplies three coordinate sets: the face's pointVertexCoord137, its pointLandMark137, and the
 * stored landmarks of entity 2. The fragment shader combines frame and makeup by the selected mode
 * (overlay, multiply, soft light, normal or a lookup-table mode), then mixes the result with the
 * frame by intensity. Face data arrives through onFaceParameter and intensity through
 * setIntensity. Image paths and the mode come from the owner; textures are decoded lazily in
 * bindUniforms and freed in destroy.
 */
package app.beauty.eye

import android.opengl.GLES20
import android.text.TextUtils
import app.media.makeup.data.FaceDataManager
import app.render.filter.FaceParameterListener
import app.render.filter.IndexedProgram
import app.render.filter.IntensityListener
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.core.glcore.cv.MMCVImage

/**
 * Construction throws NullPointerException if triangulation entity 2 or its indexes are missing.
 */
class MakeupBlendProgram : IndexedProgram(
    FaceDataManager.getTriangulationEntity(2)!!.indexes!!,
    3, 2
), FaceParameterListener, IntensityListener {

    /**
     * The exact, case-sensitive names setBlendMode accepts.
     */
    private val overlayMode = "Overlay"
    private val multiplyMode = "Multiply"
    private val softLightMode = "SoftLight"
    private val normalMode = "Normal"
    private val lightnessLookupMode = "LightnessLookup"

    /**
     * Uploaded to the shader's type uniform: 1 to 5 select a blend, and 0 passes the frame
     * through.
     */
    private var blendMode = 0

    private var intensity = 0f

    private var eyeAreaTextureId = 0
    private var eyeAreaDirty = false
    private var eyeAreaPath = ""

    private var lookupTextureId = 0
    private var lookupPath = ""
    private var lookupDirty = false

    private var faceParameter: FaceParameter? = null

    private var intensityLocation = 0
    private val intensityUniformName = "intensity"
    private var blendModeLocation = 0
    private val blendModeUniformName = "type"

    /**
     * All three inputs are required; blendMode 0 still counts as enabled but outputs the input
     * unchanged.
     */
    override fun isEnabled(): Boolean {
        return faceParameter != null && eyeAreaPath.isNotEmpty() && lookupPath.isNotEmpty()
    }


    override fun getFragmentShader(): String {
        return buildString {
            append("precision highp float;\n")
            append("uniform sampler2D ").append("inputImageTexture").append(0).append(";\n")
            append("uniform sampler2D ").append("inputImageTexture").append(1).append(";\n")
            append("uniform sampler2D ").append("inputImageTexture").append(2).append(";\n")
            append("varying vec2 ").append("textureCoordinate").append(0).append(";\n")
            append("varying vec2 ").append("textureCoordinate").append(1).append(";\n")
            append("uniform float $intensityUniformName").append(";\n")
            append("uniform int $blendModeUniformName").append(";\n")
            append("\n")
            // The 0.00001 floor avoids division by zero when alpha is 0.
            append("vec4 unpremultiply(vec4 s) {\n")
            append("   return vec4(s.rgb / max(s.a, 0.00001), s.a);\n")
            append("}\n")
            append("\n")
            append("vec4 premultiply(vec4 s) {\n")
            append("   return vec4(s.rgb * s.a, s.a);\n")
            append("}\n")
            append("\n")
            // Source-over compositing done in premultiplied space. With base 0.2 (alpha 1) and
            // source 0.8 (alpha 0.5): src rgb = 0.4, result = 0.4 + 0.2 × 0.5 = 0.5, alpha = 1,
            // and unpremultiplied 0.5.
            append("vec4 normalBlend(vec4 Cb, vec4 Cs) {\n")
            append("   vec4 dst = premultiply(Cb);\n")
            append("   vec4 src = premultiply(Cs);\n")
            append("   return unpremultiply(src + dst * (1.0 - src.a));\n")
            append("}\n")
            append("\n")
            // Where the base is opaque, the blend result B is used; where it is transparent, the
            // source's own colour is used. The mix is then composited over the base with the
            // source alpha.
            append("vec4 blendBaseAlpha(vec4 Cb, vec4 Cs, vec4 B) {\n")
            append("   vec4 Cr = vec4((1.0 - Cb.a) * Cs.rgb + Cb.a * clamp(B.rgb, 0.0, 1.0), Cs.a);\n")
            append("   return normalBlend(Cb, Cr);\n")
            append("}\n")
            append("\n")
            // Dark bases multiply and light bases screen. For example, b = 0.25, s = 0.6 gives
            // 0.3, and b = 0.75, s = 0.6 gives 1 − 2 × 0.25 × 0.4 = 0.8.
            append("float overlayBlendSingleChannel(float b, float s) {\n")
            append(("   return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));\n"))
            append("}\n")
            append("\n")
            append("vec4 overlayBlend(vec4 Cb, vec4 Cs) {\n")
            append("   vec4 B = vec4(overlayBlendSingleChannel(Cb.r, Cs.r), overlayBlendSingleChannel(Cb.g, Cs.g), overlayBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n")
            append("   return blendBaseAlpha(Cb, Cs, B);\n")
            append("}\n")
            append("\n")
            append("vec4 multiplyBlend(vec4 cb, vec4 cs){\n")
            // The per-channel product can never leave [0, 1] for valid inputs, so the clamp only
            // guards out-of-range samples.
            append("  vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0.0), vec4(1.0));\n")
            append("  return blendBaseAlpha(cb, cs, B);\n")
            append("}\n")
            append("\n")
            // A cubic up to 0.25 and a square root above, used as the lightening target for soft
            // light.
            append("float softLightBlendSingleChannelD(float b) {\n")
            append("   return b <= 0.25 ? (((16.0 * b - 12.0) * b + 4.0) * b): sqrt(b);\n")
            append("}\n")
            append("\n")
            // s below 0.5 darkens and s at or above 0.5 lightens toward D(b). For example, b =
            // 0.5, s = 0.25 gives 0.5 − 0.5 × 0.5 × 0.5 = 0.375.
            append("float softLightBlendSingleChannel(float b, float s) {\n")
            append("   return s < 0.5 ? (b - (1.0 - 2.0 * s) * b * (1.0 - b)) : (b + (2.0 * s - 1.0) * (softLightBlendSingleChannelD(b) - b));\n")
            append("}\n")
            append("\n")
            append("vec4 softLightBlend(vec4 Cb, vec4 Cs) {\n")
            append("   vec4 B = vec4(softLightBlendSingleChannel(Cb.r, Cs.r), softLightBlendSingleChannel(Cb.g, Cs.g), softLightBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n")
            append("   return blendBaseAlpha(Cb, Cs, B);\n")
            append("}\n")
            append("void main() {\n")
            append("    vec4 uCb = texture2D(").append("inputImageTexture").append(0)
                .append(", ").append("textureCoordinate").append(0).append(");\n")
            append("    vec4 uCf = texture2D(").append("inputImageTexture").append(1)
                .append(", ").append("textureCoordinate").append(1).append(");\n")
            append("    vec4 blendedColor;\n")
            // The dispatch values match the numbers setBlendMode assigns.
            append("    if (type == 1) {\n")
            append("        blendedColor = overlayBlend(uCb, uCf);\n")
            append("    } else if (type == 2) {\n")
            append("        blendedColor = multiplyBlend(uCb, uCf);\n")
            append("    } else if (type == 3) {\n")
            append("        blendedColor = softLightBlend(uCb, uCf);\n")
            append("    } else if (type == 4) {\n")
            append("        blendedColor = normalBlend(uCb, uCf);\n")
            append("    } else if (type == 5) {\n")
            append("        vec4 c;\n")
            //返回颜色查表
            append("        c.r = texture2D(").append("inputImageTexture").append(2)
                .append(", vec2((uCf.r * 255.0 + 0.5) / 256.0, (uCb.r * 255.0 + 0.5) / 256.0)).r;\n")
            append("        c.g = texture2D(").append("inputImageTexture").append(2)
                .append(", vec2((uCf.g * 255.0 + 0.5) / 256.0, (uCb.g * 255.0 + 0.5) / 256.0)).g;\n")
            append("        c.b = texture2D(").append("inputImageTexture").append(2)
                .append(", vec2((uCf.b * 255.0 + 0.5) / 256.0, (uCb.b * 255.0 + 0.5) / 256.0)).b;\n")
            // Keeps the makeup alpha so the looked-up colour is composited only where the eye-area
            // image is opaque.
            append("        c.a = uCf.a;\n")
            append("        blendedColor = normalBlend(uCb, c);\n")
            // Unknown modes return before the intensity mix, so intensity has no effect.
            append("    } else {\n")
            append("        gl_FragColor = uCb;\n")
            append("        return;\n")
            append("    }\n")
            // intensity 0 yields the frame, 1 yields the full blend, and values between
            // interpolate linearly.
            append("    gl_FragColor = mix(uCb, blendedColor, intensity);\n")
            append("}\n")
        }
    }

    override fun locateAttributes() {
        super.locateAttributes()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniformName)
        // Both locations are looked up after the base class, once the program id exists.
        blendModeLocation = GLES20.glGetUniformLocation(programId, blendModeUniformName)
    }

    override fun bindUniforms() {
        // Same lazy load-or-refill rule as the lookup texture below: decode only when no texture
        // exists or the path changed.
        if (!TextUtils.isEmpty(eyeAreaPath) && (eyeAreaTextureId == 0 || eyeAreaDirty)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, eyeAreaPath)
            if (eyeAreaTextureId != 0) {
                TextureHelper.loadDataToTexture(eyeAreaTextureId, mmcvImage)
            } else {
                eyeAreaTextureId = TextureHelper.bitmapToTexture(mmcvImage)
            }
            eyeAreaDirty = false
        }

        if (!TextUtils.isEmpty(lookupPath) && (lookupTextureId == 0 || lookupDirty)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, lookupPath)
            if (lookupTextureId != 0) {
                TextureHelper.loadDataToTexture(lookupTextureId, mmcvImage)
            } else {
                lookupTextureId = TextureHelper.bitmapToTexture(mmcvImage)
            }
            lookupDirty = false
        }
        // Throws if faceParameter or either point array is null. The stored landmarks use entity
        // 2, the same entity as the triangulation indexes.
        coordinates.clear()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(
            FaceDataManager.landMarksManager.getLandMarksEntity(2)!!.landmarks!!
        )
        // The order main, eye-area, lookup matches inputImageTexture0, 1 and 2 in the shader.
        textureIds.clear()
        addTexture(outputTexture) // main
        addTexture(eyeAreaTextureId) // eyearea
        addTexture(lookupTextureId) // lookup
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        // The mode is sent as an int because the shader compares type against integer literals.
        GLES20.glUniform1i(blendModeLocation, blendMode)
    }

    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * Only records the path; the image is decoded on the next bindUniforms.
     */
    fun setEyeAreaPath(eyeAreaPath: String) {
        this.eyeAreaPath = eyeAreaPath
        eyeAreaDirty = true
    }

    fun setLookupPath(lookupPath: String) {
        this.lookupPath = lookupPath
        lookupDirty = true
    }

    /**
     * Matching is exact and case-sensitive, so "overlay" in lower case falls to 0, which is
     * passthrough.
     */
    fun setBlendMode(mode: String) {
        blendMode = when {
            TextUtils.equals(overlayMode, mode) -> 1
            TextUtils.equals(multiplyMode, mode) -> 2
            TextUtils.equals(softLightMode, mode) -> 3
            TextUtils.equals(normalMode, mode) -> 4
            TextUtils.equals(lightnessLookupMode, mode) -> 5
            else -> 0
        }
    }

    override fun destroy() {
        super.destroy()
        // Ids are zeroed after deletion so a later bindUniforms would create new textures.
        if (eyeAreaTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(eyeAreaTextureId), 0)
            eyeAreaTextureId = 0
        }
        if (lookupTextureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lookupTextureId), 0)
            lookupTextureId = 0
        }
        faceParameter = null
    }
}
