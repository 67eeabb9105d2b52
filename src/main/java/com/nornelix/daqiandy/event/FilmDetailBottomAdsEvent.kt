/*
 * A LiveEventBus message carrying an integer state and a show-or-hide flag.
 */
package com.nornelix.daqiandy.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class FilmDetailBottomAdsEvent(var state: Int, var isShow: Boolean) : LiveEvent
