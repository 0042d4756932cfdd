// Stand-in for Compose rememberSaveable and the FLAC seek table holder.
package shared

import runtime.Composer
import runtime.ComposerCompanion

class SeekTable(val kind: Int, val offsets: LongArray, val sizes: LongArray)

object SnapshotStateHolder {
    /**
     * Ignores inputs and saver, unlike rememberSaveable.
     */
    fun mutableState(inputs: Array<out Any?>, saver: Any?, init: () -> Any?, composer: Composer, changed: Int): Any? {
        var state = composer.rememberedValue()
        if (state === ComposerCompanion.Empty) {
            state = init()
            composer.updateRememberedValue(state)
        }
        return state
    }
}
