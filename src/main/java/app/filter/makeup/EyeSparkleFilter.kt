/*
 * Wraps EyeSparkleProgram as the filter's only program, drawn as a triangle strip.
 * setFaceParameter forwards face data to the program and sets intensity from the face's eyeSparkle
 * level. The first passShaderValues with a layer builds the mask path, and setInputTextures hands
 * the filter's input texture to the program. Drawing happens only while that level is positive and
 * makeupLayer is set.
 */
package app.filter.makeup

import android.opengl.GLES20
import app.beauty.eye.EyeSparkleProgram
import app.render.filter.BasicProgramFilter
import app.render.filter.IntensityListener
import app.render.filter.TextureProgram
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer
import project.android.imageprocessing.input.GLTextureOutputRenderer
import java.io.File

class EyeSparkleFilter : BasicProgramFilter(), IntensityListener {
    /**
     * Although lazy, it is created during construction because init uses it.
     */
    private val eyeSparkleProgram: EyeSparkleProgram by lazy { EyeSparkleProgram() }

    private var faceParameter: FaceParameter? = null

    /** The sparkle material's layer, set by the owner; nothing is drawn until it is set. */
    var makeupLayer: MakeupLayer? = null

    init {
        // Strip order matches the four-corner order of the eye-box and mask coordinates.
        eyeSparkleProgram.drawMode = GLES20.GL_TRIANGLE_STRIP
        addProgram(eyeSparkleProgram)
    }

    /**
     * Null clears face data without changing intensity.
     */
    fun setFaceParameter(faceParameter: FaceParameter?) {
        this.faceParameter = faceParameter
        eyeSparkleProgram.faceParameter = faceParameter
        if (faceParameter != null) {
            setIntensity(faceParameter.xCameraWarpLevelParams.eyeSparkle)
        }
    }

    override fun shouldDraw(): Boolean {
        return faceParameter?.let { it.xCameraWarpLevelParams.eyeSparkle > 0 } == true && makeupLayer != null
    }

    override fun destroy() {
        super.destroy()
        // Clears face data in both the filter and the program.
        setFaceParameter(null)
    }

    override fun newTextureReady(textureId: Int, group: GLTextureOutputRenderer?, isNew: Boolean) {
        super.newTextureReady(textureId, group, isNew)
    }


    /**
     * Once true, later makeupLayer changes do not rebuild the texture path.
     */
    private var materialLoaded = false
    override fun passShaderValues() {
        super.passShaderValues()
        if (makeupLayer != null) {

            if (!materialLoaded) {
                // The path is the layer directory, a separator, then the first resource name.
                val eyeSparkleTexturePath = buildString {
                    append(makeupLayer!!.path)
                    append(File.separator)
                    //默认只取第一个
                    append(makeupLayer!!.metaData!!.resourceNames!![0])
                }
                eyeSparkleProgram.setTexturePath(eyeSparkleTexturePath)
                //maskRegion 必须存在
                makeupLayer!!.metaData!!.parameters!!.maskRegion!!
                materialLoaded = true
            }
        }
    }

    override fun setIntensity(intensity: Float) {
        eyeSparkleProgram.intensity = intensity
    }

    /**
     * Ignores program and index and always feeds texture_in as the program's frame.
     */
    override fun setInputTextures(program: TextureProgram, index: Int) {
        eyeSparkleProgram.outputTexture = texture_in
    }
}
