// Stand-in for the TTVideoEngine preload internals that app.dispatch calls.
package com.ss.ttvideoengine.strategy.preload

class PreloadSync { companion object { fun a(p: PreloadSync, i: Int, k: String) = record.CallRecorder.record("PreloadSync.a", p, i, k) } }
