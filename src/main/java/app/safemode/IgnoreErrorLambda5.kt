/*
 * Suspending error callback typed on HandleException that returns immediately, ignoring the
 * exception.
 */
package app.safemode

import com.nornelix.base.exption.HandleException

class IgnoreErrorLambda5 : suspend (HandleException) -> Unit {
    override suspend operator fun invoke(e: com.nornelix.base.exption.HandleException) {
        return
    }
}
