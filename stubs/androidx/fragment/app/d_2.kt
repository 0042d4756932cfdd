// Stand-in for the androidx.fragment special-effect internals that app.dispatch calls.
package androidx.fragment.app

import record.CallRecorder

class Operation { fun c(effect: d_2) = CallRecorder.record("Operation.c", this, effect) }
class AnimationInfo(val a: Operation)
class d_2(val c: AnimationInfo)
class n_2(val o: Boolean)
class Fragment { fun getEnterTransitionCallback() = CallRecorder.record("getEnterTransitionCallback", this) }
class y0_2(val c: Fragment)
