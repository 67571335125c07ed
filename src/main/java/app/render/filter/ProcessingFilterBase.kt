package app.render.filter

import app.vision.mmcv.MMCVInfoAware
import p.a.a.f.b_2
import p.a.a.f.c_2
import p.a.a.h.a_2
import project.android.imageprocessing.filter.colour.NormalFilter

/**
 * Wraps a NormalFilter as the group's initial and terminal filter, so frames pass through it
 * before reaching this filter.
 */
abstract class ProcessingFilterBase(type: String, minFilter: Boolean) : c_2(), MMCVInfoAware {

    @JvmField
    var mode = ""
    var ready = false

    val mNormalFilter by lazy { NormalFilter() }

    var initialFilter: b_2? = null

    abstract fun applyParameters(): Boolean

    init {
        mNormalFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)
        registerTerminalFilter(mNormalFilter)
        initialFilter = mNormalFilter
    }

    fun setMode(mode: String) {
        this.mode = mode
        // Parameters must be applied again for the new mode, on the next frame.
        ready = false
    }

    fun detachFilters() {
        mNormalFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mNormalFilter)
        registerFilter(mNormalFilter)
    }

    override fun newTextureReady(
        textureIn: Int,
        filterGroup: a_2?,
        isClear: Boolean
    ) {
        // A null group gives a size of 0.
        setWidth(filterGroup?.width ?: 0)
        setHeight(filterGroup?.height ?: 0)
        // applyParameters is retried on every frame until it returns true. Sizes are set first so
        // it can use them.
        if (!ready) {
            ready = applyParameters()
        }
        super.newTextureReady(textureIn, filterGroup, isClear)
    }
}
