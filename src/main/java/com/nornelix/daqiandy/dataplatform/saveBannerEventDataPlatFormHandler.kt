/*
 * Suspending extension on an exception callback that neither reads e nor invokes the receiver.
 */
package com.nornelix.daqiandy.dataplatform

import com.nornelix.base.exption.HandleException

private suspend fun ((HandleException) -> Unit).saveBannerEventDataPlatFormHandler(
    e: HandleException,
) {
    // Save errors are ignored.
}
