/*
 * Suspend function taking a CoroutineScope; it ignores the scope and only calls the activity's
 * stopSwipeBack.
 */
package com.nornelix.daqiandy.ui.vip

import kotlinx.coroutines.CoroutineScope

class OpenSystemBrowserCoroutine(
    private val activity: VipWebViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.stopSwipeBack()
    }
}
