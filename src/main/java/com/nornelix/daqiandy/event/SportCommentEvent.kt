/*
 * A LiveEventBus message whose sole payload is an integer state value.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SportCommentEvent(var state: Int) : LiveEvent
