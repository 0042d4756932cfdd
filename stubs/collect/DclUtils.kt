// Stand-in for the renamed Guava immutable list and its builder that app.dispatch calls.
package collect

class DclUtils private constructor(items: List<Any?>) : List<Any?> by items {
    companion object { fun copyOf(items: Collection<*>) = DclUtils(ArrayList(items)) }
}
class SessionHolder(val items: MutableList<Any?> = ArrayList()) { fun build() = items }
