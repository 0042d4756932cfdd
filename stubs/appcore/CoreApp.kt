// Stand-in for the Firebase app registry that app.dispatch calls.
package appcore

class CoreApp(val name: String?, val options: Map<String, Any?>, private val dataCollection: Boolean) {
    private var deleted = false
    val components = HashMap<Class<*>, Any>()

    /**
     * Reusing a name silently replaces the earlier app here, while FirebaseApp.initializeApp
     * throws instead.
     */
    init { synchronized(apps) { apps[name] = this } }

    fun checkNotDeleted() = check(!deleted) { "CoreApp $name was deleted" }
    fun delete() { deleted = true; synchronized(apps) { apps.remove(name) } }
    fun isDataCollectionEnabled() = dataCollection
    fun getComponent(type: Class<*>) = components[type]

    companion object {
        private val apps = HashMap<String?, CoreApp>()
        fun getInstance(name: String) = synchronized(apps) { apps[name] } ?: throw IllegalStateException("CoreApp $name doesn't exist.")
        fun getDefault() = getInstance("[DEFAULT]")
    }
}
