/*
 * Callback passed to oneKeyLogin that calls the activity's loginState with true when invoked.
 */
package com.nornelix.daqiandy.ui.vip

class UserLoginOneKeyCallback(
    private val activity: VipWebViewActivity
) : Function0<Unit> {

    override fun invoke() {
        setLoggedIn()
    }

    private fun setLoggedIn() {
        activity.loginState(true)
    }
}
