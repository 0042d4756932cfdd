// Stand-in for Firebase Messaging: one instance whose auto-init flag is set and read back.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    val e = AutoInit()
    fun h(enabled: Boolean) { e.enabled = enabled }

    class AutoInit { var enabled = true; fun b() = enabled }
    companion object { private val instance = FirebaseMessaging(); fun c() = instance }
}
