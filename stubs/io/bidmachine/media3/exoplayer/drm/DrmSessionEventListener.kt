// Stand-in for the bidmachine media3 DRM event internals that app.dispatch calls.
package io.bidmachine.media3.exoplayer.drm

interface DrmSessionEventListener {
    class EventDispatcher {
        companion object { fun f(d: EventDispatcher, l: DrmSessionEventListener, i: Int) = record.CallRecorder.record("EventDispatcher.f", d, l, i) }
    }
}
