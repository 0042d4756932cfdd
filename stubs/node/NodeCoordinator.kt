// Stand-in for the Compose node coordinator: bounds in its parent's space and the layout flags.
package node

import geometry.Rect

class LayoutRef(val isPlaced: Boolean, private val attached: Boolean) {
    fun isAttached() = attached
}

class NodeCoordinator(val parent: NodeCoordinator?, val bounds: Rect) {
    var layout: LayoutRef? = null

    fun toBounds(child: NodeCoordinator, clip: Boolean): Rect {
        var r = child.bounds
        var c = child.parent
        while (c != null && c !== this) {
            r = Rect(r.left + c.bounds.left, r.top + c.bounds.top, r.right + c.bounds.left, r.bottom + c.bounds.top)
            c = c.parent
        }
        return r
    }
}
