/*
 * Copies the bundled zip at internal/<zip name> into app storage and unpacks it, unless
 * ResourceVersionChecker reports the unpacked folder as current. A manifest is written only after
 * decompression returns normally, and later calls check that manifest to skip the work.
 * getMaskPaths builds absolute paths to four mask images inside the same unpacked folder, without
 * checking that they exist.
 */
package app.resource

import android.content.Context
import app.storage.InternalStorage
import common.context.DokiContextHolder
import com.core.glcore.util.FileUtil
import java.io.File
import java.lang.ref.WeakReference

/**
 * 内部资源管理器
 */
object ResourceUnpacker {

    /**
     * Copies the bundled resource zip to local storage and decompresses it to the local folder,
     * unless the local folder is already up to date.
     */
    fun unpackResources(context: Context) {
        val internalDir = InternalStorage.getInternalDir(context)
        // Invoked before any ResourceLocator.instance name is read below.
        ResourceLocator.prepare()
        val baseInternalResCmpZip = "internal" + File.separator + ResourceLocator.instance.INTERNAL_RES_CMP_ZIP
        val baseInternalResCmpZipPath = internalDir.absolutePath + File.separator + ResourceLocator.instance.INTERNAL_RES_CMP_ZIP
        val baseInternalResFolderPath = internalDir.absolutePath + File.separator + ResourceLocator.instance.INTERNAL_RES_DIRECTORY
        var unCompressFolder = File(baseInternalResFolderPath)
        if (ResourceVersionChecker.isResourceUpToDate(context, unCompressFolder)) {
            return // 已经更新过
        }
        // A leftover copy of the zip is removed before it is copied again.
        if (FileUtil.exist(baseInternalResCmpZipPath)) {
            FileUtil.deleteFile(baseInternalResCmpZipPath)
        }
        FileUtil.copyAssertFileToSDcard(WeakReference(context), baseInternalResCmpZip, baseInternalResCmpZipPath)
        try {
            FileUtil.ZipUtil.decompress(baseInternalResCmpZipPath, baseInternalResFolderPath)
            ResourceVersionChecker.writeVersionManifest(context, unCompressFolder)
        } catch(ex: Exception){
            return
        }
    }

    /**
     * This is the same folder that unpackResources fills, resolved with the application context
     * from DokiContextHolder.
     */
    private fun getResourceDir(): File {
        val internalDir = InternalStorage.getInternalDir(DokiContextHolder.getAppContext())
        return File(internalDir, ResourceLocator.instance.INTERNAL_RES_DIRECTORY)
    }


    fun getMaskPaths(): List<String>{
        val resDir = getResourceDir()
        val filteredMasks = mutableListOf<String>()
        filteredMasks.add(resDir.absolutePath + File.separator + "lips_mask_137.png")
        filteredMasks.add(resDir.absolutePath + File.separator + "lips_mask_yc_137.png")
        filteredMasks.add(resDir.absolutePath + File.separator + "tooth_mask_137.png")
        filteredMasks.add(resDir.absolutePath + File.separator + "lips_highlight_mask.png")
        return filteredMasks
    }
}
