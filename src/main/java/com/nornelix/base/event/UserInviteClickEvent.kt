/*
 * Payload-free event; its key is a compile-time const, so it cannot be reassigned.
 */
package com.nornelix.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class UserInviteClickEvent :LiveEvent {
    companion object {
        const val USER_INVITE_DIALOG_CLICK_EVENT = "user_invite_dialog_click_event"
    }
}
