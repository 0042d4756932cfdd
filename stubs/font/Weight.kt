// Stand-in for the Compose font weight and style helpers that app.util2 maps to a Typeface style.
package font

class Weight(val weight: Int) : Comparable<Weight> {
    override fun compareTo(other: Weight) = weight.compareTo(other.weight)

    companion object {
        val BOLD_THRESHOLD = Weight(600)
    }
}

object Slant {
    fun matches(a: Int, b: Int) = a == b
}
