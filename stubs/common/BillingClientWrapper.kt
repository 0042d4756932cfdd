// Stand-in for the billing client internals that app.dispatch calls.
package common

import android.content.Context

object ProductType { const val SUBS = "subs" }
class SubscriptionFetcher
class BillingQueryCallback(val index: Int, val context: Context, val kind: Int)
class BillingClientWrapper {
    fun queryPurchaseHistory(type: String, callback: BillingQueryCallback) = record.CallRecorder.record("queryPurchaseHistory", type, callback)
}
