package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.bean.ActivitiesBean

/** Callbacks of [SpecialPriceMineLayout] to the page that holds it. */
interface VipLayoutListener {
    /** The banner was hidden (true) or shown (false). */
    fun onLayoutHidden(hidden: Boolean)

    /** The banner was clicked; carries the activity it shows, if any. */
    fun onSpecialPriceClick(activitiesBean: ActivitiesBean?)
}
