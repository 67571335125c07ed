/*
 * Resolves an internal folder under the app's first external files directory and caches it after
 * the first call. On every call it recreates the folder and an empty .nomedia file if either is
 * missing.
 */
package app.storage

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object InternalStorage {

    /**
     *  内部的资源目录
     */
    fun getInternalDir(context: Context): File {
        if (cachedDir == null) {
            // Falls back to getExternalFilesDir when the first entry of the array is null.
            var fileSDK = ContextCompat.getExternalFilesDirs(context, null)[0]
            if (fileSDK == null) {
                fileSDK = context.getExternalFilesDir(null)
            }
            cachedDir = File(fileSDK, "internal")
        }
        val sdcardResourceFolder = cachedDir!!
        sdcardResourceFolder.exists()
        if (!sdcardResourceFolder.exists()) {
            sdcardResourceFolder.mkdirs()
        }
        val nomedia = File(sdcardResourceFolder, ".nomedia")
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile()
            } catch (e: Exception) {
            }
        }
        return sdcardResourceFolder
    }

    private var cachedDir: File? = null

}
