// Stand-in for the main-thread dispatcher that app.util2 launches on; hands on to kotlinx.coroutines.
package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class UiDispatcher {
    companion object {
        @JvmField
        val INSTANCE: MainCoroutineDispatcher = Dispatchers.Main
    }
}
