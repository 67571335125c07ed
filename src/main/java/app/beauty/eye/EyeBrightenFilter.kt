/*
 * Brightens one eye per draw. It builds a small square quad around an eye landmark, and its
 * fragment shader blends a LUT-graded copy of the input into pixels that the mask allows and whose
 * luma is under the pupil reference value plus 0.01. Callers supply state through the setters and
 * listener callbacks: landmarks, mask path, LUT list, pupil texture, intensity, side and closed
 * flag. isEnabled gates drawing until a face, a mask path and a LUT path exist. On each draw,
 * bindUniforms loads the mask and LUT textures if needed and rebuilds the coordinate and texture
 * lists, then prepareDraw sends the scalar uniforms.
 */
package app.beauty.eye

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import app.render.filter.FaceParameterListener
import app.render.filter.IntensityListener
import app.render.filter.TextureProgram
import com.core.glcore.cv.MMCVImage
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter

/**
 * The shader declares four samplers, matching the four addTexture calls made in each branch of
 * bindUniforms.
 */
class EyeBrightenFilter : TextureProgram(4, 2), FaceParameterListener, MMCVInfoAware, IntensityListener {
    /**
     * Stays null until onFaceParameter runs, and bindUniforms dereferences it with !!, so drawing
     * needs a face first; isEnabled checks this.
     */
    private var faceParameter: FaceParameter? = null
    private var intensityLocation = 0
    private var intensity = 0F

    /**
     * When true, the shader writes the input colour unchanged inside the quad.
     */
    private var eyeClosed = false
    private var eyeClosedLocation = 0
    private val intensityUniform = "intensity"
    private val eyeClosedUniform = "eyeClosed"
    /**
     * An empty path means not set, and isEnabled then returns false.
     */
    private var maskPath = ""
    private var lutPath = ""

    /**
     * A value of 0 means no texture yet; both bindUniforms and destroy test for it.
     */
    private var maskTexture = 0
    private var lutTexture = 0
    /**
     * Received from outside rather than created here, so destroy does not delete it.
     */
    private var pupilTexture = 0
    /**
     * Makes bindUniforms decode the mask again even when maskTexture already exists.
     */
    private var maskDirty = false

    /**
     * These scale every landmark coordinate; while both are 0, every quad corner computes to pixel
     * (0,0).
     */
    private var scaleX = 0f
    private var scaleY = 0f
    /**
     * Only the first entry is used, and isEnabled copies it into lutPath while lutPath is empty;
     * an empty list makes it[0] throw.
     */
    var lutPaths: List<String>? = null

    /**
     * Scaled before reaching the shader's final mix, e.g. 1.0 becomes 0.7 and 0.5 becomes 0.35.
     */
    override fun setIntensity(intensity: Float) {
        this.intensity = intensity * 0.7F
    }

    fun setEyeClosed(closed: Boolean) {
        eyeClosed = closed
    }

    /**
     * Has a side effect: it fills lutPath from lutPaths before the check.
     */
    override fun isEnabled(): Boolean {
        if (this.lutPath.isEmpty()) {
            lutPaths?.let {
                this.lutPath = it[0]
            }
        }
        return faceParameter != null && this.maskPath.isNotEmpty() && this.lutPath.isNotEmpty()
    }

    fun setMaskPath(path: String) {
        this.maskPath = path
        maskDirty = true
    }

    fun setPupilTexture(pupil: Int?) {
        // A null argument returns early and keeps the previous texture id.
        this.pupilTexture = pupil ?: return
    }

    override fun destroy() {
        // Resetting each id to 0 lets a later bindUniforms create the texture again.
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(this.maskTexture), 0)
            this.maskTexture = 0
        }
        if (lutTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(this.lutTexture), 0)
            this.lutTexture = 0
        }
    }

    var leftEyeLocation = 0
    private val leftEyeUniform = "leftEye"
    /**
     * Selects which landmarks centre the quad, which texture coordinate array is added, and which
     * pupil sample point the shader reads.
     */
    private var leftEye = false

    fun setLeftEye(leftEye: Boolean) {
        this.leftEye = leftEye
    }

    private val widthUniform = "width"
    private val heightUniform = "height"
    private var widthLocation = 0
    private var heightLocation = 0
    /**
     * Set from the decoded mask image's frame and sent as the width and height uniforms, which the
     * lookup uses for its half-texel inset.
     */
    private var imageWidth = 0f
    private var imageHeight = 0f

    /**
     * In the lookup with dimension 64, row is 8, so blue picks two of 8x8 tiles. For b=0.5,
     * blueColor is 31.5: floor 31 gives tile (7,3), ceil 32 gives tile (0,4), and the results mix
     * at 0.5. Red and green place the sample inside the tile. Pixels with all channels below 0.1
     * are raised to 0.1 grey before the lookup.
     */
    override fun getFragmentShader(): String {
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "varying vec2 textureCoordinate0;\n" +
                "varying vec2 textureCoordinate1;\n" +
                "uniform float intensity;\n" +
                "uniform int eyeClosed;\n" +
                "uniform int leftEye;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "\n" +
                "vec4 colorLookup2DSquareLUT(vec4 color, int dimension, float intensity, sampler2D lutTexture, float width, float height) {\n" +
                "   float x = sqrt(float(dimension));\n" +
                "   int row = int(floor(x + 0.5));\n" +
                "   float blueColor = color.b * float(dimension - 1);\n" +
                "   ivec2 quad1;\n" +
                "   quad1.y = int(floor(floor(blueColor) / float(row)));\n" +
                "   quad1.x = int(floor(blueColor) - float(quad1.y * row));\n" +
                "   ivec2 quad2;\n" +
                "   quad2.y = int(floor(ceil(blueColor) / float(row)));\n" +
                "   quad2.x = int(ceil(blueColor) - float(quad2.y * row));\n" +
                "   vec2 texPos1;\n" +
                "   texPos1.x = (float(quad1.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);\n" +
                "   texPos1.y = (float(quad1.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);\n" +
                "   vec2 texPos2;\n" +
                "   texPos2.x = (float(quad2.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);\n" +
                "   texPos2.y = (float(quad2.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);\n" +
                "   vec4 newColor1 = texture2D(lutTexture, texPos1);\n" +
                "   vec4 newColor2 = texture2D(lutTexture, texPos2);\n" +
                "   vec4 newColor = mix(newColor1, newColor2, float(fract(blueColor)));\n" +
                "   vec4 finalColor = mix(color, vec4(newColor.rgb, color.a), intensity);\n" +
                "   return finalColor;\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    bool isLeftEye = leftEye == 1 ? true : false;\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "    vec4 mask = texture2D(inputImageTexture3, textureCoordinate1);\n" +
                "    vec2 pupilValueCoordinate = isLeftEye ? vec2(0.5, 0.5) : vec2(0.5, 1.5);\n" +
                "    float pupilValue = texture2D(inputImageTexture2, pupilValueCoordinate).r;\n" +
                "    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);\n" +
                "    float pupilMask = dot(color.rgb, lumCoeff) - pupilValue;\n" +
                "    float maskS = (pupilMask < 0.01 ? 1.0 : 0.0);\n" +
                "    vec4 origin = all(bvec3(color.r < 0.1, color.g < 0.1, color.b < 0.1)) ? vec4(vec3(0.1), 1.0) : color;\n" +
                "    vec4 inputColor = colorLookup2DSquareLUT(origin, 64, intensity, inputImageTexture1, width, height);\n" +
                "    vec4 r = mix(color, inputColor, (1.0 - mask.r) * maskS);\n" +
                "    if (eyeClosed == 1) {\n" +
                "        gl_FragColor = color;\n" +
                "    } else {\n" +
                "        gl_FragColor = r;\n" +
                "    }\n" +
                "}\n"
    }

    override fun locateAttributes() {
        super.locateAttributes()
        // Runs after super has set programId; a uniform the shader lacks gets location -1, and the
        // later glUniform calls on it do nothing.
        intensityLocation = GLES20.glGetUniformLocation(this.programId, intensityUniform)
        eyeClosedLocation = GLES20.glGetUniformLocation(this.programId, eyeClosedUniform)
        leftEyeLocation = GLES20.glGetUniformLocation(this.programId, leftEyeUniform)
        widthLocation = GLES20.glGetUniformLocation(this.programId, widthUniform)
        heightLocation = GLES20.glGetUniformLocation(this.programId, heightUniform)
    }

    /**
     * Same unit square as rightTexCoords, but with u and v swapped at the tl and br corners.
     */
    private val leftTexCoords =
            floatArrayOf(
                    0.0f, 0.0f,
                    1.0f, 0.0f,
                    0.0f, 1.0f,
                    1.0f, 1.0f
            )

    private val rightTexCoords =
            floatArrayOf(
                    0.0f, 0.0f,
                    0.0f, 1.0f,
                    1.0f, 0.0f,
                    1.0f, 1.0f
            )

    override fun bindUniforms() {
        // A new mask path reuses the existing texture via loadDataToTexture instead of creating
        // another one.
        if (!TextUtils.isEmpty(maskPath) && (maskTexture == 0 || maskDirty)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, maskPath)
            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, mmcvImage)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(mmcvImage)
            }
            imageWidth = mmcvImage.frame.width_.toFloat()
            imageHeight = mmcvImage.frame.height_.toFloat()
        }
        // The LUT is decoded only while lutTexture is 0, so it loads once per texture lifetime.
        if (lutTexture == 0 && !TextUtils.isEmpty(lutPath)) {
            val mmcvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmcvImage, lutPath)
            if (lutTexture != 0) {
                TextureHelper.loadDataToTexture(lutTexture, mmcvImage)
            } else {
                lutTexture = TextureHelper.bitmapToTexture(mmcvImage)
            }
        }
        // landMark137 holds the 137 x values followed by the 137 y values
        if (leftEye) {
            // The centre comes from one landmark, and the half-size r is the distance between two
            // others divided by 3.6. For example, landmarks 36 px apart give r=10 and a 20x20
            // square.
            faceParameter!!.landMark137?.let { lm ->
                val mirror = PointF(scaleX * lm[87], scaleY * lm[224])
                val r = Math.hypot(((lm[96] - lm[88]) * scaleX).toDouble(), (scaleY * (lm[233] - lm[225])).toDouble()).toFloat() / 3.6F

                val tr = PointF(mirror.x + r, mirror.y + r)
                val tl = PointF(mirror.x - r, mirror.y + r)
                val bl = PointF(mirror.x - r, mirror.y - r)
                val br = PointF(mirror.x + r, mirror.y - r)
                // quad corners in normalized device coordinates
                val targetCoorindates = FloatArray(8)
                // Pixel to clip space: with width 720, x=540 gives 0.5; y is flipped, so y=0 gives
                // 1 (top).
                targetCoorindates[0] = bl.x / this.width * 2 - 1
                targetCoorindates[1] = (1.0 - bl.y / this.height * 2).toFloat()
                targetCoorindates[2] = tl.x / this.width * 2 - 1
                targetCoorindates[3] = (1.0 - tl.y / this.height * 2).toFloat()
                targetCoorindates[4] = br.x / this.width * 2 - 1
                targetCoorindates[5] = (1.0 - br.y / this.height * 2).toFloat()
                targetCoorindates[6] = tr.x / this.width * 2 - 1
                targetCoorindates[7] = (1.0 - tr.y / this.height * 2).toFloat()

                // Maps the same corners into 0..1 texture space with y flipped, so the quad
                // samples the input beneath itself.
                val textureCoordinates = floatArrayOf(
                        bl.x / this.width, (1.0 - bl.y / this.height).toFloat(),
                        tl.x / this.width, (1.0 - tl.y / this.height).toFloat(),
                        br.x / this.width, (1.0 - br.y / this.height).toFloat(),
                        tr.x / this.width, (1.0 - tr.y / this.height).toFloat()
                )

                // The lists are rebuilt on every draw; without clear() they would keep growing
                // across frames.
                coordinates.clear()
                addCoordinates(targetCoorindates)
                addCoordinates(textureCoordinates)
                addCoordinates(leftTexCoords)

                // The order here matches the sampler order the drawing code expects.
                textureIds.clear()
                addTexture(outputTexture)
                addTexture(this.maskTexture)
                addTexture(this.pupilTexture)
                addTexture(this.lutTexture)
            }
        } else {
            // Same steps as the left branch, using different landmarks and rightTexCoords.
            faceParameter!!.landMark137?.let { lm ->
                val mirror = PointF(lm[104] * scaleX, lm[241] * scaleY)
                val r = Math.hypot(((lm[105] - lm[113]) * scaleX).toDouble(), ((lm[242] - lm[250]) * scaleY).toDouble()).toFloat() / 3.6F

                val tr = PointF(mirror.x + r, mirror.y + r)
                val tl = PointF(mirror.x - r, mirror.y + r)
                val bl = PointF(mirror.x - r, mirror.y - r)
                val br = PointF(mirror.x + r, mirror.y - r)
                // quad corners in normalized device coordinates
                val targetCoorindates = FloatArray(8)
                targetCoorindates[0] = bl.x / this.width * 2 - 1
                targetCoorindates[1] = (1.0 - bl.y / this.height * 2).toFloat()
                targetCoorindates[2] = tl.x / this.width * 2 - 1
                targetCoorindates[3] = (1.0 - tl.y / this.height * 2).toFloat()
                targetCoorindates[4] = br.x / this.width * 2 - 1
                targetCoorindates[5] = (1.0 - br.y / this.height * 2).toFloat()
                targetCoorindates[6] = tr.x / this.width * 2 - 1
                targetCoorindates[7] = (1.0 - tr.y / this.height * 2).toFloat()

                val textureCoordinates = floatArrayOf(
                        bl.x / this.width, (1.0 - bl.y / this.height).toFloat(),
                        tl.x / this.width, (1.0 - tl.y / this.height).toFloat(),
                        br.x / this.width, (1.0 - br.y / this.height).toFloat(),
                        tr.x / this.width, (1.0 - tr.y / this.height).toFloat()
                )

                coordinates.clear()
                addCoordinates(targetCoorindates)
                addCoordinates(textureCoordinates)
                addCoordinates(rightTexCoords)
                textureIds.clear()
                addTexture(outputTexture)
                addTexture(this.maskTexture)
                addTexture(this.pupilTexture)
                addTexture(this.lutTexture)
            }
        }
    }

    override fun prepareDraw() {
        // Called after bindUniforms has rebuilt the state. The booleans go out as 1 or 0 because
        // the shader declares those uniforms as int.
        super.prepareDraw()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(eyeClosedLocation, if (eyeClosed) 1 else 0)
        GLES20.glUniform1i(leftEyeLocation, if (leftEye) 1 else 0)
        GLES20.glUniform1f(widthLocation, imageWidth)
        GLES20.glUniform1f(heightLocation, imageHeight)
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        // A null argument keeps the previous scale; any non-null info sets both factors to 1.
        if (mmcvInfo == null) return
        scaleX = 1f
        scaleY = 1f
    }

    override fun onFaceParameter(faceParameter: FaceParameter) {
        // Only stores the reference; the landmarks are read in the next bindUniforms.
        this.faceParameter = faceParameter
    }
}
