// Stand-in for the bidmachine media3 player internals that app.dispatch calls.
package io.bidmachine.media3.exoplayer

class b0_2 { companion object { fun g(b: b0_2, p: android.util.Pair<*, *>, i: Int) = record.CallRecorder.record("b0_2.g", b, p, i) } }
