/*
 * A LiveEventBus message carrying a single Long value, num, to observers.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SportCommentCountEvent(var num: Long) : LiveEvent
