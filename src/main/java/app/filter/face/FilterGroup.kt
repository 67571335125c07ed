/*
 * Chains the face filters into one group. blendFilter is the entry and outputFilter the exit.
 * faceFilter reads inputFilter and a 1x1 downsampleFilter as its extra textures and draws into
 * inputFilter, whose output it then reads back as its earlier mask. blendFilter takes faceFilter
 * and a 1x2 scaleFilter as inputs, applies strengthValue and feeds outputFilter. Face info from
 * setMMCVInfo reaches only blendFilter.
 */
package app.filter.face

import app.filter.makeup.EyeSparkleFilter
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.filter.processing.EmptyFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 滤镜组
 */
class FilterGroup : GroupFilter(),MMCVInfoAware {

    //状态变量
    var faceEnabled: Boolean = false
    var beautyEnabled: Boolean = false

    val inputFilter = EmptyFilter()
    val blendFilter = FaceMakeupProgramFilter()
    val faceFilter = FaceFilter()
    val downsampleFilter = DownsampleFilter()
    val scaleFilter = PreviewPageChangeListener()

    /**
     * Added to blendFilter with addProgram, and released separately in destroy after the group's
     * own teardown.
     */
    var strengthValue = BeautyProgram(0.4f)
    //输出滤镜
    val outputFilter = EyeSparkleFilter()

    init {

        downsampleFilter.setRenderSize(1, 1)
        faceFilter.run {
            maskTexture = inputFilter
            preMaskTexture = downsampleFilter
            addTarget(inputFilter)
        }
        scaleFilter.setRenderSize(1, 2)
        blendFilter.run {
            faceTexture = faceFilter
            outputTexture = scaleFilter
            addProgram(strengthValue)
            addTarget(outputFilter)
        }

        outputFilter.addTarget(this)

        registerInitialFilter(blendFilter)
        registerTerminalFilter(outputFilter)
    }

    override fun destroy() {
        super.destroy()
        strengthValue.destroy()
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, singleInput: Boolean) {
        super.newTextureReady(texture, source, singleInput)
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        blendFilter.setMMCVInfo(mmcvInfo)
    }
}
