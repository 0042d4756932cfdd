// Stand-in for the media3 listener holder, event and platform info that app.dispatch uses.
package mediautil

class EventEnvelope(val listener: Any?, val released: Boolean = false) {
    val flags = HashSet<Int>()
    var flagsChanged = false
}
fun interface EventInvoker { fun invoke(listener: Any?) }
object MediaPlatform { val sdkInt = android.os.Build.VERSION.SDK_INT }
