/*
 * Common contract for single programs and for groups that forward calls.
 */
package app.render.filter

interface RenderNode {
    fun setHeight(height: Int)
    fun isEnabled(): Boolean
    fun setWidth(width: Int)
    fun destroy()
}
