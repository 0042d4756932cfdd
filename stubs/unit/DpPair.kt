// Stand-in for the Compose Dp pair accessors that app.util2 calls: the two floats of a packed Long.
package unit

object DpPair {
    fun horizontal(packed: Long) = Float.fromBits((packed shr 32).toInt())

    fun vertical(packed: Long) = Float.fromBits(packed.toInt())
}
