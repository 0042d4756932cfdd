// Stand-in for the FlutterFire auth helper that app.dispatch calls.
package authsupport

import appcore.CoreApp
import authplugin.AccountStore
import com.google.firebase.auth.FirebaseAuth

object GamifySdk {
    fun currentUser(store: AccountStore) = FirebaseAuth.getInstance(CoreApp.getInstance(store.appName)).currentUser
}
