/*
 * A LiveEventBus message carrying one boolean, update, to its observers.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class VipUserInfoEvent(var update: Boolean) : LiveEvent
