// Stand-in for the bidmachine media3 listener set internals that app.dispatch calls.
package io.bidmachine.media3.common.util

import java.util.concurrent.CopyOnWriteArraySet

class ListenerSet {
    fun interface Event<T> { fun invoke(listener: T) }
    companion object { fun a(s: CopyOnWriteArraySet<*>, i: Int, e: Event<*>) = record.CallRecorder.record("ListenerSet.a", s, i, e) }
}
