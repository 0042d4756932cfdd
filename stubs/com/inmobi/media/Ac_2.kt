// Stand-in for the InMobi SDK internals that app.dispatch calls.
package com.inmobi.media

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject
import record.CallRecorder.record

/**
 * Each of the ten companion methods only records its name and arguments; the first five classes
 * are empty.
 */
class D7_2
class N1_2
class S5
class S9_2
class jb_2
class Ac_2 { companion object { fun a(c: AdConfig.WebAssetCacheConfig, s: Ac_2, x: Context) = record("Ac_2.a", c, s, x) } }
class C9_2 { companion object { fun a(c: C9_2, s: S5, j: JSONObject) = record("C9_2.a", c, s, j) } }
class Kb_2 { companion object { fun a(w: w0_2, k: Kb_2, s: InMobiAdRequestStatus) = record("Kb_2.a", w, k, s) } }
class Nb_2 { companion object { fun b(i: InMobiUnifiedIdInterface, j: JSONObject, e: Error) = record("Nb_2.b", i, j, e) } }
class T1_2 { companion object { fun a(n: N1_2, t: T1_2, h: Handler) = record("T1_2.a", n, t, h) } }
class eb_2 { companion object { fun c(s: String, m: Map<*, *>, l: jb_2) = record("eb_2.c", s, m, l) } }
class i5 { companion object { fun a(i: i5, s: S9_2, x: Context) = record("i5.a", i, s, x) } }
class w0_2 { companion object { fun a(w: w0_2, f: Function0<*>, g: Function1<*, *>) = record("w0_2.a", w, f, g) } }
class x7_2 { companion object { fun a(x: x7_2, d: D7_2, v: ViewGroup) = record("x7_2.a", x, d, v) } }
class q1_2 { companion object { fun a(q: q1_2, s: S9_2, i: Int) = record("q1_2.a", q, s, i) } }
