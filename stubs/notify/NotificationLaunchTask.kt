// Stand-in for the notification launch task that app.util2 starts; its body is not known, so it records the run.
package notify

import kotlinx.coroutines.CoroutineScope
import record.CallRecorder
import kotlin.coroutines.Continuation

class NotificationLaunchTask(private val channelId: String, cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CallRecorder.record("NotificationLaunchTask", channelId)
}
