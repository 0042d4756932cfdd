// Stand-in for the crash guard: keeps the classes flagged as crashing and the last throwable.
package guard

object CrashGuard {
    val crashing: MutableSet<Class<*>> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    @Volatile var last: Throwable? = null
    fun isObjectCrashing(type: Class<*>) = type in crashing
    fun handleThrowable(type: Class<*>, error: Throwable) { crashing.add(type); last = error }
}
