// Stand-in for the Compose layout helper that app.util2 calls: runs the materializer, then opens the content group.
package support

import runtime.ComposerUpdater
import runtime.GroupComposer

object Helpers {
    fun applyMaterializer(changed: Int, materializer: (ComposerUpdater, GroupComposer, Int) -> Unit, updater: ComposerUpdater, composer: GroupComposer, key: Int) {
        materializer(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
