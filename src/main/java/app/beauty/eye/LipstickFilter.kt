/*
 * Tints lips on a triangulated lip mesh by passing the source colour through a square 2D colour
 * lookup table, then weighting the result by a mask image and a colour-burn term. It can also
 * composite a further image with multiply, overlay or normal blending. Mask, LUT and blend images
 * are decoded from paths into textures in bindUniforms and are loaded again when their dirty flag
 * is set; the LUT's pixel size also sets the dimension and size uniforms. locateAttributes finds
 * the uniform locations, and prepareDraw uploads the current values on each draw. setIntensity and
 * onFaceParameter supply the strength and face points those steps use.
 */
package app.beauty.eye

import android.opengl.GLES20
import android.text.TextUtils
import app.media.makeup.data.FaceDataManager
import app.render.filter.FaceParameterListener
import app.render.filter.IndexedProgram
import app.render.filter.IntensityListener
import com.core.glcore.cv.MMCVImage
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter

/**
 * The index buffer is built from the lips list of triangulation entity 2, and construction throws
 * if that entity or list is null. The 4 matches the four samplers the shader declares.
 */
class LipstickFilter : IndexedProgram(FaceDataManager.createIndexBuffer(FaceDataManager.getTriangulationEntity(2)!!.lips!!, false, 2), 4, 2), FaceParameterListener, IntensityListener {

    override fun getFragmentShader(): String {
        return StringBuilder().run {
            appendLine("precision highp float;")

            append("uniform sampler2D ")
            append("inputImageTexture").append(0).appendLine(";")
            append("uniform sampler2D ")
            append("inputImageTexture").append(1).appendLine(";")
            append("uniform sampler2D ")
            append("inputImageTexture").append(2).appendLine(";")
            append("uniform sampler2D ")
            append("inputImageTexture").append(3).appendLine(";")
            append("varying vec2 ")
            append("textureCoordinate").append(0).appendLine(";")
            append("varying vec2 ")
            append("textureCoordinate").append(1).appendLine(";")

            appendLine("uniform float intensity;")
            appendLine("uniform int LUTDimension;")
            appendLine("uniform float width;")
            appendLine("uniform float height;")
            appendLine("uniform float blend;")
            appendLine("uniform int blendMode;")


            appendLine()
            // Blue selects two neighbouring tiles laid out in a row-by-row grid, red and green
            // pick a spot inside each tile inset by half a texel, and the two samples are mixed by
            // blue's fraction. With dimension 64, row is 8, and blue 0.5 gives blueColor 31.5.
            // That picks tile one at x 7, y 3 and tile two at x 0, y 4, each weighted 0.5. The
            // result is then mixed with the input colour by intensity.
            appendLine(
                """
            vec4 colorLookup2DSquareLUT(vec4 color, int dimension, float intensity, sampler2D lutTexture, float width, float height) {
               float x = sqrt(float(dimension));
               int row = int(floor(x + 0.5));
               float blueColor = color.b * float(dimension - 1);
               ivec2 quad1;
               quad1.y = int(floor(floor(blueColor) / float(row)));
               quad1.x = int(floor(blueColor) - float(quad1.y * row));
               ivec2 quad2;
               quad2.y = int(floor(ceil(blueColor) / float(row)));
               quad2.x = int(ceil(blueColor) - float(quad2.y * row));
               vec2 texPos1;
               texPos1.x = (float(quad1.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);
               texPos1.y = (float(quad1.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);
               vec2 texPos2;
               texPos2.x = (float(quad2.x) * (1.0/float(row))) + 0.5/width + ((1.0/float(row) - 1.0/width) * color.r);
               texPos2.y = (float(quad2.y) * (1.0/float(row))) + 0.5/height + ((1.0/float(row) - 1.0/height) * color.g);
               vec4 newColor1 = texture2D(lutTexture, texPos1);
               vec4 newColor2 = texture2D(lutTexture, texPos2);
               vec4 newColor = mix(newColor1, newColor2, float(fract(blueColor)));
               vec4 finalColor = mix(color, vec4(newColor.rgb, color.a), intensity);
               return finalColor;
            }
            """.trimIndent()
            )

            appendLine()
            // Dividing by max(alpha, 0.00001) keeps fully transparent pixels from dividing by
            // zero.
            appendLine(
                """
            vec4 unpremultiply(vec4 s) {
               return vec4(s.rgb / max(s.a, 0.00001), s.a);
            }
            """.trimIndent()
            )
            appendLine()
            appendLine(
                """
            vec4 premultiply(vec4 s) {
               return vec4(s.rgb * s.a, s.a);
            }
            """.trimIndent()
            )

            appendLine()
            // Source-over compositing done on premultiplied values, with the result turned back
            // into straight alpha.
            appendLine(
                """
            vec4 normalBlend(vec4 Cb, vec4 Cs) {
               vec4 dst = premultiply(Cb);
               vec4 src = premultiply(Cs);
               return unpremultiply(src + dst * (1.0 - src.a));
            }
            """.trimIndent()
            )
            appendLine()
            // Where the backdrop is transparent the source colour is used unchanged, and where it
            // is opaque the clamped blend result B is used. Alpha comes from the source, and this
            // mix is then composited over the backdrop.
            appendLine(
                """
            vec4 blendBaseAlpha(vec4 Cb, vec4 Cs, vec4 B) {
               vec4 Cr = vec4((1.0 - Cb.a) * Cs.rgb + Cb.a * clamp(B.rgb, 0.0, 1.0), Cs.a);
               return normalBlend(Cb, Cr);
            }
            """.trimIndent()
            )

            appendLine()
            appendLine(
                """
            vec4 multiplyBlend(vec4 cb, vec4 cs){
              vec4 B = clamp(vec4(cb.rgb * cs.rgb, cs.a), vec4(0.0), vec4(1.0));
              return blendBaseAlpha(cb, cs, B);
            }
            """.trimIndent()
            )
            appendLine()
            // Below a backdrop of 0.5 this doubles the product, otherwise it screens; b 0.25 with
            // s 0.5 gives 2 × 0.5 × 0.25 = 0.25.
            appendLine(
                """
            float overlayBlendSingleChannel(float b, float s) {
               return b < 0.5 ? (2.0 * s * b) : (1.0 - 2.0 * (1.0 - b) * (1.0 - s));
            }
            """.trimIndent()
            )
            appendLine()
            appendLine(
                """
            vec4 overlayBlend(vec4 Cb, vec4 Cs) {
               vec4 B = vec4(overlayBlendSingleChannel(Cb.r, Cs.r), overlayBlendSingleChannel(Cb.g, Cs.g), overlayBlendSingleChannel(Cb.b, Cs.b), Cs.a);
               return blendBaseAlpha(Cb, Cs, B);
            }
            """.trimIndent()
            )

            appendLine()
            // A white backdrop stays 1 and a zero source returns 0 before the division, which
            // avoids dividing by zero; b 0.6 with f 0.8 gives 1 - 0.4 / 0.8 = 0.5.
            appendLine(
                """
            float colorBurnBlendSingleChannel(float b, float f) {
               if (b == 1.0) {
                   return 1.0;
               } else if (f == 0.0) {
                   return 0.0;
               } else {
                   return 1.0 - min(1.0, (1.0 - b) / f);
               }
            }
            """.trimIndent()
            )
            appendLine()
            appendLine(
                """
            vec4 colorBurnBlend(vec4 Cb, vec4 Cs) {
               vec4 B = vec4(colorBurnBlendSingleChannel(Cb.r, Cs.r), colorBurnBlendSingleChannel(Cb.g, Cs.g), colorBurnBlendSingleChannel(Cb.b, Cs.b), Cs.a);
               return blendBaseAlpha(Cb, Cs, B);
            }
            """.trimIndent()
            )


            appendLine()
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

            // The LUT colour is applied at 80% of intensity, so at intensity 1 lipColor still
            // keeps 20% of the original colour.
            append("    vec4 lipColor = colorLookup2DSquareLUT(color, LUTDimension, intensity * 0.8, ")
            append("inputImageTexture").append(2)
            appendLine(", width, height);")

            // Green is burned by blue and that result is burned by itself; its red value lowers
            // the lipstick weight. A pixel with green 1 burns to 1 both times, so it gets no
            // lipstick. Green 0 with blue 0.5 burns to 0, leaving the full mask.r weight.
            appendLine("    vec4 gbColorBurn = colorBurnBlend(vec4(vec3(color.g), 1.0), vec4(vec3(color.b), 1.0));")
            appendLine("    gbColorBurn = colorBurnBlend(gbColorBurn, gbColorBurn);")
            appendLine("    vec4 lipStickColor = mix(color, lipColor, clamp(mask.r * (1.0 - gbColorBurn.r), 0.0, 1.0));")

            // The blend image is composited only when the blend uniform is exactly 1.0, and it is
            // sampled with the mask's coordinates. blendMode 1 selects multiply, 2 selects overlay
            // and any other value selects normal, and the outcome is mixed back in by intensity a
            // second time.
            appendLine("    if (blend == 1.0) {")
            append("        vec4 uCf = texture2D(")
            append("inputImageTexture").append(3)
            append(", ")
            append("textureCoordinate").append(1)
            appendLine(");")

            appendLine("        vec4 blendedColor;")
            appendLine("        if (blendMode == 1) {")
            appendLine("            blendedColor = multiplyBlend(lipStickColor, uCf);")
            appendLine("        } else if (blendMode == 2) {")
            appendLine("            blendedColor = overlayBlend(lipStickColor, uCf);")
            appendLine("        } else {")
            appendLine("            blendedColor = normalBlend(lipStickColor, uCf);")
            appendLine("        }")

            appendLine("        lipStickColor = mix(lipStickColor, blendedColor, intensity);")

            appendLine("    }")
            appendLine("    gl_FragColor = lipStickColor;")

            append("}")
        }.toString()
    }

    /**
     * locateAttributes fills these locations. glGetUniformLocation returns -1 for a name the
     * linked program lacks, and glUniform calls on -1 are ignored.
     */
    var intensityLocation: Int = 0
    var lutDimensionLocation: Int = 0
    var widthLocation: Int = 0
    var heightLocation: Int = 0
    var blendModeLocation: Int = 0
    var blendLocation: Int = 0

    var intensityValue: Float = 0f
    var lutDimension: Int = 0
    var imageWidth: Float = 0f
    var imageHeight: Float = 0f
    var blendMode: Int = 0
    var blend: Float = 0f

    var maskTexture: Int = 0
    var lutTexture: Int = 0
    var blendTexture: Int = 0

    var maskPath: String? = null
    var lutPath: String? = null
    var blendPath: String? = null

    /**
     * Setting a flag makes the next bindUniforms decode that path again into the existing texture;
     * each flag is cleared after its reload.
     */
    var lutDirty = false
    var maskDirty = false
    var blendDirty = false

    var faceParameter: FaceParameter? = null
    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * These strings must match the uniform declarations in getFragmentShader, or the lookups
     * return -1.
     */
    val intensityName = "intensity"
    val lutDimensionName = "LUTDimension"
    val widthName = "width"
    val heightName = "height"
    val blendName = "blend"
    val blendModeName = "blendMode"

    override fun locateAttributes() {
        super.locateAttributes()

        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId, lutDimensionName)
        widthLocation = GLES20.glGetUniformLocation(programId, widthName)
        heightLocation = GLES20.glGetUniformLocation(programId, heightName)
        blendLocation = GLES20.glGetUniformLocation(programId, blendName)
        blendModeLocation = GLES20.glGetUniformLocation(programId, blendModeName)
    }

    override fun destroy() {
        super.destroy()
        if (lutTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lutTexture), 0)
            lutTexture = 0
        }
        if (blendTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(blendTexture), 0)
            blendTexture = 0
        }
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }

    override fun bindUniforms() {
        if (!TextUtils.isEmpty(lutPath) && (lutTexture == 0 || lutDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, lutPath)
            if (lutTexture != 0) {
                TextureHelper.loadDataToTexture(lutTexture, image)
            } else {
                lutTexture = TextureHelper.bitmapToTexture(image)
            }
            // Width and height are stored for the shader's half-texel inset. A 512 by 512 LUT has
            // 262144 pixels, whose cube root is 64, so LUTDimension becomes 64 and the shader's
            // row becomes 8.
            val frame = image.frame
            val width = frame.width_.toFloat()
            val height = frame.height_.toFloat()
            imageWidth = width
            imageHeight = height
            // a square LUT image holds dimension^3 colours
            lutDimension =
                Math.round(Math.pow((width * height).toDouble(), (1.0 / 3.0))).toInt()
            lutDirty = false
        }
        if (!TextUtils.isEmpty(maskPath) && (maskTexture == 0 || maskDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, maskPath)
            if (maskTexture != 0) {
                TextureHelper.loadDataToTexture(maskTexture, image)
            } else {
                maskTexture = TextureHelper.bitmapToTexture(image)
            }
            maskDirty = false
        }

        if (!TextUtils.isEmpty(blendPath) && (blendTexture == 0 || blendDirty)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, blendPath)
            if (blendTexture != 0) {
                TextureHelper.loadDataToTexture(blendTexture, image)
            } else {
                blendTexture = TextureHelper.bitmapToTexture(image)
            }
            blendDirty = false
        }

        // Coordinates are rebuilt on every bind from the latest face data, and the !! calls throw
        // if no FaceParameter has arrived.
        coordinates.clear()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceDataManager.getLandMarksEntity(2)!!.landmarks!!)

        // Textures are added as output, mask, LUT, blend, matching samplers 0 to 3. When blendPath
        // is empty, blendTexture stays 0 but is still added; the shader samples it only when blend
        // is 1.0.
        textureIds.clear()
        addTexture(outputTexture)
        addTexture(maskTexture)
        addTexture(lutTexture)
        addTexture(blendTexture)
    }

    /**
     * Runs after the base preparation on every draw, so new values for intensityValue, blend or
     * blendMode take effect on the next frame without rebuilding the program.
     */
    override fun prepareDraw() {
        super.prepareDraw()

        GLES20.glUniform1f(intensityLocation, intensityValue)
        GLES20.glUniform1i(lutDimensionLocation, lutDimension)
        GLES20.glUniform1f(widthLocation, imageWidth)
        GLES20.glUniform1f(heightLocation, imageHeight)
        GLES20.glUniform1f(blendLocation, blend)
        GLES20.glUniform1i(blendModeLocation, blendMode)
    }

    override fun setIntensity(value: Float) {
        intensityValue = value
    }

    override fun isEnabled(): Boolean {
        // blendPath is not required, so without it the filter still applies LUT tinting under the
        // mask.
        return faceParameter != null && !maskPath.isNullOrEmpty() && !lutPath.isNullOrEmpty()
    }
}
