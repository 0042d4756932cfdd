// Stand-in for the media3 listener holder and event that app.dispatch uses.
package mediautil

class EventEnvelope(val listener: Any?, val released: Boolean = false) {
    val flags = HashSet<Int>()
    var flagsChanged = false
}
fun interface EventInvoker { fun invoke(listener: Any?) }
