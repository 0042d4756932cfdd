// Stand-in for the FlutterFire core plugin messages that app.dispatch uses.
package coreplugin

object Store {
    val appSettings = HashMap<String, Any?>()
    fun toOptionsMessage(options: Map<String, Any?>) = HashMap(options)
}
class InitializeAppResult {
    var name: String? = null
    var options: Any? = null
    var dataCollectionEnabled: Boolean? = null
    var pluginConstants: Any? = null
}
