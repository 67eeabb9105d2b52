/*
 * Carries a UserInviteBean list in a var; the companion string names the invite show event.
 */
package com.nornelix.base.event

import com.nornelix.base.bean.UserInviteBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class UserInviteEvent(var data:List<UserInviteBean>) :LiveEvent {
    companion object {
        var USER_INVITE_SHOW_EVENT: String = "user_invite_show_event"
    }
}
