package events

import java.util.concurrent.Executors

/** One background thread on which the local event store is read and written, in order. */
object TaskExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
