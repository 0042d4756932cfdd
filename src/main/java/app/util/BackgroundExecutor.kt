package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {
    // Daemon threads, so pending work never keeps the process alive.
    val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "app-background").apply { isDaemon = true }
    }
}
