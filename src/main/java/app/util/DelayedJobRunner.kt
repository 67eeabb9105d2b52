/*
 * Debounces work: each runAfterDelay cancels the pending job and launches a coroutine that waits
 * delayMillis before acting. Only the latest action runs when calls arrive faster than the delay.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedJobRunner(private val delayMillis: Long) {

    /**
     * Only the last launched job is held.
     */
    private var job: Job? = null

    /**
     * 执行延迟任务（如果之前有未执行完成的任务则取消）
     * @param scope 协程作用域
     * @param action 要延迟执行的任务（支持挂起函数）
     */
    fun runAfterDelay(scope: CoroutineScope, action: suspend () -> Unit) {
        cancelJob() // 取消之前的任务
        job = scope.launch {
            delay(delayMillis)
            action()
        }
    }

    /**
     * 可手动调用，取消未完成的任务
     */
    fun cancelJob() {
        job?.cancel()
    }
}
