// Stand-in for the coroutine builders and scopes that app.util2 calls; hands on to kotlinx.coroutines.
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object CoroutineBuilders {
    fun launchTask(scope: CoroutineScope, context: CoroutineContext, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context, block = block)

    suspend fun switchContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? = withContext(context, block)
}

object Dispatching {
    val BACKGROUND = Dispatchers.IO
}

class DetachedScope {
    companion object {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        @JvmField
        val INSTANCE: CoroutineScope = GlobalScope
    }
}
