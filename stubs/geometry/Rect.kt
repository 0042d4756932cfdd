// Stand-in for the Compose rectangle that AppUtils.getNodeBounds returns.
package geometry

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    companion object {
        @JvmField
        val Zero = Rect(0f, 0f, 0f, 0f)
    }
}
