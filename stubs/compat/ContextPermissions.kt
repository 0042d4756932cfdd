// Stand-in for the ContextCompat permission check that app.util2 calls; hands on to Android's own.
package compat

import android.content.Context
import android.os.Process

object ContextPermissions {
    fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
