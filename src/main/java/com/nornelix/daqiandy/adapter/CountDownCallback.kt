/*
 * Binds one list row's countdown strip to ticks from the VIP countdown helper: text updates while
 * the countdown runs, and when it ends the strip is hidden.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper

class CountDownCallback(
    private val itemId: Long,
    private val timeView: TextView,
    private val layout: ConstraintLayout
) : onVipFilmListener {
    override fun onTick(
        millisUntilFinished: Long,
        timeConversion: String,
        id: Long,
        countdownHour: Long?
    ) {
        // Ticks carry an item id, and ticks for any other item are ignored.
        if (itemId != id) return
        // Non-VIP users see the remaining time, and VIP users get the label removed.
        if (VipHelper.getInstance().isNoVip) {
            timeView.text = timeConversion
            timeView.visibility = View.VISIBLE
        } else {
            timeView.visibility = View.GONE
        }
    }

    override fun onFinish() {
        layout.visibility = View.GONE
    }
}
