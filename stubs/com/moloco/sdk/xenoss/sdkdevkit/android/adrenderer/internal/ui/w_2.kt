// Stand-in for the Moloco countdown-button parts and lambdas that app.util2 composes.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.util2.AppUtils
import com.moloco.sdk.internal.ortb.model.i_2
import runtime.Composer
import runtime.GroupComposer
import ui.UiModifier

/**
 * t_2 hands the call to AppUtils.countdownButton, ignoring force and setting bit 1 of changed.
 */
open class w_2

class u_2(val a: Boolean, val b: Any?, val c: Any?) : w_2()

class s_2(val onClick: () -> Unit, val isEnabled: Boolean, val backgroundColor: Long, val padding: Long, val dirty: Int, val contentColor: Long)

class t_2(
    val part: w_2, val modifier: UiModifier?, val onClick: () -> Unit, val isEnabled: Boolean, val backgroundColor: Long,
    val padding: Long, val contentColor: Long, val overlay: i_2?, val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = AppUtils.countdownButton(
        part, modifier, onClick, isEnabled, backgroundColor, padding, contentColor, overlay, composer as GroupComposer, changed or 1
    )
}
