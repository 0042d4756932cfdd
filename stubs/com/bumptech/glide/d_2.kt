// Stand-in for the Moloco countdown-button composable that the renaming put in Glide's package; records the call.
package com.bumptech.glide

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.w_2
import record.CallRecorder
import runtime.GroupComposer
import ui.UiModifier

object d_2 {
    fun b(part: w_2, modifier: UiModifier?, p3: Any?, content: Any, composer: GroupComposer, changed: Int, defaults: Int) =
        CallRecorder.record("d_2.b", part, modifier, p3, content, changed, defaults)
}
