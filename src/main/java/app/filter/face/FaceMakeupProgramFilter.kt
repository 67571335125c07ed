/*
 * Builds and drives a chain of makeup render programs from the makeup layers in a FaceParameter,
 * one program group per supported layer type (lipstick, eye-area blend, generic or
 * highlight/shadow blend, pupil brighten, pupil blend). onFaceParameter is the entry point:
 * isChangeMakeupLayer compares the incoming layer ids with cachedLayerIds, and only on a
 * difference is the program list rebuilt and the cache refreshed. After any rebuild, every call
 * forwards the parameter to each program that listens and reapplies the makeup intensity.
 * setIntensity and setMMCVInfo fan their values out to whichever current programs implement the
 * matching interface, and destroy empties the cache so the next non-empty layer list rebuilds.
 */
package app.filter.face

import android.text.TextUtils

import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.FaceTriangulationEntity
import com.talvetra.doki.media.entity.MakeParameters
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants

import app.media.makeup.data.FaceDataManager
import app.resource.ResourceUnpacker
import app.filter.blend.BlendFilter
import app.render.filter.BasicProgramFilter
import app.render.filter.FaceAwareGroup
import app.render.filter.FaceParameterListener
import app.render.filter.IntensityListener
import app.render.filter.RenderNode
import app.beauty.eye.EyeBrightenFilter
import app.beauty.eye.FaceMaskFilter
import app.beauty.eye.LipGlowFilter
import app.beauty.eye.LipstickFilter
import app.beauty.eye.MakeupBlendProgram
import app.beauty.eye.PupilFilter
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware
import project.android.imageprocessing.input.GLTextureOutputRenderer

import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * 美妆主滤镜块, 管理所有美妆组件化子程序
 */
class FaceMakeupProgramFilter : BasicProgramFilter(true), MMCVInfoAware, FaceParameterListener, IntensityListener {

    /**
     * Injected through setFaceFilter into every LipstickLayerFilter, but only during a rebuild in
     * onFaceParameter, so it must be set before the layer change that should use it.
     */
    var faceTexture: FaceFilter? = null
    /**
     * Injected through setTextureGroup into every PupilLayerFilter, under the same timing rule as
     * faceTexture.
     */
    var outputTexture: GLTextureOutputRenderer? = null

    /**
     * Ids of the FaceAwareGroup programs built by the last rebuild, in layer order;
     * isChangeMakeupLayer compares against it to decide whether programs must be rebuilt.
     */
    private val cachedLayerIds = mutableListOf<String>()

    /**
     * Scales the global intensity per program: a FaceAwareGroup multiplies by its own intensity,
     * e.g. 0.8 with a group intensity of 0.5 gives 0.4, while any other IntensityListener gets the
     * value unchanged and non-listeners are skipped.
     */
    override fun setIntensity(intensity: Float) {
        // Does nothing when no programs have been built yet.
        val currentPrograms = programs ?: return
        currentPrograms.forEach { programNode ->
            if (programNode is IntensityListener) {
                var scale = 1f
                if (programNode is FaceAwareGroup) {
                    scale = programNode.intensity
                }
                programNode.setIntensity(intensity * scale)
            }
        }
    }
    /**
     * Clearing the cache makes the next onFaceParameter rebuild whenever the layer list is
     * non-empty, because the counts no longer match; an empty layer list with an empty cache still
     * counts as unchanged.
     */
    override fun destroy() {
        super.destroy()
        cachedLayerIds.clear()
    }

    /**
     * Only delegates to the base class.
     */
    override fun newTextureReady(textureId: Int, outDisplay: GLTextureOutputRenderer?, flipTexture: Boolean) {
        super.newTextureReady(textureId, outDisplay, flipTexture)
    }

    /**
     * Hands the detection info to each current program that implements MMCVInfoAware; non-aware
     * programs and a null program list are skipped.
     */
    override fun setMMCVInfo(mmcv: MMCVInfo?) {
        val currentPrograms = programs ?: return
        currentPrograms.forEach { programNode ->
            if (programNode is MMCVInfoAware) {
                programNode.setMMCVInfo(mmcv)
            }
        }
    }

    /**
     * Order matters here: the rebuild (if any) replaces programs first, then every current program
     * receives the parameter, and only then is intensity applied, so newly built groups are
     * configured before they are scaled.
     */
    override fun onFaceParameter(faceParameter: FaceParameter) {
        val isChanged = isChangeMakeupLayer(faceParameter)
        if (isChanged) {
            // Existing programs are dropped before the new list is assembled, so a rebuild never
            // mixes old and new layer programs.
            clearPrograms()
            val programList = mutableListOf<RenderNode>()
            //装填组件化的美妆单元
            val makeUp = faceParameter.makeUp
            if (makeUp != null && makeUp.layersList.isNotEmpty()) {
                for (layer in makeUp.layersList) {
                    val metaData = layer.metaData
                    // Layers whose metadata is missing or whose type matches none of the branches
                    // produce no program and are not cached.
                    when(metaData?.type) {
                        MetaDataConstants.TYPE_LIP_STICK -> {// 唇彩
                            // Each layer gets its group created and initialized before any child
                            // filters are attached; the group is added to the list even when its
                            // resources or parameters are missing.
                            val lipstickFilter : LipstickLayerFilter = LipstickLayerFilter().apply {
                                layerId = layer.id
                                initialize()
                            }
                            var lipstick: LipstickFilter? = null

                            var lipstickResource: List<String>? = null
                            var lipstickParams: MakeParameters? = null
                            if (metaData != null) {
                                lipstickResource = metaData.resourceNames
                                lipstickParams = metaData.parameters
                            }
                            // Without resource names or parameters the group stays empty apart
                            // from highlighted being set false.
                            if (metaData != null && lipstickResource != null && lipstickParams != null) {
                                lipstick = LipstickFilter()
                                if (lipstickFilter.maskPaths == null) {
                                    lipstickFilter.maskPaths = ResourceUnpacker.getMaskPaths()
                                }
                                // The first resource name is appended to the layer path with no
                                // separator added and becomes the lipstick lookup path.
                                val lipVal = layer.path + lipstickResource[0]

                                var blendMode = ""
                                val overlayVal =
                                    if (lipstickResource.size > 1) layer.path + lipstickResource[1] else {
                                        ""
                                    }

                                // The blend mode is the text after the first dot of the second
                                // resource name, so that name must contain a dot; e.g.
                                // "lip.Multiply.png" splits into "lip", "Multiply", "png" and
                                // yields "Multiply".
                                if (lipstickResource.size > 1) {
                                    val splitResult = lipstickResource[1].split(".")
                                    blendMode = splitResult[1]
                                }

                                val type: String? = lipstickParams.maskType
                                val maskPaths = lipstickFilter.maskPaths
                                // Mask type "yc" (any case) selects the second unpacked mask path,
                                // anything else the first; with no unpacked paths the mask is an
                                // empty string.
                                val maskVal: String =
                                        if (!TextUtils.isEmpty(type) && TextUtils.equals(
                                                        type!!.lowercase(Locale.getDefault()),
                                                        "yc")) {
                                    if (maskPaths != null && maskPaths.isNotEmpty()) {
                                        maskPaths[1]
                                    } else ""
                                } else {
                                    if (maskPaths != null && maskPaths.isNotEmpty()) {
                                        maskPaths[0]
                                    } else ""
                                }
                                val newMaskPath = maskVal
                                // Each path sets its dirty flag only when the value actually
                                // differs, so the filter reloads just the resources that changed.
                                if (lipstick.maskPath != newMaskPath) {
                                    lipstick.maskPath = newMaskPath
                                    lipstick.maskDirty = true
                                }
                                if (lipVal != lipstick.lutPath) {
                                    lipstick.lutPath = lipVal
                                    lipstick.lutDirty = true
                                }
                                //合并图片
                                if (overlayVal != lipstick.blendPath) {
                                    lipstick.blendPath = overlayVal
                                    lipstick.blendDirty = true
                                }
                                // Blending is switched fully on only when an overlay image exists;
                                // a single resource gives 0.
                                lipstick.blend = if (overlayVal.isNullOrEmpty()) 0.0f else 1.0f
                                //合并模式
                                val blendModeVal: Int =
                                        if (TextUtils.equals(
                                                blendMode,
                                                "Multiply")) {
                                            1
                                        } else if (TextUtils.equals(
                                                        blendMode,
                                                        "Overlay")) {
                                            2
                                        } else 0
                                lipstick.blendMode = blendModeVal
                                lipstickFilter.lipstick = lipstick

                                //口红高光
                                val lipGlow = LipGlowFilter()
                                // The glow filter takes its face index from the group's imageGroup
                                // output texture when one is present; otherwise it is left unset.
                                val faceGroup: GLTextureOutputRenderer? = lipstickFilter.imageGroup
                                if (faceGroup != null) {
                                    lipGlow.setFaceIndex(faceGroup.textOutID)
                                }
                                lipstickFilter.lipGlow = lipGlow

                                // The highlighted flag is stored on the group and also decides
                                // whether the glow filter is enabled.
                                val newHighlighted = lipstickParams.highLighted.also {
                                    lipstickFilter.highlighted = it
                                }
                                if (newHighlighted) {
                                    lipGlow.enabled = true
                                } else {
                                    lipGlow.enabled = false
                                }

                                //口红mask filter
                                val lipMask = FaceMaskFilter()
                                lipMask.usesInputTexture = true
                                // maskPaths is unpacked at most once per group because the earlier
                                // check already filled it.
                                if (lipstickFilter.maskPaths == null) {
                                    lipstickFilter.maskPaths = ResourceUnpacker.getMaskPaths()
                                }
                                val paths = lipstickFilter.maskPaths
                                val maskType: String? = lipstickParams.maskType
                                // Same "yc" rule as for the lipstick mask, reused for the mask
                                // filter's overlay.
                                val maskPathRaw =
                                        if (!TextUtils.isEmpty(maskType) && TextUtils.equals(
                                                        maskType!!.lowercase(Locale.getDefault()),
                                                        "yc")) {
                                            if (paths != null && paths.isNotEmpty()) {
                                                paths[1]
                                            } else ""
                                        } else {
                                            if (paths != null && paths.isNotEmpty()) {
                                                paths[0]
                                            } else ""
                                        }

                                // The third unpacked path feeds maskPath while the type-selected
                                // mask above feeds overlayPath.
                                val maskOverlayVal =
                                        if (paths != null && paths.isNotEmpty()) {
                                            paths[2]
                                        } else ""
                                val maskVal2 = maskOverlayVal
                                lipMask.maskPath = maskVal2
                                lipMask.overlayPath = maskPathRaw
                                lipstickFilter.faceMask = lipMask

                                // Children are added in the order lipstick, glow, mask, which is
                                // the order the group holds them.
                                lipstickFilter.addFilter(lipstick)
                                lipstickFilter.addFilter(lipGlow)
                                lipstickFilter.addFilter(lipMask)
                            } else {
                                lipstickFilter.highlighted = false
                            }
                            // Every layer type applies the layer's maxValue to its group, whether
                            // or not children were added.
                            lipstickFilter.setMaxValue(layer.maxValue)
                            programList.add(lipstickFilter)
                        }
                        MetaDataConstants.TYPE_EYES_AREA_BLEND -> {//眼影
                            val blendProgram = BlendLookupProvider()
                            blendProgram.layerId = layer.id
                            blendProgram.initialize()

                            var resourceArray: List<String>? = null
                            var eyeParams: MakeParameters? = null
                            if (metaData != null) {
                                resourceArray = metaData.resourceNames
                                eyeParams = metaData.parameters
                            }
                            if (metaData != null && resourceArray != null && eyeParams != null) {
                                // With one resource, a single blend program is built only if at
                                // least one blend mode exists; it uses the first mode and the
                                // lookup path resolved for a null type.
                                if (resourceArray.size == 1) {
                                    val count = eyeParams.blendModes!!.size
                                    if (count > 0) {
                                        val eyeFilter = MakeupBlendProgram()
                                        val eyeAreaPath = layer.path + resourceArray[0]
                                        val path = blendProgram.resolveLookupPath(null)
                                        eyeFilter.setEyeAreaPath(eyeAreaPath)
                                        eyeFilter.setLookupPath(path)
                                        eyeFilter.setBlendMode(eyeParams.blendModes!![0]!!)
                                        blendProgram.addFilter(eyeFilter)
                                    }
                                } else {
                                    // With several resources, resource i uses
                                    // blendParameters[i].type for its lookup path and
                                    // blendModes[i] for its mode, so both lists need at least as
                                    // many entries as there are resources.
                                    for ((index, resourceName) in resourceArray.withIndex()) {
                                        val eyeFilter = MakeupBlendProgram()
                                        val eyeAreaPath = layer.path + resourceName
                                        val path =
                                                blendProgram.resolveLookupPath(eyeParams.blendParameters!![index].type)
                                        eyeFilter.setEyeAreaPath(eyeAreaPath)
                                        eyeFilter.setLookupPath(path)
                                        eyeFilter.setBlendMode(eyeParams.blendModes!![index])
                                        blendProgram.addFilter(eyeFilter)
                                    }
                                }
                            }
                            blendProgram.setMaxValue(layer.maxValue)
                            programList.add(blendProgram)
                        }
                        // Generic blend and face highlight/shadow layers share this branch: each
                        // resource name becomes one BlendFilter in the group.
                        MetaDataConstants.TYPE_BLEND, MetaDataConstants.TYPE_FACE_HIGH_LIGHT_SHADOW -> {// 普通混合/面部高光阴影
                            val mixGroup = DefaultFilter().apply {
                                layerId = layer.id
                                initialize()
                            }

                            var blendArray: List<String>? = null
                            if (metaData != null) {
                                blendArray = metaData.resourceNames
                            }
                            if (metaData != null && blendArray != null) {
                                for (blendRes in blendArray) {
                                    // Parameters and landmarksType are required here; the type
                                    // picks which triangulation the filter uses.
                                    val blendType: String = metaData.parameters!!.landmarksType!!
                                    val faceEntity: FaceTriangulationEntity?
                                    val blendFace: BlendFilter
                                    // For the face landmark type the shared blend state is reset
                                    // and the filter is built with type 1; every other type takes
                                    // the next type from the shared state, so the order of
                                    // resources and layers affects which type each filter
                                    // receives.
                                    if (blendType.lowercase(Locale.getDefault()) == MetaDataConstants.LANDMARK_TYPE_FACE) {
                                        faceEntity = FaceDataManager.getTriangulation(2)
                                        val landTriangle = faceEntity!!.indexes!!
                                        BlendFilter.sharedBlend.reset()
                                        blendFace = BlendFilter(landTriangle, 1)
                                    } else {
                                        faceEntity = FaceDataManager.getTriangulation(1)
                                        val landTriangle = faceEntity!!.indexes!!
                                        val nextType = BlendFilter.sharedBlend.nextType()
                                        blendFace = BlendFilter(landTriangle, nextType)
                                    }
                                    val blendVal = metaData.parameters!!.blendMode!!
                                    // Blend mode is written only when it differs from the filter's
                                    // current value.
                                    if (blendFace.blendMode != blendVal) {
                                        blendFace.blendMode = (blendVal)
                                        blendFace.dirty = (false)
                                    }

                                    // 关键点类型必须存在
                                    val faceType: String = metaData.parameters!!.landmarksType!!
                                    // The image path is the layer path plus the resource name with
                                    // no separator, and loadImage asks the filter to load it.
                                    val pathVal = layer.path + blendRes
                                    blendFace.imagePath = pathVal
                                    blendFace.loadImage = true
                                    mixGroup.addFilter(blendFace)
                                }
                            }
                            mixGroup.setMaxValue(layer.maxValue)
                            programList.add(mixGroup)
                        }
                        MetaDataConstants.TYPE_PUPIL -> {

                            // Only the first resource name is used: both eyes share one mask path
                            // and differ only by the left-eye flag.
                            val pupilFilter = PupilLayerFilter().apply {
                                layerId = layer.id
                                initialize()
                            }

                            var effectArray: List<String>? = null
                            var effectParams: MakeParameters? = null
                            if (metaData != null) {
                                effectArray = metaData.resourceNames
                                effectParams = metaData.parameters
                            }
                            if (metaData != null && effectArray != null && effectParams != null) {
                                // 资源名仅取首个
                                val eyePath = layer.path + effectArray[0]
                                val leftFilter = EyeBrightenFilter().apply {
                                    setLeftEye(true)
                                }
                                pupilFilter.leftEye = leftFilter

                                val rightFilter = EyeBrightenFilter().apply {
                                    setLeftEye(false)
                                }
                                pupilFilter.rightEye = rightFilter

                                leftFilter.setMaskPath(eyePath)
                                rightFilter.setMaskPath(eyePath)

                                // Both eye filters are pointed at the same pupil texture, the
                                // output of the group's textureGroup if one is set.
                                leftFilter.setPupilTexture(pupilFilter.textureGroup?.textOutID)
                                rightFilter.setPupilTexture(pupilFilter.textureGroup?.textOutID)
                                pupilFilter.addFilter(leftFilter)
                                pupilFilter.addFilter(rightFilter)
                            }
                            // Applied even when no eye filters were added.
                            pupilFilter.setMaxValue(layer.maxValue)
                            programList.add(pupilFilter)
                        }
                        MetaDataConstants.TYPE_PUPIL_BLEND -> {
                            // Every resource name produces two PupilFilters, one mirrored and one
                            // not, so n resources give 2n children.
                            val makeupGroup = PupilBlendLayerFilter().apply {
                                layerId = layer.id
                                initialize()
                            }

                            var imagePathArray: List<String>? = null
                            var imageParameter: MakeParameters? = null
                            if (metaData != null) {
                                imagePathArray = metaData.resourceNames
                                imageParameter = metaData.parameters
                            }

                            if (metaData != null && imagePathArray != null && imageParameter != null) {
                                imagePathArray.forEach { path ->
                                    val imagePath = StringBuilder().apply {
                                        append(layer.path)
                                        append(File.separator)
                                        append(path)
                                    }.toString()

                                    PupilFilter().apply {
                                        setMirrored(true)
                                        setImagePath(imagePath)
                                        makeupGroup.addFilter(this)
                                    }

                                    PupilFilter().apply {
                                        setMirrored(false)
                                        setImagePath(imagePath)
                                        makeupGroup.addFilter(this)
                                    }
                                }
                            }
                            makeupGroup.setMaxValue(layer.maxValue)
                            programList.add(makeupGroup)
                        }
                        else -> {}
                    }
                }
            }
            // Texture references are injected only after all groups exist, and only into the two
            // group types that take them; nothing is injected when the matching field is null.
            for (program in programList) {// 初始化注入各组件纹理引用
                if (program is LipstickLayerFilter) {
                    faceTexture?.let { program.setFaceFilter(it) }
                }
                if (program is PupilLayerFilter) {
                    outputTexture?.let { program.setTextureGroup(it) }
                }
            }
            // The new list replaces the current programs before the cache is refreshed.
            programs = (programList)

            // Only FaceAwareGroup programs are cached, each of which must have a non-null layerId
            // at this point.
            cachedLayerIds.clear()
            programList.forEach {
                if (it is FaceAwareGroup) {
                    cachedLayerIds.add(it.layerId!!)
                }
            }
        }
        //重新注入任务链与各item的强度
        val currentPrograms = programs ?: return
        currentPrograms.forEach { programNode ->
            if (programNode is FaceParameterListener) {
                programNode.onFaceParameter(faceParameter = faceParameter)
            }
        }
        // The overall makeup value becomes the base intensity that setIntensity scales per
        // program.
        setIntensity(faceParameter.makeUp.value)
    }

    /**
     * 判断美妆各图层是否有更新, 决定程序构建
     */
    private fun isChangeMakeupLayer(faceInfo: FaceParameter): Boolean {
        val message = "[CXFaceMakeupProgramFilter isChangeMakeupLayer] makeuplayerlist size is ${faceInfo.makeUp.layersList.size} cacheSize ${cachedLayerIds.size}"
        val cacheIds = ArrayList<MakeupLayer>()
        val makeupGroups = cacheIds
        // makeupGroups is a new, empty list here, so the test reduces to: rebuild unless the layer
        // count equals the cache size and every layer id is cached. E.g. cache [a, b] with layers
        // [a, b] gives false, [a, c] gives true because c is missing, and [a] gives true because
        // the counts differ.
        return if (faceInfo.makeUp.layersList.size + makeupGroups.size == cachedLayerIds.size) {
            faceInfo.makeUp.layersList.any { !cachedLayerIds.contains(it.id) } || makeupGroups.any { !cachedLayerIds.contains(it.id) }
        } else {
            true
        }
    }

    fun setMakeupCallback(callback: MakeupCallback?) {
        // 空实现
    }

}
