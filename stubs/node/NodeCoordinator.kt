// Stand-in for the Compose node coordinator: bounds in its parent's space and the layout flags.
package node

import geometry.EmptyBounds

class LayoutRef(val isPlaced: Boolean, private val attached: Boolean) {
    fun isAttached() = attached
}

class NodeCoordinator(val parent: NodeCoordinator?, val bounds: EmptyBounds) {
    var layout: LayoutRef? = null

    fun toBounds(child: NodeCoordinator, clip: Boolean): EmptyBounds {
        var r = child.bounds
        var c = child.parent
        while (c != null && c !== this) {
            r = EmptyBounds(r.left + c.bounds.left, r.top + c.bounds.top, r.right + c.bounds.left, r.bottom + c.bounds.top)
            c = c.parent
        }
        return r
    }
}
