/*
 * Suspending completion callback, called as the object itself; its empty body has no effect.
 */
package com.nornelix.daqiandy.dataplatform

object UserBehaviorDataPlatFormFinallyHandler {
    suspend operator fun invoke() {
    }
}
