// Stand-in for the Firebase Auth user class that app.dispatch reads the app name from.
package com.google.firebase.auth.internal

class zzad(val v: String, uid: String) : com.google.firebase.auth.FirebaseUser(uid)
