package app.filter.face

import app.beauty.eye.FaceMaskFilter
import app.beauty.eye.LipGlowFilter
import app.beauty.eye.LipstickFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 唇彩图层: the lipstick, its highlight and the lip mask of one makeup layer.
 */
class LipstickLayerFilter : DefaultFilter() {

    var maskPaths: List<String>? = null
    var lipstick: LipstickFilter? = null
    var lipGlow: LipGlowFilter? = null
    var faceMask: FaceMaskFilter? = null
    var highlighted = false

    private var faceFilter: GLTextureOutputRenderer? = null

    /** The face filter whose output the highlight reads, once set. */
    val imageGroup: GLTextureOutputRenderer?
        get() = faceFilter

    fun setFaceFilter(filter: GLTextureOutputRenderer) {
        faceFilter = filter
        lipGlow?.setFaceIndex(filter.textOutID)
    }
}
