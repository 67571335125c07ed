package app.media.makeup.data

import app.resource.ResourceLocator
import app.storage.InternalStorage
import com.talvetra.doki.media.entity.FaceTriangulationEntity
import common.context.DokiContextHolder
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Face mesh data of the makeup filters, per face type (1: 104 points, 2: 137 points, ...): the
 * triangulation (vertex indexes, and the numbers of the lip triangles) and the template landmarks
 * (x, y pairs in the makeup images). Read from the unpacked internal resources
 * (face_triangulation_<type>.json, face_landmarks_<type>.json) and kept once read; null while a
 * type's file is missing.
 */
object FaceDataManager {

    class LandMarksEntity(@JvmField val landmarks: FloatArray?)

    object LandMarksManager {
        private val entities = HashMap<Int, LandMarksEntity>()

        @Synchronized
        fun getLandMarksEntity(type: Int): LandMarksEntity? {
            entities[type]?.let { return it }
            val json = readJson("face_landmarks_$type.json") ?: return null
            return LandMarksEntity(json.optJSONArray("landmarks")?.let { toFloats(it) })
                .also { entities[type] = it }
        }
    }

    @JvmField
    val landMarksManager = LandMarksManager

    private val triangulations = HashMap<Int, FaceTriangulationEntity>()

    @JvmStatic
    @Synchronized
    fun getTriangulation(type: Int): FaceTriangulationEntity? {
        triangulations[type]?.let { return it }
        val json = readJson("face_triangulation_$type.json") ?: return null
        return FaceTriangulationEntity().apply {
            indexes = json.optJSONArray("indexes")?.let { toShorts(it) }
            lips = json.optJSONArray("lips")?.let { toShorts(it) }
        }.also { triangulations[type] = it }
    }

    @JvmStatic
    fun getTriangulationEntity(type: Int): FaceTriangulationEntity? = getTriangulation(type)

    @JvmStatic
    fun getLandMarksEntity(type: Int): LandMarksEntity? = landMarksManager.getLandMarksEntity(type)

    @JvmStatic
    fun getLandMarks(type: Int): LandMarksEntity? = getLandMarksEntity(type)

    @JvmStatic
    fun getEntity(type: Int): LandMarksEntity? = getLandMarksEntity(type)

    /**
     * The vertex indexes of the given triangles (numbers into the triangulation of [type]), or,
     * with [exclude], of all its other triangles. Empty while that triangulation is missing.
     */
    @JvmStatic
    fun createIndexBuffer(triangles: ShortArray, exclude: Boolean, type: Int): ShortArray {
        val all = getTriangulation(type)?.indexes ?: return ShortArray(0)
        val picked = triangles.map { it.toInt() }.toHashSet()
        val out = ArrayList<Short>()
        for (t in 0 until all.size / 3) {
            if (picked.contains(t) != exclude) {
                out.add(all[t * 3])
                out.add(all[t * 3 + 1])
                out.add(all[t * 3 + 2])
            }
        }
        return out.toShortArray()
    }

    private fun readJson(name: String): JSONObject? {
        ResourceLocator.ensureLoaded()
        val dir = File(InternalStorage.getInternalDir(DokiContextHolder.getAppContext()),
            ResourceLocator.instance.INTERNAL_RES_DIRECTORY)
        val file = File(dir, name)
        if (!file.isFile) return null
        return try {
            JSONObject(file.readText())
        } catch (e: Exception) {
            null
        }
    }

    private fun toFloats(array: JSONArray) = FloatArray(array.length()) { array.optDouble(it).toFloat() }

    private fun toShorts(array: JSONArray) = ShortArray(array.length()) { array.optInt(it).toShort() }
}
