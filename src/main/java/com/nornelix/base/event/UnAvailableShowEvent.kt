/*
 * Payload-free event whose mutable companion key string equals the class name.
 */
package com.nornelix.base.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 限制操作显示事件
 * */
class UnAvailableShowEvent : LiveEvent {
    companion object {
        var UNAVAILABLE_SHOW_EVENT: String = "UnAvailableShowEvent"
    }
}
