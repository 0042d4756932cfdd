// Stand-in for the Compose foundation layout names (fill, padding, box policy) that app.util2 calls.
package layout

import record.CallRecorder
import runtime.GroupComposer
import ui.UiModifier

object Sizing : UiModifier {
    fun fill(m: UiModifier) = m.then(this)
}

class InsetPadding(val start: Float, val top: Float, val end: Float, val bottom: Float, val rtlAware: Boolean) : UiModifier

object BoxLayout {
    fun measurePolicy(alignment: String, propagateMinConstraints: Boolean, composer: GroupComposer): Any {
        CallRecorder.record("BoxLayout.measurePolicy", alignment, propagateMinConstraints)
        return alignment to propagateMinConstraints
    }
}
