/*
 * A LiveEventBus message carrying one boolean, the attention flag, to observers.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ShortVideoEvent(var attention: Boolean) : LiveEvent
