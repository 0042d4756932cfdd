// Stand-in for the Moloco overlay drawing helper that app.util2 calls.
package common

import com.moloco.sdk.internal.ortb.model.i_2
import record.CallRecorder
import runtime.GroupComposer

object Shared {
    fun drawOverlay(model: i_2, b: Any?, c: Any?, composer: GroupComposer, changed: Int) =
        CallRecorder.record("Shared.drawOverlay", model, b, c, changed)
}
