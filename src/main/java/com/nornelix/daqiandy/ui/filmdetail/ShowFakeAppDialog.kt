/*
 * Broadcasts a fake-app dialog event carrying the short name on the shared LiveEventBus channel.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.event.FakeAppDialogShowEvent
import com.nornelix.base.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 弹窗
 */
fun showFakeAppDialog(shortName: String?) {
    // A null or empty name posts nothing.
    if (shortName==null || shortName.isEmpty())return
    LogUtils.log("假app --- 弹框事件发出")
    LiveEventBus.get<Any>(FakeAppDialogShowEvent.FAKE_APP_DIALOG)
        .post(FakeAppDialogShowEvent(shortName))
}
