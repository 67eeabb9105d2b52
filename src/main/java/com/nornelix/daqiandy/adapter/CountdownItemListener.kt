/*
 * Runs a per-row countdown callback for the VIP countdown. Each tick is filtered by item id and
 * either shows the formatted time or hides it, based on the viewer's VIP state. When the countdown
 * finishes, the whole countdown container is hidden.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper

class CountdownItemListener(
    private val id: Long,
    private val timeView: TextView,
    private val container: ConstraintLayout
) : onVipFilmListener {

    /**
     * Ticks for other ids are dropped, so one listener only updates its own row. Non-VIP viewers
     * see the converted time text. Everyone else has the time view set to GONE.
     */
    override fun onTick(tickMs: Long, timeConversion: String, itemId: Long, extra: Long?) {
        if (id != itemId) return // 不属于本 item，忽略
        if (VipHelper.getInstance().isNoVip) {
            timeView.text = timeConversion
            timeView.visibility = View.VISIBLE
        } else {
            timeView.visibility = View.GONE
        }
    }

    override fun onFinish() {
        container.visibility = View.GONE
    }
}
