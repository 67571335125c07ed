/*
 * Draws a triangulated face mesh and, for each pixel, picks between two textures using the red
 * channel of a mask image. Mask and overlay images are decoded from their paths into GL textures
 * in bindUniforms, and destroy releases them. Each bind rebuilds the coordinate and texture lists
 * from the latest FaceParameter delivered through onFaceParameter. isEnabled turns the effect on
 * only when a face is present, both paths are set and a landmark distance test passes.
 */
package app.beauty.eye

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import app.media.makeup.data.FaceDataManager
import app.render.filter.FaceParameterListener
import app.render.filter.IndexedProgram
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import kotlin.math.hypot

/**
 * The index buffer comes from triangulation entity 2, and construction throws a null-pointer
 * exception if that entity or its indexes are null. The 3 passed with it equals the number of
 * samplers the shader declares.
 */
class FaceMaskFilter : IndexedProgram(FaceDataManager.getTriangulationEntity(2)!!.indexes!!, 3, 2), FaceParameterListener {

    override fun getFragmentShader(): String {
        return StringBuilder().run {
            appendLine("precision highp float;")

            append("uniform sampler2D ")
            append("inputImageTexture").append(0).appendLine(";")
            append("uniform sampler2D ")
            append("inputImageTexture").append(1).appendLine(";")
            append("uniform sampler2D ")
            append("inputImageTexture").append(2).appendLine(";")
            append("varying vec2 ")
            append("textureCoordinate").append(0).appendLine(";")
            append("varying vec2 ")
            append("textureCoordinate").append(1).appendLine(";")

            appendLine("void main() {")

            append("    vec4 color = texture2D(")
            append("inputImageTexture").append(0)
            append(", ")
            append("textureCoordinate").append(0)
            appendLine(");")

            append("    vec4 mask = texture2D(")
            append("inputImageTexture").append(1)
            append(", ")
            append("textureCoordinate").append(1)
            appendLine(");")

            append("    vec4 inputColor = texture2D(")
            append("inputImageTexture").append(2)
            append(", ")
            append("textureCoordinate").append(0)
            appendLine(");")

            // mix yields inputColor where mask.r is 0 and color where it is 1; a mask value of
            // 0.25 gives 75% inputColor and 25% color.
            appendLine("    gl_FragColor = mix(inputColor, color, mask.r);")
            append("}")
        }.toString()
    }

    var maskPath: String? = null
    var overlayPath: String? = null

    var maskTexture: Int = 0
    var overlayTexture: Int = 0

    var faceParameter: FaceParameter? = null
    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * The texture names are reset to 0 after deletion, so the next bindUniforms decodes the images
     * again instead of using deleted names.
     */
    override fun destroy() {
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(overlayTexture), 0)
            overlayTexture = 0
        }
    }

    override fun bindUniforms() {
        // An image is decoded only while its texture is still 0, so changing maskPath after the
        // first load has no effect until destroy resets the texture.
        if (!TextUtils.isEmpty(maskPath) && maskTexture == 0) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, maskPath)
            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, image)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(image)
            }
        }

        if (!TextUtils.isEmpty(overlayPath) && overlayTexture == 0) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, overlayPath)
            if (overlayTexture != 0) {
                TextureHelper.loadDataToTexture(overlayTexture, image)
            } else {
                overlayTexture = TextureHelper.bitmapToTexture(image)
            }
        }

        // The !! calls throw if no FaceParameter has arrived or its point arrays are null, and
        // isEnabled returns false until one arrives.
        coordinates.clear()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceDataManager.getLandMarksEntity(3)!!.landmarks!!)

        // Textures are added as input, mask, output, while the shader reads sampler 0 as the kept
        // colour, 1 as the mask and 2 as the colour used where the mask is zero.
        textureIds.clear()
        addTexture(inputTexture)
        addTexture(maskTexture)
        addTexture(outputTexture)
    }

    override fun prepareDraw() {
        super.prepareDraw()
    }

    override fun isEnabled(): Boolean {
        return if (faceParameter != null && !maskPath.isNullOrEmpty() && !overlayPath.isNullOrEmpty()) {
            // 137 x coordinates followed by 137 y coordinates
            val landMarkSvg = faceParameter!!.landMark137!!

            val leftCorner1 = PointF(landMarkSvg[42], landMarkSvg[179])
            val leftCorner2 = PointF(landMarkSvg[29], landMarkSvg[166])
            val rightCorner1 = PointF(landMarkSvg[60], landMarkSvg[197])
            val rightCorner2 = PointF(landMarkSvg[52], landMarkSvg[189])

            val eyewidth = hypot(
                (leftCorner2.x - leftCorner1.x).toDouble(),
                (leftCorner2.y - leftCorner1.y).toDouble()
            ).toFloat()

            val dif: Float =
                hypot(
                    (rightCorner2.x - rightCorner1.x).toDouble(),
                    (rightCorner2.y - rightCorner1.y).toDouble()
                ).toFloat()

            // Point 42 reads indices 42 and 179, because y values sit 137 entries after x. The
            // effect is on only when dif is larger than both eyewidth / 5.2 and 10: with eyewidth
            // 104, dif must be above 20, and with eyewidth 26 the floor of 10 governs.
            dif > eyewidth / 5.2 && dif > 10
        } else {
            false
        }
    }
}
