// Stand-in for the window-library specification check that app.util2 runs on a split ratio.
package spec

object Specifications {
    fun start(mode: Int, value: Any, tag: String) = Spec(value)

    class Spec(private val value: Any) {
        private var failed: String? = null

        fun require(message: String, check: (Any) -> Boolean): Spec {
            if (failed == null && !check(value)) failed = message
            return this
        }

        fun compute(): Any? = failed?.let { throw IllegalArgumentException(it) } ?: value
    }
}
