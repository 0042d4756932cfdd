// Stand-in for the Moloco progress bar's compiled lambdas: state init, effect, draw and restart.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import animation.AnimatableHolder
import animation.AnimatableState
import app.util.AppUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2
import runtime.Composer
import runtime.MutableState
import ui.Modifier
import kotlin.coroutines.Continuation

object j_2 {
    @JvmField
    val v: () -> MutableState<Float> = { object : MutableState<Float> { override var value = 0f } }
}

/** The progress effect: no animation runs, so the animatable takes the target at once. */
class z_2(val animatable: AnimatableHolder, val target: Float, running: Boolean, progress: o_2, completion: Continuation<*>?) : () -> Unit {
    override fun invoke() {
        (animatable as AnimatableState).value = target
    }
}

class A_2(animatable: AnimatableHolder, padding: Float, duration: Long)

class B_2(
    private val running: Boolean,
    private val progress: o_2,
    private val modifier: Modifier,
    private val duration: Long,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        AppUtils.progressIndicator(running, progress, modifier, duration, composer, changed)
}
