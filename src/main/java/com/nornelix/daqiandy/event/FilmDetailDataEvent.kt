/*
 * A LiveEventBus message carrying a film's MovieBean, which may be null.
 */
package com.nornelix.daqiandy.event

import com.nornelix.daqiandy.bean.MovieResult
import com.jeremyliao.liveeventbus.core.LiveEvent

class FilmDetailDataEvent(var data: MovieResult.MovieBean?) : LiveEvent
