// Stand-in for the FlutterFire plugin registry: each registered plugin's constants for an app.
package io.flutter.plugins.firebase.core

import appcore.CoreApp
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object FlutterFirebasePluginRegistry {
    val plugins = HashMap<String, (CoreApp) -> Any?>()
    fun getPluginConstantsForFirebaseApp(app: CoreApp): Task<Map<String, Any?>> =
        TaskCompletionSource<Map<String, Any?>>().apply { setResult(plugins.mapValues { it.value(app) }) }.task
}
