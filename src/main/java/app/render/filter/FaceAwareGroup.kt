/*
 * A RenderGroup that fans face parameters, MMCV info and intensity out to whichever direct
 * children implement the matching interface; other children are skipped. A nested group receives a
 * call only if it implements that interface itself.
 */
package app.render.filter

import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware
import com.talvetra.doki.media.entity.FaceParameter

abstract class FaceAwareGroup : RenderGroup(),
    FaceParameterListener, IntensityListener, MMCVInfoAware {

    var layerId: String? = null

    @JvmField
    var intensity: Float = 1f

    override fun onFaceParameter(faceParameter: FaceParameter) {
        for (renderer in children) {
            if (renderer is FaceParameterListener) {
                (renderer as FaceParameterListener).onFaceParameter(faceParameter)
            }
        }
    }

    /**
     * Stores the value and forwards it; setIntensity forwards in the same way but leaves the
     * stored intensity unchanged.
     */
    fun setMaxValue(intensity: Float) {
        this.intensity = intensity
        for (renderer in children) {
            if (renderer is IntensityListener) {
                (renderer as IntensityListener).setIntensity(intensity)
            }
        }
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        for (renderer in children) {
            if (renderer is MMCVInfoAware) {
                (renderer as MMCVInfoAware).setMMCVInfo(info)
            }
        }
    }

    override fun setIntensity(current: Float) {
        for (renderer in children) {
            if (renderer is IntensityListener) {
                (renderer as IntensityListener).setIntensity(current)
            }
        }
    }

    /**
     * Readies the group to be filled: no children, full intensity.
     */
    fun initialize() {
        // clearFilters destroys every child before emptying the list, so removed children must not
        // be reused.
        clearFilters()
        intensity = 1f
    }
}
