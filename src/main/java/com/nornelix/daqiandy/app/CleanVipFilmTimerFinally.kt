/*
 * An internal suspend function whose empty body makes every call a no-op.
 */
package com.nornelix.daqiandy.app

internal suspend fun cleanVipFilmTimerFinally() {
}
