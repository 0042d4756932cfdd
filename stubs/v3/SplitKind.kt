// Stand-in for the window split type, its ratio check and the composable-lambda factory that app.util2 calls.
package v3

class SplitKind(val description: String, val value: Float) {
    companion object {
        val EXPAND_CONTAINERS = SplitKind("expandContainers", 0f)
    }
}

class RatioCheck(private val ratio: Float) : (Any) -> Boolean {
    override fun invoke(value: Any) = ratio > 0f && ratio < 1f
}

object LambdaFactory {
    fun composableLambda(composer: runtime.GroupComposer, key: Int, block: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2): Any = block
}
