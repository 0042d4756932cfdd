// Stand-in for the Compose modifier and alignment names that app.util2 calls.
package ui

interface UiModifier {
    fun then(other: UiModifier): UiModifier = Combined(this, other)

    class Combined(val outer: UiModifier, val inner: UiModifier) : UiModifier
}

object BaseModifier {
    val EMPTY = object : UiModifier {
        override fun then(other: UiModifier) = other
    }
}

object Alignments {
    const val CONTENT = "TopStart"
}
