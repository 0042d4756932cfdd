// Stand-in for the Firebase Auth token result that app.dispatch converts.
package token

class AuthResult(val token: String)
