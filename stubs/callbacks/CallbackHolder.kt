// Stand-in for the result-callback holder that app.dispatch calls.
package callbacks

fun interface ResultCallback { fun onResult(code: Int, value: java.io.Serializable?) }
class CallbackHolder(val callback: ResultCallback)
