/*
 * Displays a VIP countdown in a list row. Each tick whose tagId equals watchId writes the time
 * text while VipHelper reports isNoVip, and hides the text otherwise. onFinish hides the whole
 * layout.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper

class CountdownTickListener(
    private val watchId: Long,
    private val timeView: TextView,
    private val layout: ConstraintLayout
) : onVipFilmListener {
    override fun onTick(remainingTime: Long, timeConversion: String, tagId: Long, filmResourcesId: Long?) {
        // 确保 tagId 与当前的 watchId 相同
        if (watchId != tagId) return

        if (VipHelper.getInstance().isNoVip) {
            // TextView 相关操作
            timeView.text = timeConversion
            timeView.visibility = View.VISIBLE
        } else {
            // 隐藏 TextView
            timeView.visibility = View.GONE
        }
    }

    /**
     * onFinish carries no id, so it hides the layout without the watchId check that onTick
     * applies.
     */
    override fun onFinish() {
        // 倒计时结束时隐藏布局
        layout.visibility = View.GONE
    }
}
