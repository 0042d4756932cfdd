// Stand-in for the Compose UI tree node that AppUtils' tree walks read.
package focus

import collection.NodeList
import node.NodeCoordinator

class NodeState(val ordinal: Int, private val placed: Boolean = false) {
    fun isPlaced() = placed
}

class UiNode(var state: NodeState) {
    var children = NodeList()
    var outerParent: UiNode? = null
    var parent: UiNode? = null
    var coordinator: NodeCoordinator? = null
}
