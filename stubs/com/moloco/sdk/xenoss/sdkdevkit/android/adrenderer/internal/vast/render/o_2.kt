// Stand-in for the Moloco VAST progress states that AppUtils.progressIndicator maps to a target.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

sealed class o_2

object k : o_2()

class m_2(val a: Long, val b: Long) : o_2()

object n_2 : o_2()

class l : o_2() {
    companion object {
        @JvmField
        val a = l()
    }
}
