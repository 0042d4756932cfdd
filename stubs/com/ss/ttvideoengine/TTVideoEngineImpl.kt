// Stand-in for the TTVideoEngine internals that app.dispatch calls.
package com.ss.ttvideoengine

class TTVideoEngineImpl { companion object { fun e(t: TTVideoEngineImpl, v: android.view.View, i: Int) = record.CallRecorder.record("TTVideoEngineImpl.e", t, v, i) } }
