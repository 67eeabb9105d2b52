/*
 * Carries no data; the mutable companion string names the blacklist dialog event.
 */
package com.nornelix.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BlackListDialogShowEvent :LiveEvent {
    companion object {
        var BLACK_LIST_DIALOG: String = "black_list_dialog"
    }
}
