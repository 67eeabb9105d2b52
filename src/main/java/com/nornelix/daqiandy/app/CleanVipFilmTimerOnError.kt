/*
 * Takes a HandleException but ignores it, because the body is empty.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException

internal suspend fun cleanVipFilmTimerOnError(exption: HandleException) {
}
