/*
 * Records and later verifies a snapshot of an unpacked folder: its own modification time, the
 * names and times of its subfolders, and a preference version flag. writeVersionManifest stores
 * the snapshot as JSON in a file named LM inside the folder. isResourceUpToDate returns true only
 * when every recorded value still matches the disk.
 */
package app.resource

import android.content.Context
import android.text.TextUtils
import app.common.util.FileUtils
import com.core.glcore.util.FileUtil
import com.core.glcore.util.PreferenceUtil
import org.json.JSONObject
import java.io.File
import java.io.FileFilter

object ResourceVersionChecker {

    private val DIRECTORY_FILTER: FileFilter = FileFilter { pathname -> pathname.isDirectory }

    fun writeVersionManifest(context: Context, directory: File) {
        // Rounded down to whole seconds, so 1234567 ms becomes 1234000. The same value goes into
        // the manifest and onto the folder.
        val directoryTime = System.currentTimeMillis() / 1000 * 1000
        // Throws if the directory cannot be listed, for example when it is missing.
        val catalogs: Array<File?> = directory.listFiles(DIRECTORY_FILTER)!!
        val manifestJson = JSONObject()
        manifestJson.putOpt("dir", directoryTime)
        for (catalog in catalogs) {
            catalog?.let {
                manifestJson.putOpt(it.name, it.lastModified())
            }
        }
        val manifian: File = File(directory, "LM")
        if (!manifian.exists()) manifian.createNewFile()
        FileUtils.writeString(manifian, manifestJson.toString())

        // Set after LM is written, because creating a file inside the folder can change the
        // folder's time and the later dir comparison would then fail.
        directory.setLastModified(directoryTime)
        PreferenceUtil.getEditor(context).putInt("DokiResourceVersionKey", 1).commit()
    }

    fun isResourceUpToDate(context: Context, directory: File): Boolean {
        if (
                PreferenceUtil.getDefault(context)
                        .getInt("DokiResourceVersionKey", -1) != 1) return false
        if (!FileUtil.exist(directory.absolutePath)) return false
        val catalogs: Array<File>? = directory.listFiles()
        // Any entry counts here, including LM itself, so only an empty folder fails this check.
        if (catalogs == null || catalogs.size <= 0) return false
        val manifian: File = File(directory, "LM")
        if (!manifian.exists() || manifian.length() <= 0) return false

        try {
            val manifestJson = FileUtils.readString(manifian);
            if (TextUtils.isEmpty(manifestJson)) return false

            val manifianInfo: JSONObject = JSONObject(manifestJson)
            // first compare the directory log time
            if (manifianInfo.optLong("dir") != directory.lastModified()) return false

            // second compare the count of catalog
            manifianInfo.remove("dir")
            // Once dir is removed, the key count equals the number of recorded subfolders. A
            // manifest holding dir plus two names therefore requires exactly two subfolders now.
            val preCount = manifianInfo.length()
            val pressent: Array<File>? = directory.listFiles(DIRECTORY_FILTER)
            val catalogCount = pressent?.size ?: 0
            if (catalogCount != preCount) return false
            // return directly when both two catalogs are empty;
            if (preCount == 0 && catalogCount == preCount) return true

            // final compare the items of catalog
            val keys = manifianInfo.keys()
            while (keys.hasNext()) {
                val name = keys.next()
                val catalog = File(directory, name)
                if (!catalog.exists() || !catalog.isDirectory) return false
                if (manifianInfo.optLong(name) != catalog.lastModified()) return false
            }
        } catch (e: Exception) {
            // An unreadable or malformed manifest counts as out of date.
            return false
        }
        return true
    }
}
