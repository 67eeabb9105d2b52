/*
 * LiveEvent carrying a nullable download URL; the mutable companion string names the event.
 */
package com.nornelix.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 伪自己app弹窗显示事件
 */
class FakeAppDialogShowEvent(var downloadUrl: String?) : LiveEvent {
    companion object {
        var FAKE_APP_DIALOG: String = "fake_app_dialog"
    }
}
