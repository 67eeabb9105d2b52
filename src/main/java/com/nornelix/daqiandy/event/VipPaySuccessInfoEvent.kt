/*
 * A LiveEventBus message with a single mutable integer state as payload.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class VipPaySuccessInfoEvent(var state: Int) : LiveEvent
