/*
 * A LiveEventBus message handing a non-null CountryBean to its observers.
 */
package com.nornelix.daqiandy.event

import com.nornelix.daqiandy.bean.CountryBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class SelectCountryEvent(var data: CountryBean) : LiveEvent
