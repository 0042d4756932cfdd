// Stand-in for the Moloco SDK logger that app.util2 calls.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
