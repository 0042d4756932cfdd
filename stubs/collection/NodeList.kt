// Stand-in for the Compose vector of UI nodes that AppUtils.flattenNodes fills: a growable array.
package collection

import focus.UiNode

class NodeList {
    var items = arrayOfNulls<UiNode>(16)
    var size = 0

    fun add(node: UiNode) {
        grow(size + 1)
        items[size++] = node
    }

    fun addAll(index: Int, other: NodeList) {
        grow(size + other.size)
        System.arraycopy(items, index, items, index + other.size, size - index)
        System.arraycopy(other.items, 0, items, index, other.size)
        size += other.size
    }

    private fun grow(capacity: Int) {
        if (capacity > items.size) items = items.copyOf(maxOf(capacity, items.size * 2))
    }
}
