/*
 * Picks one of two blend lookup-table image paths inside the app's internal resource folder, after
 * making sure the resource locator has loaded.
 */
package app.filter.face

import android.text.TextUtils
import app.render.filter.FaceAwareGroup
import app.resource.ResourceLocator
import app.storage.InternalStorage
import common.context.DokiContextHolder
import java.io.File
import java.util.ArrayList

/**
 * 查找表滤镜
 */
class BlendLookupProvider : FaceAwareGroup() {

    fun resolveLookupPath(lookupType: String?): String {
        val diskCacheDir: File = InternalStorage.getInternalDir(DokiContextHolder.getAppContext())
        ResourceLocator.ensureLoaded()
        val dirFile = File(diskCacheDir, "Internal.Resource")
        val lookupMap: MutableList<String> = ArrayList()
        lookupMap.add(dirFile.absolutePath + File.separator + "blend_lookup_table.png")
        lookupMap.add(dirFile.absolutePath + File.separator + "blend_lookup_table_l.png")
        return if (lookupMap.isEmpty()) {
            ""
        } else {
            // TextUtils.equals counts two nulls as equal but null and "Light" as different, so a
            // null or any other type returns the default table at index 0, and only "Light"
            // returns index 1.
            if (TextUtils.equals(lookupType, "Light")) {
                lookupMap[1]
            } else lookupMap[0]
        }
    }
}
