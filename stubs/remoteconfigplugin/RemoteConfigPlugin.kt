// Stand-in for the FlutterFire Remote Config plugin maps that app.dispatch calls.
package remoteconfigplugin

import remoteconfig.RemoteConfig

object RemoteConfigPlugin {
    fun configToMap(config: RemoteConfig) = mapOf("fetchTimeout" to config.fetchTimeout)
    fun parametersToMap(all: Map<String, String>) = all.mapValues { mapOf("value" to it.value) }
}
