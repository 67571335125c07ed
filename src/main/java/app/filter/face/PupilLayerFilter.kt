package app.filter.face

import app.beauty.eye.EyeBrightenFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 美瞳图层: one eye filter per eye, both reading the pupil texture of the texture group.
 */
class PupilLayerFilter : DefaultFilter() {

    var leftEye: EyeBrightenFilter? = null
    var rightEye: EyeBrightenFilter? = null

    private var group: GLTextureOutputRenderer? = null

    /** The renderer whose output is the pupil texture, once set. */
    val textureGroup: GLTextureOutputRenderer?
        get() = group

    fun setTextureGroup(textureGroup: GLTextureOutputRenderer) {
        group = textureGroup
        leftEye?.setPupilTexture(textureGroup.textOutID)
        rightEye?.setPupilTexture(textureGroup.textOutID)
    }
}
