/*
 * Carries a nullable device model; the companion string names the log-out dialog.
 */
package com.nornelix.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class LogOutDialogShowEvent(var deviceModel:String?) : LiveEvent {
    companion object {
        var LOG_OUT_DIALOG: String = "log_out_dialog"
    }
}
