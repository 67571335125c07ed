/*
 * Blends an image file onto the current frame using geometry built from face landmark arrays, with
 * a GLSL blend mode picked by name. The init block builds four fragment sources into blendShaders.
 * getFragmentShader returns the one for blendMode, and locateAttributes looks up the intensity
 * uniform once the program exists. Each bind decodes the image into a texture when flagged or
 * missing, loads the vertex and landmark arrays chosen by faceType, and lists the two textures;
 * prepareDraw then uploads the scaled intensity. Face data, intensity, path and the reload flag
 * arrive from outside, and isEnabled needs both face data and a path.
 */
package app.filter.blend

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import app.media.makeup.data.FaceDataManager
import app.render.filter.FaceParameterListener
import app.render.filter.IndexedProgram
import app.render.filter.IntensityListener
import app.render.filter.TextureProgram
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MetaDataConstants

class BlendFilter(
    elementsArray: ShortArray,
    private var faceType: Int
) : IndexedProgram(elementsArray, 2, 2), FaceParameterListener, IntensityListener {

    companion object {
        /**
         * Scales the caller's intensity before upload, so setIntensity(1f) reaches the shader as
         * 0.8 and the blend layer never fully replaces the base.
         */
        private const val INTENSITY_SCALE = 0.8f

        private val intensityUniformName: String
            get() = "intensity"

        val type104: Int
            get() = FACE_TYPE_104

        val type137: Int
            get() = FACE_TYPE_137

        /**
         * The mode strings are the keys of blendShaders; blendMode must equal one of them exactly,
         * case included, or getFragmentShader falls back to Normal.
         */
        const val NORMAL_MODE = "Normal"

        const val OVERLAY_MODE = "Overlay"

        const val MULTIPLY_MODE = "Multiply"

        const val SOFT_LIGHT_MODE = "SoftLight"

        /**
         * Must match the uniform name declared in each fragment source, since locateAttributes
         * looks the location up by this string.
         */
        const val INTENSITY_UNIFORM = "intensity"

        /**
         * Compared against faceType in bindUniforms: 0 selects the 104-point arrays and 1 the
         * 137-point arrays.
         */
        const val FACE_TYPE_104 = 0

        const val FACE_TYPE_137 = 1

        /**
         * Face types handed out to the blend layers of one makeup: reset() starts again at the
         * first type, nextType() gives the next one.
         */
        val sharedBlend = SharedBlend()
    }

    class SharedBlend {
        private var next = FACE_TYPE_104

        @Synchronized
        fun reset() {
            next = FACE_TYPE_104
        }

        /**
         * Returns the current value, then increments it under the lock: right after reset the
         * first call yields FACE_TYPE_104 and the second FACE_TYPE_137.
         */
        @Synchronized
        fun nextType(): Int = next++
    }

    /**
     * Filled by locateAttributes and read by prepareDraw.
     */
    private var intensityLocation: Int = 0

    /**
     * GL name of the texture holding the decoded image; 0 means none exists yet, which makes
     * bindUniforms decode the image.
     */
    private var textureId: Int = 0

    var imagePath: String? = null

    /**
     * Set from outside through dirty or loadImage; bindUniforms clears it only after a decode that
     * produced a non-empty frame.
     */
    private var textureDirty: Boolean = false

    /**
     * Latest data from onFaceParameter; bindUniforms unwraps it with !!, so binding before it
     * arrives throws.
     */
    private var faceParameter: FaceParameter? = null

    /**
     * 融合模式, 默认为normal模式
     * */
    private val blendShaders = HashMap<String, String>()

    /**
     * getFragmentShader overwrites an empty or unknown value with NORMAL_MODE, so reading it
     * afterwards shows the mode actually used.
     */
    var blendMode: String = NORMAL_MODE

    private val landmarkType = MetaDataConstants.LANDMARK_TYPE_FACE

    private var intensity: Float = 1f

    override fun destroy() {
        // The base class is torn down first, then the image texture is deleted and its id reset to
        // 0, so a later bind creates a fresh texture instead of reusing a deleted name.
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        // Dropping the face data makes isEnabled return false until onFaceParameter runs again.
        faceParameter = null
    }

    override fun getFragmentShader(): String {
        // Example: blendMode "Screen" has no entry, so it becomes "Normal" and the normal source
        // is returned; init always registers NORMAL_MODE, so the lookup finds an entry after the
        // fallback.
        if (TextUtils.isEmpty(blendMode)
            || !blendShaders.containsKey(blendMode)
        ) {
            blendMode = NORMAL_MODE
        }
        return blendShaders[blendMode]!!
    }

    override fun locateAttributes() {
        super.locateAttributes()
        // glGetUniformLocation returns -1 when the program has no active uniform by this name, and
        // GL ignores glUniform1f on -1, so such a program still draws.
        intensityLocation = GLES20.glGetUniformLocation(programId, INTENSITY_UNIFORM)
    }

    override fun bindUniforms() {
        // The image is decoded only when flagged or when no texture exists yet, and only for a
        // non-empty path; otherwise the existing texture is reused on every draw.
        if ((textureDirty || textureId == 0) && !TextUtils.isEmpty(imagePath)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, imagePath)
            // A decode that yields no frame or a zero-sized frame leaves textureId and
            // textureDirty untouched, so the same decode is tried again on the next bind.
            if (mmcvImage.getFrame() != null && mmcvImage.frame.width_ > 0 && mmcvImage.frame.height_ > 0) {
                // An existing texture is refilled and a new one is created only on first load; the
                // returned id replaces textureId either way.
                textureId = if (textureId != 0) {
                    TextureHelper.loadDataToTexture(textureId, mmcvImage)
                } else {
                    TextureHelper.bitmapToTexture(mmcvImage)
                }
                textureDirty = false
            }
        }

        // Each face type clears the list first, so arrays from earlier binds don't pile up, then
        // appends three arrays in a fixed order, the last from FaceDataManager entity 1 for 104
        // points or 2 for 137. A faceType matching neither constant leaves the list as it was.
        if(faceType == type104) {
            //104点位置顶点坐标
            coordinates.clear()
            addCoordinates(faceParameter!!.pointVertexCoord104!!);

            //104点不变位置对应坐标,即在图片上的位置
            addCoordinates(faceParameter!!.pointLandMark104!!);
            // The entity and its landmarks are both unwrapped with !!, so a missing entity throws
            // on every bind.
            addCoordinates(FaceDataManager.getEntity(1)!!
                .landmarks!!);
        }else if (faceType == type137){
            //137点位置顶点坐标
            coordinates.clear()
            addCoordinates(faceParameter!!.pointVertexCoord137!!);
            //137点不变位置对应坐标
            addCoordinates(faceParameter!!.pointLandMark137!!);
            addCoordinates(FaceDataManager.getEntity(2)!!
                .landmarks!!);
        }

        // The list is rebuilt each bind: outputTexture first and the decoded image second, the
        // same order in which the shaders number inputImageTexture0 (base) and inputImageTexture1
        // (layer). If no decode has succeeded yet, the second entry is 0.
        textureIds.clear()
        addTexture(outputTexture)
        addTexture(textureId)
    }

    override fun prepareDraw() {
        super.prepareDraw()
        // glUniform1f writes into the program currently in use, so this runs after the base
        // preparation. Example: intensity 0.5 uploads 0.4, and mix(uCb, blended, 0.4) keeps 60% of
        // the base color.
        GLES20.glUniform1f(intensityLocation, intensity * INTENSITY_SCALE)
    }

    /**
     * No clamping: 1.5 uploads 1.2, and mix then extrapolates past the blended color.
     */
    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    override fun isEnabled(): Boolean {
        // A path that fails to decode still counts as enabled.
        return faceParameter != null && !TextUtils.isEmpty(imagePath)
    }

    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * Multiplies base and layer per channel, e.g. 0.5 × 0.6 = 0.3, keeps the layer alpha and
     * passes the result to blendBaseAlpha; premultiply, unpremultiply, normalBlend and
     * blendBaseAlpha must be defined before this function in the source.
     */
    fun getMultiplyBlendShader(): String {
        return "vec4 multiplyBlend(vec4 cb, vec4 cs){\n" +
                "  vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0), vec4(1));\n" +
                "  return blendBaseAlpha(cb, cs, B);\n" +
                "}\n"
    }

    /**
     * GLSL requires each function to be defined before it is called, so the helpers are appended
     * in dependency order. main then mixes the base toward the blended color by the intensity
     * uniform.
     */
    private val multiplyFragmentShader: String by lazy {
        var builder = StringBuilder()
        builder.append("precision highp float;\n")
                .append("uniform sampler2D inputImageTexture0;\n")
                .append("uniform sampler2D inputImageTexture1;\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(0).append(";\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(1).append(";\n")
                .append("uniform float $INTENSITY_UNIFORM;\n")
                .append("\n")
                .append(getPremultiplyShader())
                .append(getUnpremultiplyShader())
                .append(getNormalBlendShader())
                .append(getBlendBaseAlphaShader())
                .append(getMultiplyBlendShader())
                .append("void main(){\n")
                .append("  vec4 uCb = texture2D(inputImageTexture0, ").append(TextureProgram.textureCoordName()).append(0).append(");\n")
                .append("  vec4 uCf = texture2D(inputImageTexture1, ").append(TextureProgram.textureCoordName()).append(1).append(");\n")
                .append("  vec4 blendedColor = multiplyBlend(uCb, uCf);\n")
                .append("  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);\n")
                .append("}")
        builder.toString()
    }

    /**
     * Same layout as the multiply source, with overlayBlendSingleChannel appended before
     * overlayBlend, which calls it.
     */
    private val overlayFragmentShader: String by lazy {
        var builder = StringBuilder()
        builder.append("precision highp float;\n")
                .append("uniform sampler2D inputImageTexture0;\n")
                .append("uniform sampler2D inputImageTexture1;\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(0).append(";\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(1).append(";\n")
                .append("uniform float $INTENSITY_UNIFORM;\n")
                .append("\n")
                .append(getPremultiplyShader())
                .append(getUnpremultiplyShader())
                .append(getNormalBlendShader())
                .append(getBlendBaseAlphaShader())
                .append(getOverlayBlendSingleChannelShader())
                .append(getOverlayBlendShader())
                .append("void main(){\n")
                .append("  vec4 uCb = texture2D(inputImageTexture0, ").append(TextureProgram.textureCoordName()).append(0).append(");\n")
                .append("  vec4 uCf = texture2D(inputImageTexture1, ").append(TextureProgram.textureCoordName()).append(1).append(");\n")
                .append("  vec4 blendedColor = overlayBlend(uCb, uCf);\n")
                .append("  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);\n")
                .append("}")
        builder.toString()
    }

    fun getOverlayBlendShader(): String {
        return "\nvec4 overlayBlend(vec4 cb, vec4 cs){\n" +
                "  vec4 b = vec4(overlayBlendSingleChannel(cb.r, cs.r), overlayBlendSingleChannel(cb.g, cs.g), overlayBlendSingleChannel(cb.b, cs.b), cs.a);\n" +
                "  return blendBaseAlpha(cb, cs, b);\n" +
                "}\n"
    }

    /**
     * The base value picks the branch: b = 0.25, s = 0.8 gives 2 × 0.8 × 0.25 = 0.4, while b =
     * 0.75, s = 0.8 gives 1 − 2 × 0.25 × 0.2 = 0.9.
     */
    fun getOverlayBlendSingleChannelShader(): String {
        return "float overlayBlendSingleChannel(float b, float s){\n" +
                "  return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));\n" +
                "}\n"
    }

    /**
     * The helpers go in calling order: the D function, then the channel function that calls it,
     * then softLightBlend.
     */
    private val softLightFragmentShader: String by lazy {
        var builder = StringBuilder()
        builder.append("precision highp float;\n")
                .append("uniform sampler2D inputImageTexture0;\n")
                .append("uniform sampler2D inputImageTexture1;\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(0).append(";\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(1).append(";\n")
                .append("uniform float $INTENSITY_UNIFORM;\n")
                .append("\n")
                .append(getPremultiplyShader()).append("\n")
                .append(getUnpremultiplyShader()).append("\n")
                .append(getNormalBlendShader()).append("\n")
                .append(getBlendBaseAlphaShader()).append("\n")
                .append(getSoftLightBlendSingleChannelDShader()).append("\n")
                .append(getSoftLightBlendSingleChannelShader()).append("\n")
                .append(getSoftLightBlendShader()).append("\n")
                .append("void main(){\n")
                .append("  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate").append(0).append(");\n")
                .append("  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate").append(1).append(");\n")
                .append("  vec4 blendedColor = softLightBlend(uCb, uCf);\n")
                .append("  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);\n")
                .append("}")
        builder.toString()
    }

    /**
     * Needs only the premultiply helpers and normalBlend, since this mode composites the layer
     * over the base with no per-channel formula.
     */
    private val normalFragmentShader: String by lazy {
        var builder = StringBuilder()
        builder.append("precision highp float;\n")
                .append("uniform sampler2D inputImageTexture0;\n")
                .append("uniform sampler2D inputImageTexture1;\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(0).append(";\n")
                .append("varying vec2 ").append(TextureProgram.textureCoordName()).append(1).append(";\n")
                .append("uniform float $INTENSITY_UNIFORM;\n")
                .append("\n")
                .append(getPremultiplyShader())
                .append(getUnpremultiplyShader())
                .append(getNormalBlendShader())
                .append("void main(){\n")
                .append("  vec4 uCb = texture2D(inputImageTexture0, textureCoordinate").append(0).append(");\n")
                .append("  vec4 uCf = texture2D(inputImageTexture1, textureCoordinate").append(1).append(");\n")
                .append("  vec4 blendedColor = normalBlend(uCb, uCf);\n")
                .append("  gl_FragColor = mix(uCb,blendedColor,$INTENSITY_UNIFORM);\n")
                .append("}")
        builder.toString()
    }

    private val subtractFragmentShader: String by lazy {
        var builder = StringBuilder()
        builder.append("precision mediump float;\n")
        builder.append("uniform sampler2D ").append(TextureProgram.imageTextureName()).append(0).append(";\n")
        builder.append("uniform sampler2D ").append(TextureProgram.imageTextureName()).append(1).append(";\n")
        builder.append("varying vec2 ").append(TextureProgram.textureCoordName()).append(0).append(";\n")
        builder.append("varying vec2 ").append(TextureProgram.textureCoordName()).append(1).append(";\n")
        builder.append("uniform float ")
        .append(intensityUniformName)
        .append(";\n")
        builder.append("void main(){\n")
        builder.append("   vec4 color1 = texture2D(").append(TextureProgram.imageTextureName()).append(0).append(",").append(TextureProgram.textureCoordName()).append(0).append(");\n")
        builder.append("   vec4 color2 = texture2D(").append(TextureProgram.imageTextureName()).append(1).append(",").append(TextureProgram.textureCoordName()).append(1).append(");\n")
           .append("   gl_FragColor = mix(vec4(color1.rgb - color2.rgb, color1.a), color1, intensity);\n")
           .append("}\n")
           .toString()
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * blendShaders and the lazy shader properties; reading each lazy value here builds all four
     * sources during construction.
     */
    init {
        blendShaders[MULTIPLY_MODE] = multiplyFragmentShader
        blendShaders[NORMAL_MODE] = normalFragmentShader
        blendShaders[OVERLAY_MODE] = overlayFragmentShader
        blendShaders[SOFT_LIGHT_MODE] = softLightFragmentShader
    }

    /**
     * Where cb.a = 0 the layer color is used unchanged, where cb.a = 1 the clamped blend result is
     * used, and cb.a = 0.5 averages the two. The mixed color, carrying the layer alpha, is then
     * composited over the base by normalBlend.
     */
    fun getBlendBaseAlphaShader(): String {
        return "vec4 blendBaseAlpha(vec4 cb, vec4 cs, vec4 b){\n" +
                "  vec4 cr = vec4((1.0 - cb.a) * cs.rgb + cb.a * clamp(b.rgb, vec3(0.0), vec3(1.0)), cs.a);\n" +
                "  return normalBlend(cb, cr);\n" +
                "}\n"
    }

    /**
     * Source-over in premultiplied form. Example: white at alpha 0.5 over opaque black gives src
     * (0.5, 0.5, 0.5, 0.5) plus dst × 0.5 = (0, 0, 0, 0.5), summing to rgb 0.5 at alpha 1.0.
     */
    fun getNormalBlendShader(): String {
        return "vec4 normalBlend(vec4 cb, vec4 cs){\n" +
                "  vec4 dst = premultiply(cb);\n" +
                "  vec4 src = premultiply(cs);\n" +
                "  return unpremultiply(src + dst * (1.0 - src.a));\n" +
                "}\n"
    }

    /**
     * Alpha is floored at 0.00001 so a fully transparent pixel does not divide by zero; for the
     * premultiplied input normalBlend passes, its rgb is then 0 and stays 0.
     */
    fun getUnpremultiplyShader(): String {
        return "vec4 unpremultiply(vec4 s){\n" +
                "  return vec4(s.rgb/max(s.a, 0.00001), s.a);\n" +
                "}\n"
    }

    fun getPremultiplyShader(): String {
        return "vec4 premultiply(vec4 s){\n" +
                "  return vec4(s.rgb * s.a, s.a);\n" +
                "}\n"
    }

    /**
     * Runs the soft-light channel function on r, g and b, keeps the layer alpha, and finishes
     * through blendBaseAlpha like the other modes.
     */
    fun getSoftLightBlendShader(): String {
        return "vec4 softLightBlend(vec4 Cb, vec4 Cs) {\n" +
                "        vec4 B = vec4(softLightBlendSingleChannel(Cb.r, Cs.r), softLightBlendSingleChannel(Cb.g, Cs.g), softLightBlendSingleChannel(Cb.b, Cs.b), Cs.a);\n" +
                "        return blendBaseAlpha(Cb, Cs, B);\n" +
                "}"
    }

    /**
     * A layer value below 0.5 darkens and above 0.5 lightens, and both branches give b at s = 0.5.
     * Example: s = 0.25, b = 0.5 gives 0.5 − 0.5 × 0.25 = 0.375.
     */
    fun getSoftLightBlendSingleChannelShader(): String {
        return "float softLightBlendSingleChannel(float b, float s) {\n" +
                "        return s < 0.5? (b - (1.0 - 2.0 * s) * b * (1.0 - b)) : (b + (2.0 * s - 1.0) * (softLightBlendSingleChannelD(b) - b));\n" +
                "    }"
    }

    /**
     * The two branches meet at b = 0.25: ((16 × 0.25 − 12) × 0.25 + 4) × 0.25 = 0.5 = sqrt(0.25),
     * so the curve has no jump at the switch.
     */
    fun getSoftLightBlendSingleChannelDShader(): String {
        return "float softLightBlendSingleChannelD(float b) {\n" +
                "        return b <= 0.25? (((16.0 * b - 12.0) * b + 4.0) * b): sqrt(b);\n" +
                "}"
    }

    /** Setting either marks the image to be decoded again on the next bind. */
    var dirty: Boolean
        get() = textureDirty
        set(value) {
            // Writing false cancels a pending reload; bindUniforms also sets it to false after a
            // successful decode.
            textureDirty = value
        }

    /**
     * Backed by the same flag as dirty, so writing either one changes what both read.
     */
    var loadImage: Boolean
        get() = textureDirty
        set(value) {
            textureDirty = value
        }
}
