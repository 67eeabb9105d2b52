package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.vip.CountdownListener
import com.nornelix.daqiandy.member.VipHelper

class CountdownCallback(var redirectId:Long, var timeView : TextView,var container: ConstraintLayout) :
    CountdownListener {
    /**
     * 只处理 id 与 [redirectId] 相同的倒计时
     */
    override fun onTick(millis: Long, timeConversion: String, id: Long, extra: Long?) {
        if (redirectId != id) return

        // The remaining time is shown only while VipHelper reports a trial status.
        if (VipHelper.instance.isNoVip()) {
                timeView.text = timeConversion
                timeView.visibility = View.VISIBLE
        } else {
            timeView.visibility = View.GONE

        }
    }

    /**
     * On finish the whole banner container is hidden, not only the time text.
     */
    override fun onFinish() {
        container.visibility = View.GONE

    }
}
