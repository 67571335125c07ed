/*
 * Recolors the first input by sampling a 512x512 lookup image laid out as an 8x8 grid of 64 blue
 * slices, then blends the result with the input by an intensity uniform. setLutPath only records a
 * path. newTextureReady decodes that path into a GL texture, pairs the incoming source (slot 0)
 * with this filter (slot 1) and forwards both textures. destroy releases the lookup texture.
 */
package app.resource

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMCVImage
import app.render.filter.IntensityListener
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * This filter applies lookup color transformation to the image. Set the lookup image through
 * [setLutPath].
 *
 * This filter requires the 2 input textures to be set: The first input texture is the color
 * to be transformed. The second texture is a 512x512 lut with 64 levels per color channel.
 *
 */
open class LookupFilter : MultiInputFilter(2), IntensityListener {

    private var intensityLocation = 0
    /**
     * Volatile so that a value written by setIntensity is visible to the thread running
     * passShaderValues; 1.0 gives the full lookup color and 0.0 leaves the input unchanged.
     */
    @Volatile
    private var intensity = 1.0f

    private var textureId = 0

    private var lutPath = ""
    private var lutNeedsReload = false

    /**
     * Decoding waits for the next newTextureReady, which sees the reload flag set here.
     */
    fun setLutPath(path: String) {
        this.lutPath = path
        this.lutNeedsReload = true
    }

    override fun getFragmentShader(): String {
        val sb = StringBuilder()
        sb.append("precision lowp float;\n")
        sb.append("uniform sampler2D inputImageTexture0;\n")
        sb.append("uniform sampler2D inputImageTexture1;\n")
        sb.append("uniform float intensity;\n")
        sb.append("uniform int hasMask;\n")
        sb.append("varying vec2 textureCoordinate;\n")
        // With dimension 64 each row holds 8 slices. For blue 0.5, blueColor is 31.5: slice 31
        // lies at column 7, row 3, and slice 32 at column 0, row 4, and fract mixes the two
        // samples half and half. Red and green pick the point inside a slice, inset by half a
        // texel of the 512-pixel image at each edge.
        sb.append("""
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
                        """.trimIndent()).append("\n")
        sb.append("void main(){\n")
        sb.append("   vec4 color = texture2D(inputImageTexture0,textureCoordinate);\n")
        // The sizes are fixed here, so the lookup image must be 512x512 with 64 levels per
        // channel.
        sb.append("   vec4 result = colorLookup2DSquareLUT(color, 64, intensity, inputImageTexture1, 512.0, 512.0);\n")
        sb.append("  gl_FragColor = result;\n")
        sb.append("}\n")
        return sb.toString()
    }

    override fun setIntensity(i: Float) {
        intensity = i
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        intensityLocation = GLES20.glGetUniformLocation(programHandle, "intensity")
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer, newData: Boolean) {
        // input image at location 0, lookup table (this filter) at location 1
        if (filterLocations.size < 2 || source != filterLocations[0]) {
            // Slots are rebuilt only when fewer than two exist or a different source now feeds
            // slot 0.
            clearRegisteredFilterLocations()
            registerFilterLocation(source, 0)
            registerFilterLocation(this, 1)
        }
        // Loads when a path is set and either no texture exists yet or setLutPath flagged a
        // change. The old texture is deleted before the new one is created. With no path set,
        // textureId 0 is forwarded.
        if (!TextUtils.isEmpty(lutPath) && (textureId == 0 || lutNeedsReload)) {
            val mmvImage = MMCVImage()
            ImageUtils.decodeMMCVImage(mmvImage, lutPath)
            if (textureId != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            }
            textureId = TextureHelper.bitmapToTexture(mmvImage)
            lutNeedsReload = false
        }
        // Cleared so that this frame's pair is delivered afresh, starting with the lookup texture
        // under this filter as its source.
        texturesReceived.clear()
        super.newTextureReady(textureId, this, newData)
        // then the input image texture
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        GLES20.glUniform1f(intensityLocation, intensity)
    }

    override fun destroy() {
        super.destroy()
        // Reset to 0 so that a later newTextureReady reloads the lookup image if a path is set.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
    }
}
