// Stand-in for the Compose rectangle that AppUtils.getNodeBounds returns.
package geometry

data class EmptyBounds(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val Zero = EmptyBounds(0f, 0f, 0f, 0f)
    }
}
