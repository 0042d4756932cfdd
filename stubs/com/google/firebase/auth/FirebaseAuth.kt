// Stand-in for Firebase Auth: one instance per app with its current user and the user's token.
package com.google.firebase.auth

import appcore.CoreApp
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import token.AuthResult

open class FirebaseUser(val uid: String)

class FirebaseAuth {
    var currentUser: FirebaseUser? = null
    fun h(user: FirebaseUser, forceRefresh: Boolean): Task<AuthResult> =
        TaskCompletionSource<AuthResult>().apply { setResult(AuthResult("${user.uid}:$forceRefresh")) }.task

    companion object {
        private val all = HashMap<CoreApp, FirebaseAuth>()
        fun getInstance(app: CoreApp) = synchronized(all) { all.getOrPut(app) { FirebaseAuth() } }
    }
}
