/*
 * A LiveEventBus message handing a non-null Channel to its observers.
 */
package com.nornelix.daqiandy.event

import com.nornelix.daqiandy.bean.Channel
import com.jeremyliao.liveeventbus.core.LiveEvent

class SelectChannelEvent(var data: Channel) : LiveEvent
