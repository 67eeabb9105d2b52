/*
 * Runs the failure callback; the passed exception is not used.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/** 失败时重置标志。 */
private suspend fun clearFlagOnError(
    ex: HandleException,
    onFailure: () -> Unit
) {
    onFailure()
}
