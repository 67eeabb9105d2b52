/*
 * A LiveEventBus message whose single payload is a settable integer state.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class FilmDetailShareEvent(var state: Int) : LiveEvent
