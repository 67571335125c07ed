/*
 * Draws a pupil image over one eye. From the 137-point landmarks it builds a small square around
 * the eye centre, and the fragment shader blends the pupil texture over the current picture inside
 * it. The setters and onFaceParameter only store their inputs. bindUniforms uploads the image when
 * the path has changed and recomputes the quad's clip and texture coordinates, prepareDraw pushes
 * intensity, and draw is skipped while no face is reported. destroy drops the texture and the face
 * data.
 */
package app.beauty.eye

import android.graphics.PointF
import android.opengl.GLES20
import app.render.filter.FaceParameterListener
import app.render.filter.IntensityListener
import app.render.filter.TextureProgram
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.core.glcore.cv.MMCVImage
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware

class PupilFilter: TextureProgram(2,2), MMCVInfoAware, IntensityListener, FaceParameterListener {

    private var intensity: Float = 1f
    private var mirrored: Boolean = true
    private val intensityName = "intensity"
    private var intensityHandle: Int = 0
    /**
     * Set by setImagePath and cleared after upload, so the file is decoded once per path change
     * rather than on every bind.
     */
    private var imageDirty: Boolean = false
    private var imagePath: String = ""
    private var textureId: Int = 0
    /**
     * Both stay 0 until setMMCVInfo receives a non-null info, which sets them to 1; landmark
     * pixels are multiplied by them.
     */
    private var scaleX: Float = 0f
    private var scaleY: Float = 0f
    private var mmcvInfo: MMCVInfo? = null
    private var faceParameter: FaceParameter? = null
    /**
     * The corner order matches webCoord (left-bottom, left-top, right-bottom, right-top), so the
     * pupil image fills the strip quad unrotated; the two arrays hold the same values.
     */
    private val texCoordsFirst = floatArrayOf(0f,0f,  0f,1f,  1f,0f,  1f,1f)
    private val texCoordsSecond = floatArrayOf(0f,0f,  0f,1f,  1f,0f,  1f,1f)

    init {
        drawMode = GLES20.GL_TRIANGLE_STRIP
    }

    fun setMirrored(isMirrored: Boolean) {
        mirrored = isMirrored
    }

    override fun draw() {
        // Skips drawing when there is no detection info or it reports zero faces.
        if (mmcvInfo == null || mmcvInfo!!.getFaceCount() == 0) return
        super.draw()
    }

    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        // Clearing the face data makes isEnabled false until onFaceParameter supplies new data.
        faceParameter = null
    }

    override fun getFragmentShader(): String {
        // Pupil alpha is multiplied by 1 - clamp((luma + 0.6)^20, 0, 1), by intensity and by the
        // base alpha. A luma of 0.3 gives 0.9^20 ≈ 0.12, which keeps about 88% of the alpha, while
        // any luma of 0.4 or more gives 0 and hides the pupil. normalBlend composites over a base
        // forced opaque, so the result alpha is always 1 and rgb is pupil*a + base*(1-a).
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +      // 美妆
                "uniform sampler2D inputImageTexture1;\n" +      // 瞳孔纹理
                "varying vec2 textureCoordinate0;\n" +
                "varying vec2 textureCoordinate1;\n" +
                "uniform float $intensityName;\n" +
                "\n" +
                "vec4 unpremultiply(vec4 s) {\n" +
                "   return vec4(s.rgb / max(s.a, 0.00001), s.a);\n" +
                "}\n" +
                "\n" +
                "vec4 premultiply(vec4 s) {\n" +
                "   return vec4(s.rgb * s.a, s.a);\n" +
                "}\n" +
                "\n" +
                "vec4 normalBlend(vec4 Cb, vec4 Cs) {\n" +
                "   vec4 dst = premultiply(Cb);\n" +
                "   vec4 src = premultiply(Cs);\n" +
                "   return unpremultiply(src + dst * (1.0 - src.a));\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate0);\n" +
                "    vec4 pupilColor = texture2D(inputImageTexture1, textureCoordinate1);\n" +
                "    vec3 lumCoeff = vec3(0.299, 0.587, 0.114);\n" +
                "    float lightness = dot(color.rgb, lumCoeff);\n" +
                // 瞳孔区域可见度随指数平滑变化，亮度提高，可见度降低
                "    pupilColor.a = pupilColor.a * (1.0 - clamp(pow(lightness + 0.6, 20.0), 0.0, 1.0)) * $intensityName * color.a;\n" +
                "    gl_FragColor = normalBlend(vec4(color.rgb, 1.0), pupilColor);\n" +
                "}\n"
    }

    override fun locateAttributes() {
        super.locateAttributes()
        intensityHandle = GLES20.glGetUniformLocation(programId, intensityName)
    }

    override fun bindUniforms() {
        // A path that does not exist leaves imageDirty set, so the upload is retried on later
        // calls once the file appears.
        if(FileUtil.exist(imagePath) && imageDirty) {
            val fileData = MMCVImage()
            ImageUtils.decodeMMCVImage(fileData, imagePath)
            if(textureId != 0) {
                TextureHelper.loadDataToTexture(textureId, fileData)
            } else {
                textureId = TextureHelper.bitmapToTexture(fileData)
            }
            imageDirty = false
        }
        // mirrored picks which eye's landmarks are read. Each point's x is at index i and its y at
        // i + 137 (87/224, 96/233, 88/225), and both are scaled by scaleX and scaleY.
        if(mirrored) {
            // If landMark137 is null the block is skipped and the previous coordinates and
            // textures stay in place; a null faceParameter throws.
            faceParameter!!.landMark137?.let {
                val eyeCenter = PointF(it[87] * scaleX, it[224] * scaleY)
                // The half-width is the distance between points 96 and 88 divided by 3.5: a
                // 70-pixel gap gives 20, so the square is 40 by 40 around the centre.
                val eyeRadius = Math.hypot(((it[96] - it[88]) * scaleX).toDouble(), ((it[233] - it[225]) * scaleY).toDouble()).toFloat() / 3.5f
                val eyeRightTop = PointF(eyeCenter.x + eyeRadius, eyeCenter.y + eyeRadius)
                val eyeLeftTop = PointF(eyeCenter.x - eyeRadius, eyeCenter.y + eyeRadius)
                val eyeLeftBottom = PointF(eyeCenter.x - eyeRadius, eyeCenter.y - eyeRadius)
                val eyeRightBottom = PointF(eyeCenter.x + eyeRadius, eyeCenter.y - eyeRadius)

                // Texture coordinates divide by width and height and flip y: for a 720x1280
                // target, the corner (340, 620) becomes (0.472, 0.516).
                val eyeTex = floatArrayOf(
                    eyeLeftBottom.x / width, (1.0 - eyeLeftBottom.y / height).toFloat(),
                    eyeLeftTop.x / width, (1.0 - eyeLeftTop.y / height).toFloat(),
                    eyeRightBottom.x / width, (1.0 - eyeRightBottom.y / height).toFloat(),
                    eyeRightTop.x / width, (1.0 - eyeRightTop.y / height).toFloat()
                )

                // Clip coordinates map the same pixel into [-1, 1] with y up, so (340, 620)
                // becomes (-0.056, 0.031).
                val webCoord = floatArrayOf(
                    eyeLeftBottom.x / width * 2f - 1f, (1.0 - eyeLeftBottom.y / height * 2f).toFloat(),
                    eyeLeftTop.x / width * 2f - 1f, (1.0 - eyeLeftTop.y / height * 2f).toFloat(),
                    eyeRightBottom.x / width * 2f - 1f, (1.0 - eyeRightBottom.y / height * 2f).toFloat(),
                    eyeRightTop.x / width * 2f - 1f, (1.0 - eyeRightTop.y / height * 2f).toFloat()
                )

                coordinates.clear()
                addCoordinates(webCoord)            //顶点
                addCoordinates(eyeTex)              //美妆纹理
                addCoordinates(texCoordsFirst)      //瞳孔纹理
                textureIds.clear()
                // Textures are added in sampler order: the current picture first, then the pupil
                // image.
                addTexture(outputTexture)
                addTexture(textureId)
            }
        } else {
            faceParameter!!.landMark137?.let {
                // This branch reads points 104, 105 and 113 the same way, with y at index + 137;
                // the radius uses the gap between 105 and 113.
                val eyeCenter = PointF(it[104] * scaleX, it[241] * scaleY)
                val eyeRadius = Math.hypot(((it[105] - it [113]) * scaleX).toDouble(), ((it[242] - it[250]) * scaleY).toDouble()).toFloat() / 3.5f
                val eyeRightTop = PointF(eyeCenter.x + eyeRadius, eyeCenter.y + eyeRadius)
                val eyeLeftTop = PointF(eyeCenter.x - eyeRadius, eyeCenter.y + eyeRadius)
                val eyeLeftBottom = PointF(eyeCenter.x - eyeRadius, eyeCenter.y - eyeRadius)
                val eyeRightBottom = PointF(eyeCenter.x + eyeRadius, eyeCenter.y - eyeRadius)

                val eyeTex = floatArrayOf(
                    eyeLeftBottom.x / width, (1.0 - eyeLeftBottom.y / height).toFloat(),
                    eyeLeftTop.x / width, (1.0 - eyeLeftTop.y / height).toFloat(),
                    eyeRightBottom.x / width, (1.0 - eyeRightBottom.y / height).toFloat(),
                    eyeRightTop.x / width, (1.0 - eyeRightTop.y / height).toFloat()
                )

                val webCoord = floatArrayOf(
                    eyeLeftBottom.x / width * 2f - 1f, (1.0 - eyeLeftBottom.y / height * 2f).toFloat(),
                    eyeLeftTop.x / width * 2f - 1f, (1.0 - eyeLeftTop.y / height * 2f).toFloat(),
                    eyeRightBottom.x / width * 2f - 1f, (1.0 - eyeRightBottom.y / height * 2f).toFloat(),
                    eyeRightTop.x / width * 2f - 1f, (1.0 - eyeRightTop.y / height * 2f).toFloat()
                )

                coordinates.clear()
                addCoordinates(webCoord)            //顶点
                addCoordinates(eyeTex)              //美妆纹理
                addCoordinates(texCoordsSecond)      //瞳孔纹理
                textureIds.clear()
                addTexture(outputTexture)
                addTexture(textureId)
            }
        }
    }

    override fun prepareDraw() {
        super.prepareDraw()
        GLES20.glUniform1f(intensityHandle, intensity)
    }

    override fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        mmcvInfo = info
        if(info == null) return
        // A null info keeps the previous scales, and a non-null one sets both scales to 1.
        scaleX = 1f
        scaleY = 1f
    }

    fun setImagePath(imagePath: String) {
        this.imagePath = imagePath
        imageDirty = true
    }

    override fun isEnabled(): Boolean {
        // Only the file's existence is checked here; the texture itself is uploaded later, in
        // bindUniforms.
        return faceParameter != null && FileUtil.exist(imagePath)
    }

    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

}
