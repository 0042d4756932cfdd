// Stand-in for the FlutterFire auth converters that app.dispatch calls.
package converters

object AuthConverters { fun tokenResultToMap(result: token.AuthResult?) = mapOf<String, Any?>("token" to result?.token) }
