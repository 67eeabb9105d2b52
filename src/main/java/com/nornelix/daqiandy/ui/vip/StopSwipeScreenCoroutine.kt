/*
 * Suspend function that ignores its CoroutineScope argument and only calls stopSwipeBack on the
 * activity.
 */
package com.nornelix.daqiandy.ui.vip

import kotlinx.coroutines.CoroutineScope

class StopSwipeScreenCoroutine(
    private val activity: VipWebViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.stopSwipeBack()
    }
}
