/*
 * A CompositeFilter that starts with a NormalFilter as both its initial and terminal filter and
 * applies subclass parameters lazily on the frame path. newTextureReady copies the incoming size,
 * then calls applyParameters until it returns true. setMode clears ready, so the next texture
 * applies the parameters again.
 */
package app.render.filter

import com.core.glcore.cv.MMCVInfoAware
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.filter.CompositeFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.filter.colour.NormalFilter

abstract class ProcessingFilterBase(type: String, minFilter: Boolean) : CompositeFilter(), MMCVInfoAware {

    @JvmField
    var mode = ""
    var ready = false

    val mNormalFilter by lazy { NormalFilter() }

    var initialFilter: BasicFilter? = null

    abstract fun applyParameters(): Boolean

    init {
        mNormalFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)
        registerTerminalFilter(mNormalFilter)
        initialFilter = mNormalFilter
    }

    fun setMode(mode: String) {
        this.mode = mode
        ready = false
    }

    /**
     * Undoes the wiring made in init, then registers the NormalFilter as an ordinary member
     * filter.
     */
    fun detachFilters() {
        mNormalFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mNormalFilter)
        registerFilter(mNormalFilter)
    }

    override fun newTextureReady(
        textureIn: Int,
        filterGroup: GLTextureOutputRenderer?,
        isClear: Boolean
    ) {
        // A null source gives a size of 0 by 0.
        setWidth(filterGroup?.width ?: 0)
        setHeight(filterGroup?.height ?: 0)
        if (!ready) {
            // A false result leaves ready unset, so the attempt repeats on every following
            // texture.
            ready = applyParameters()
        }
        super.newTextureReady(textureIn, filterGroup, isClear)
    }
}
