// Stand-in for the FlutterFire auth error that app.dispatch reports.
package common

class GamifySdkError(val code: String, cause: Exception? = null) : Exception(code, cause) {
    companion object {
        fun noCurrentUser() = GamifySdkError("no-current-user")
        fun fromException(e: Exception) = GamifySdkError("unknown", e)
    }
}
