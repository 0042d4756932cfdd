// Stand-in for the Compose runtime's Composer: a recording engine of groups, nodes, locals and slots.
package runtime

interface Applier<N>

open class NodeApplier<N> : Applier<N>

class RestartScope {
    var block: ((Composer, Int) -> Unit)? = null
}

object ComposerCompanion {
    @JvmField
    val Empty = Any()
}

open class Composer(val locals: Map<Any, Any?> = emptyMap(), var applier: Applier<*>? = NodeApplier<Any>()) {
    val groups = ArrayList<String>()
    val keys = ArrayList<Int>()
    val nodes = ArrayList<Any?>()
    var node: Any? = null
    var inserting = true
    var reusing = false
    var skipping = false
    var defaultsInvalid = false
    var skips = 0
    var scope: RestartScope? = null
    private var oldNodes: List<Any?> = emptyList()
    private var slots = ArrayList<Any?>()
    private var oldSlots: List<Any?> = emptyList()
    // Each group of the pass in the order opened: the slot and node counts at its start and end,
    // and the index of the first group after its own children. A skipped group takes its
    // contents from the previous pass's group at the same index.
    private var spans = ArrayList<IntArray>()
    private var oldSpans: List<IntArray> = emptyList()
    private val openSpans = ArrayList<Int>()

    private fun open(kind: String, key: Int?) {
        groups.add(kind)
        if (key != null) keys.add(key)
        openSpans.add(spans.size)
        spans.add(intArrayOf(slots.size, nodes.size, 0, 0, 0))
    }

    private fun close(kind: String) {
        val top = groups.removeLastOrNull()
        check(top == kind) { "closing $kind but $top is open" }
        val span = spans[openSpans.removeLast()]
        span[2] = slots.size
        span[3] = nodes.size
        span[4] = spans.size
    }

    fun startReplaceableGroup(key: Int) = open("group", key)
    fun startRestartGroup(key: Int) = open("restart", key)
    fun startDefaults() = open("defaults", null)
    fun startNode() = open("node", null)
    fun end(isNode: Boolean) = close(if (isNode) "node" else "group")
    fun endDefaults() = close("defaults")

    /**
     * This always returns a fresh scope, unlike Compose, which returns null when the group read no
     * state.
     */
    fun endRestartGroup(): RestartScope? {
        close("restart")
        scope = RestartScope()
        return scope
    }

    fun skipToGroupEnd() {
        skips++
        val index = openSpans.last()
        val old = oldSpans.getOrNull(index) ?: return
        slots.addAll(oldSlots.subList(slots.size, old[2]))
        nodes.addAll(oldNodes.subList(nodes.size, old[3]))
        spans.addAll(oldSpans.subList(index + 1, old[4]))
    }

    /**
     * A key missing from the map gives null here, unlike Compose, which falls back to the local's
     * default.
     */
    fun consume(key: Any): Any? = locals[key]

    fun createNode(factory: () -> Any?) {
        node = factory()
        nodes.add(node)
    }

    fun useNode() {
        node = oldNodes[nodes.size]
        nodes.add(node)
    }

    fun enableReusing() {
        reusing = true
    }

    fun rememberedValue(): Any? = oldSlots.getOrElse(slots.size) { ComposerCompanion.Empty }.also { slots.add(it) }

    fun updateRememberedValue(value: Any?) {
        slots[slots.size - 1] = value
    }

    fun changed(value: Any?): Boolean {
        val old = rememberedValue()
        updateRememberedValue(value)
        return old != value
    }

    fun recompose() {
        check(groups.isEmpty()) { "open groups $groups" }
        oldSlots = slots
        slots = ArrayList()
        oldSpans = spans
        spans = ArrayList()
        oldNodes = ArrayList(nodes)
        nodes.clear()
        keys.clear()
        inserting = false
    }
}
