// Stand-in for the Facebook SDK helper object whose members app.dispatch, app.util and app.util2 call.
package com.facebook.appevents

object p_2 {
    fun n(spec: workexec.WorkSpec) = workexec.WorkGenerationalId(spec.id)
}
