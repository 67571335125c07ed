/*
 * Applies a masked colour-split effect. On the first frame where maskPath names an existing file,
 * the filter decodes it into a texture and marks it ready. From then on, every draw binds that
 * texture to unit 1. The shader mixes three shifted copies of the input, with red and blue offset
 * along a diagonal, and the dark parts of the mask weight the mix most. setMaskPath must be called
 * before frames arrive, and destroy frees the texture so it is loaded again later.
 */
package app.filter.mask

import android.opengl.GLES20.*
import com.core.glcore.util.FileUtil
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.core.glcore.cv.MMCVImage
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import java.io.File

class MaskFilter : BasicFilter() {

    var maskTextureId = 0
    var maskTextureHandle = 0

    val centerHandleName = "center"
    var centerHandle = 0

    val ratioHandleName = "ratio"
    var ratioHandle = 0

    var textureReady = false

    @JvmField
    var maskPath = ""

    fun setMaskPath(path: String) {
        // The argument is a folder, and the fixed file name is appended. A folder d becomes
        // d/mask2.png.
        this.maskPath = path + File.separator + "mask2.png"
    }

    override fun destroy() {
        super.destroy()
        // The GL texture is deleted only when one exists. The id is reset to 0 so that
        // newTextureReady decodes the file again on a later frame.
        maskTextureId.takeIf { it != 0 }?.run {
            glDeleteTextures(1, intArrayOf(maskTextureId), 0)
            maskTextureId = 0
            Unit
        }
        textureReady = false
    }

    override fun getFragmentShader(): String {
        return buildString {
            // The angle is -45 degrees, so red is sampled one way along the diagonal and blue the
            // other, while green and alpha come from Pos itself. d is 1 when Pos sits at the
            // texture centre and falls to 0 at distance 0.5. The mix weight is
            // min(backgroundMask*d, fAplha).
            append("""precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 center;
uniform float ratio;

vec4 mappingWithRGBShifting(sampler2D inputTexture, float intensity, float backgroundMask, vec2 textureCoordinate,                vec4 strColor, vec2 point, vec2 center, float fAplha, float ra) {
   const float angle = -.785398163397448309615660845819875721;
   vec2 dir = point - textureCoordinate;
   vec2 Pos = center - dir;
   Pos -= dir * ra;
   vec2 offset = intensity * vec2(cos(angle), sin(angle));
   vec4 cr = texture2D(inputTexture, Pos + offset);
   vec4 cga = texture2D(inputTexture, Pos);
   vec4 cb = texture2D(inputTexture, Pos - offset);
   vec4 endColor = vec4(cr.r, cga.g, cb.b, cga.a);
   float d = (1.0 - (distance(Pos, vec2(0.5, 0.5)) * 2.0));
   strColor = mix(strColor, endColor, min(backgroundMask * d, fAplha));
   return strColor;
}
""")
            append("\n")
            append("void main() {\n")
            append("    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n")
            // The mask's red channel is inverted, so black mask areas give weight 1 and white
            // areas give 0.
            append("    float maskColor = 1.0 - texture2D(inputImageTexture1, textureCoordinate).r;\n")
            // Three passes use different point offsets and split strengths (0.02, 0.005 and 0.01),
            // and each pass blends onto the result of the one before.
            append("    vec2 newPoint = center + vec2(-0.07, -0.1);\n")
            append("    color = mappingWithRGBShifting(inputImageTexture0, 0.02, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n")
            append("    newPoint = center + vec2(0.05, -0.04);\n")
            append("    color = mappingWithRGBShifting(inputImageTexture0, 0.005, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n")
            append("    newPoint = center + vec2(-0.03, 0.08);\n")
            append("    color = mappingWithRGBShifting(inputImageTexture0, 0.01, maskColor, textureCoordinate, color, newPoint, center, 1.0, ratio);\n")
            append("    gl_FragColor = color;\n")
            append("}\n")
        }
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        maskTextureHandle = glGetUniformLocation(programHandle, "inputImageTexture1")
        centerHandle = glGetUniformLocation(programHandle, centerHandleName)
        ratioHandle = glGetUniformLocation(programHandle, ratioHandleName)
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, singleInput: Boolean) {
        // The load runs only while no texture exists. If the file is missing, the existence check
        // repeats on every frame until it appears.
        if (maskTextureId == 0 && FileUtil.exist(maskPath)) {
            val image = MMCVImage()
            ImageUtils.decodeMMCVImage(image, maskPath)
            maskTextureId = TextureHelper.bitmapToTexture(image)
            textureReady = true
        }
        super.newTextureReady(texture, source, singleInput)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Until the mask is loaded, unit 1 has no mask texture bound, so the mask sampler never reads the input frame.
        glActiveTexture(GL_TEXTURE1)
        glBindTexture(GL_TEXTURE_2D, if (textureReady) maskTextureId else 0)
        glUniform1i(maskTextureHandle, 1)
        // The centre is fixed at the texture middle and ratio at 0, so in the shader Pos reduces
        // to center - (point - textureCoordinate).
        glUniform2f(centerHandle, 0.5f, 0.5f)
        glUniform1f(ratioHandle, 0f)
    }


}
