/*
 * Suspending error callback, called as the object itself with a HandleException; its empty body
 * ignores it.
 */
package com.nornelix.daqiandy.dataplatform

import com.nornelix.base.exption.HandleException

object UserBehaviorDataPlatFormErrorHandler {
    suspend operator fun invoke(e: HandleException) {
    }
}
