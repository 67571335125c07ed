/*
 * Whitens lip pixels by blending the input picture toward white, using the lips triangulation from
 * FaceDataManager as the mesh. Callers set enabled, imagePath and the face index, and pass a
 * FaceParameter through onFaceParameter. bindUniforms then decodes imagePath into textureId once
 * and rebuilds the coordinate and texture lists on every call, and destroy deletes that texture.
 * The fragment weight is the red channel of the first texture times the red channel of the second,
 * times clamp(luma * 1.6, 0, 1). For example, with luma 0.5 the factor is 0.8, so red values of
 * 1.0 and 0.5 move the colour 40% toward white; any luma above 0.625 gives a factor of 1.
 */
package app.beauty.eye

import android.opengl.GLES20
import app.render.filter.FaceParameterListener
import app.render.filter.IndexedProgram
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.media.entity.FaceParameter
import com.core.glcore.cv.MMCVImage
import app.media.makeup.data.FaceDataManager

/**
 * Construction reads the lips triangulation immediately, so it throws a NullPointerException if
 * FaceDataManager returns no triangulation for 2 or that triangulation has no lips.
 */
class LipGlowFilter : IndexedProgram(
    FaceDataManager.createIndexBuffer(FaceDataManager.getTriangulation(2)!!.lips!!, false, 2),
    3, 2), FaceParameterListener {
    internal var enabled: Boolean = false
    private var faceIndex: Int = 0
    internal var imagePath: String? = null
    internal var textureId: Int = 0
    internal var faceParameter: FaceParameter? = null

    /**
     * 释放相关资源
     */
    override fun destroy() {
        super.destroy()
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            // Resetting the id to 0 lets a later bindUniforms decode imagePath again.
            textureId = 0
        }
    }

    /**
     * 判断是否使能：未开启、人脸序号为0或者没有指定染色图片时不使能
     * @return true：使能，false：未使能
     */
    override fun isEnabled(): Boolean {
        // An empty imagePath still passes this check, but bindUniforms then loads no texture.
        return enabled && faceIndex != 0 && imagePath != null
    }

    override fun onFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * 设置人脸序号
     * @param faceIndex 人脸序号
     */
    fun setFaceIndex(faceIndex: Int) {
        this.faceIndex = faceIndex
    }

    /**
     * 用于获取片段着色器的Shader代码
     * @return 片段着色器的Shader代码
     */
    override fun getFragmentShader(): String {
        //纹理0：高光，纹理1：口红区域蒙版，纹理2：输入画面
        return """
            precision mediump float;
            uniform sampler2D inputImageTexture0;
            uniform sampler2D inputImageTexture1;
            uniform sampler2D inputImageTexture2;
            varying vec2 textureCoordinate0;
            varying vec2 textureCoordinate1;

            void main(){
              vec4 glowMask = texture2D(inputImageTexture0, textureCoordinate0);
              vec4 mask = texture2D(inputImageTexture1, textureCoordinate1);
              vec4 lipColor = texture2D(inputImageTexture2, textureCoordinate0);
              gl_FragColor = vec4(mix(lipColor.rgb, vec3(1.0), glowMask.r * mask.r * clamp(dot(lipColor.rgb,vec3(0.299, 0.587, 0.114)) * 1.6, 0.0, 1.0)), lipColor.a);
            }
        """.trimIndent()
    }

    /**
     * 获取顶点着色器的Shader代码
     * @return 顶点着色器的Shader代码
     */
    override fun buildVertexShader(): String {
        // position goes to gl_Position unchanged, so the vertex coordinates must already be
        // clip-space values.
        return "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate0;\n"+ //纹理坐标序号0
                "attribute vec2 inputTextureCoordinate1;\n"+ //纹理坐标序号1
                "varying vec2 textureCoordinate1;\n"+
                "varying vec2 textureCoordinate0;\n"+
                "void main() {\n"+
                "  textureCoordinate0 = inputTextureCoordinate0;\n"+ //给高光图纹理坐标赋值
                "  textureCoordinate1 = inputTextureCoordinate1;\n"+ //给染色蒙版纹理赋值
                "   gl_Position = position;\n"+
                "}\n"
    }

    /**
     * 设置Shader变量，并进行属性绑定
     */
    override fun bindUniforms() {
        // The image is decoded only while textureId is 0, so it loads once until destroy resets
        // the id; a later imagePath change is not picked up before then.
        if (textureId == 0) {
            if (!imagePath.isNullOrEmpty()) {
                val lipImageData = MMCVImage()
                ImageUtils.decodeMMCVImage(lipImageData, imagePath!!)
                if (textureId != 0) {
                    TextureHelper.loadDataToTexture(textureId, lipImageData)
                } else {
                    textureId = TextureHelper.bitmapToTexture(lipImageData)
                }
            }
        }
        // Requires onFaceParameter to have supplied both 137-point arrays and FaceDataManager to
        // hold landmarks for 2, or the !! throws. The arrays are added in the order of position,
        // inputTextureCoordinate0 and inputTextureCoordinate1.
        coordinates.clear()
        //📌1.点的坐标，使用137特征点
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!) //高光纹理采样的坐标
        //📌2.口红区域的纹理坐标
        val landMarks = FaceDataManager.getLandMarks(2)
        addCoordinates(landMarks!!.landmarks!!) //用于口红染色的纹理坐标
        // The texture list is rebuilt on every call, so the current faceIndex, textureId and
        // outputTexture are used, in that order.
        textureIds.clear()
        addTexture(faceIndex) //添加纹理
        addTexture(textureId)
        addTexture(outputTexture) //添加纹理
    }
}
