// Shared recorder for the stand-ins: each outside call whose effect the project never reads back.
package record

import java.util.Collections

object CallRecorder {
    /** One entry a call: the name, then the arguments. */
    @JvmField
    val calls: MutableList<List<Any?>> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun record(name: String, vararg args: Any?) {
        calls.add(listOf(name, *args))
    }
}
