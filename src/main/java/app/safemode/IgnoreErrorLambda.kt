/*
 * Suspending error handler that accepts a HandleException and discards it without action.
 */
package app.safemode

import com.nornelix.base.exption.HandleException

class IgnoreErrorLambda : suspend (HandleException) -> Unit {
    override suspend fun invoke(e: HandleException) {
        return
    }
}
