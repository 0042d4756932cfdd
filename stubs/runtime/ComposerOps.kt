// Stand-in for the Compose runtime helpers around the Composer: updater, materializer, state, effects.
package runtime

import app.util.AppUtils
import record.CallRecorder
import ui.InspectorModifier
import ui.Modifier

interface MutableState<T> {
    var value: T
}

class ComposableBlock(val composer: Composer)

class ModifierMaterializer(private val composer: Composer, id: Int) : (Modifier, Modifier.Element) -> Modifier {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(acc: Modifier, element: Modifier.Element): Modifier = acc.then(
        if (element is InspectorModifier) {
            val built = (element.factory as (Modifier, Composer, Int) -> Modifier)(Modifier, composer, 0)
            with(AppUtils) { composer.rememberedModifier(built) }
        } else element
    )
}

object ComposerOps {
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    @Suppress("UNCHECKED_CAST")
    fun <N, V> set(composer: Composer, value: V, setter: (N, V) -> Unit) = setter(composer.node as N, value)

    /** Records the call, then runs the block on the first pass and whenever a key differs from the previous pass's. */
    fun effect(key1: Any?, key2: Any?, block: () -> Unit, composer: Composer) {
        CallRecorder.record("effect", key1, key2, block)
        if (composer.changed(key1) or composer.changed(key2)) block()
    }
}
