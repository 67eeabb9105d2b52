/*
 * Suspend function that starts the view model's oneKeyLogin for the activity. It passes a
 * UserLoginOneKeyCallback that marks the activity as logged in.
 */
package com.nornelix.daqiandy.ui.vip

import kotlinx.coroutines.CoroutineScope

class UserLoginCoroutine(
    private val activity: VipWebViewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        viewModel.oneKeyLogin(activity, UserLoginOneKeyCallback(activity))
    }
}
