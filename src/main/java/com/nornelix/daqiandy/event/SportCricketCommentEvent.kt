/*
 * A LiveEventBus message carrying one integer state that observers may reassign.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class SportCricketCommentEvent(var state: Int) : LiveEvent
