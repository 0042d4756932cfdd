// Stand-in for the WorkManager logger that app.dispatch calls.
package androidx.work

class t_2 {
    fun a(tag: String, msg: String) = record.CallRecorder.record("t_2.a", tag, msg)
    companion object { fun d() = t_2() }
}
