// Stand-in for the Kwai SDK shell activity that hosts the class in u.
package com.kwai.network.framework.adCommon.activity

import android.app.Activity

class AllianceEmptyShellActivity : Activity() {
    companion object {
        @JvmField
        var u: Class<*>? = null
    }
}
