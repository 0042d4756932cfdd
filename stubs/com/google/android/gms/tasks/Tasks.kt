// Stand-in for the Play services tasks API that app.dispatch calls.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/**
 * This stub lacks the cancelled state and completion listeners that Play services' Task supports.
 */
class Task<T> {
    internal val done = CountDownLatch(1)
    var result: T? = null
    var exception: Exception? = null

    internal fun complete(value: T?, error: Exception?) = synchronized(this) {
        check(done.count > 0) { "Task is already complete" }
        result = value
        exception = error
        done.countDown()
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(value: T) = task.complete(value, null)
    fun setException(error: Exception) = task.complete(null, error)
}

object Tasks {
    @Suppress("UNCHECKED_CAST")
    fun <T> await(task: Task<T>): T {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main application thread" }
        task.done.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result as T
    }
}
