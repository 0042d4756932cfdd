// Stand-in for the AppLovin ad placer internals that app.dispatch calls.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer { companion object { fun b(p: MaxAdPlacer, i: Int, c: Collection<*>) = record.CallRecorder.record("MaxAdPlacer.b", p, i, c) } }
