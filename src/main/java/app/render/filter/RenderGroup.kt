/*
 * A RenderNode holding child nodes; size changes and destruction are forwarded to each child, and
 * the group counts as enabled only while it has at least one child.
 */
package app.render.filter

abstract class RenderGroup : RenderNode {
    override fun setHeight(height: Int) {
        for (item in children) {
            item.setHeight(height)
        }
    }

    override fun isEnabled(): Boolean {
        return children.isNotEmpty()
    }

    override fun setWidth(width: Int) {
        for (renderer in children) {
            renderer.setWidth(width)
        }
    }

    /**
     * Children are destroyed but stay in the list; clearFilters also empties it.
     */
    override fun destroy() {
        for (renderer in children) {
            renderer.destroy()
        }
    }

    fun addFilter(item: RenderNode) {
        if (children.contains(item)) {
            return
        }
        children.add(item)
    }

    fun clearFilters() {
        for (renderer in children) {
            renderer.destroy()
        }
        children.clear()
    }

    var children: MutableList<RenderNode> = ArrayList()
}
