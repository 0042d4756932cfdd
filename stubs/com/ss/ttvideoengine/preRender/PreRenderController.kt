// Stand-in for the TTVideoEngine pre-render internals that app.dispatch calls.
package com.ss.ttvideoengine.preRender

class PreRenderController { companion object { fun a(p: PreRenderController, i: Int, e: com.ss.ttvideoengine.utils.Error) = record.CallRecorder.record("PreRenderController.a", p, i, e) } }
