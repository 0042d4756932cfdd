// Stand-in for the FlutterFire Crashlytics plugin that app.dispatch calls.
package crashlyticsplugin

class CrashlyticsPlugin {
    companion object { fun isCollectionEnabled(plugin: CrashlyticsPlugin, app: appcore.CoreApp) = app.isDataCollectionEnabled() }
}
