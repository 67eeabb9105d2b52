/*
 * Carries a non-null PushOriginLoginBean in a var property; the companion string names the login
 * authorization event.
 */
package com.nornelix.base.event

import com.nornelix.base.bean.PushOriginLoginBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class LoginAuthorizationEvent(var pushOriginLoginBean:PushOriginLoginBean) : LiveEvent {
    companion object{
        var LOGIN_AUTHORIZATION_EVENT:String = "login_authorization"
    }
}
