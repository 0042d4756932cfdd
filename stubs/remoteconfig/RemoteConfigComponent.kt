// Stand-in for the Firebase Remote Config component that app.dispatch calls.
package remoteconfig

class RemoteConfig(val fetchTimeout: Long, private val values: Map<String, String>) { fun getAll() = values }
class RemoteConfigComponent(private val config: RemoteConfig) { fun getDefault() = config }
