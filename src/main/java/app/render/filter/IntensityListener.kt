/*
 * Takes an intensity value; FaceAwareGroup passes it to children.
 */
package app.render.filter

interface IntensityListener {
    fun setIntensity(current: Float)
}
