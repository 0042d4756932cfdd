// Stand-in for the androidx.browser custom-tabs callback that app.dispatch calls.
package androidx.browser.customtabs

import android.os.Bundle

class v_2 {
    fun onGreatestScrollPercentageIncreased(percent: Int, extras: Bundle?) = record.CallRecorder.record("v_2.onGreatestScrollPercentageIncreased", this, percent, extras)
}
