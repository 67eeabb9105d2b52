/*
 * A LiveEventBus message with no payload; posting it is the whole signal.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DownloadDestroyEvent : LiveEvent
