// Stand-in for the FlutterFire auth plugin messages that app.dispatch uses.
package authplugin

import common.GamifySdkError

class AccountStore(val appName: String)
interface AccountCallback {
    fun onSuccess(result: Map<String, Any?>)
    fun onError(error: GamifySdkError)
}
