// Stand-in for the Compose Layout helper: applies the materializer, then opens the content group.
package helpers

import runtime.ComposableBlock
import runtime.Composer

object ComposeLayoutHelpers {
    fun Layout(changed: Int, materializer: (ComposableBlock, Composer, Int) -> Unit, updater: ComposableBlock, composer: Composer, key: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
