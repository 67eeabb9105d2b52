/*
 * A LiveEventBus message carrying one integer, held in its data field.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class RewardCenterTaskEvent(var data: Int) : LiveEvent
