/*
 * Suspending error callback that formats a HandleException's message into a descriptive local
 * string.
 */
package app.safemode

import com.nornelix.base.exption.HandleException

class WriteFileErrorLambda : suspend (HandleException) -> Unit {
    override suspend operator fun invoke(exception: com.nornelix.base.exption.HandleException) {
        val msg = "writeDataToFile error ${exception.message}"
    }
}
