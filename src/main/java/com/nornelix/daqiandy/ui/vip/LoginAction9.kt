/*
 * Function object whose invocation just calls loginState on the held activity.
 */
package com.nornelix.daqiandy.ui.vip

internal class LoginAction9(private val activity: VipWebViewActivity) : () -> Unit {
    override fun invoke() {
        requestLogin()
    }
    fun requestLogin() {
        activity.loginState()
    }
}
