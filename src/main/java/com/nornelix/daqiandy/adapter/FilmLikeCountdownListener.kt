/*
 * Drives the countdown text of one bound cell for one movie. onTick returns early for ticks about
 * another id, or when the cell has no adapter position. Otherwise it shows the text and caches it
 * in the adapter's timeTextMap if VipHelper reports no VIP, and hides the text if not. onFinish
 * hides the entire countdown strip.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper

class FilmLikeCountdownListener(
    private val movieId: Long,
    private val holder: BaseViewHolder,
    private val timeView: TextView,
    private val adapter: FilmLikeAdapter,
    private val layout: ConstraintLayout
) : onVipFilmListener {
    override fun onFinish() {
        layout.visibility = View.GONE
    }

    override fun onTick(
        millis: Long,
        timeConversion: String,
        id: Long,
        extra: Long?
    ) {
        if (movieId != id) {
            return
        }

        if (holder.absoluteAdapterPosition < 0) {
            return
        }
        if (VipHelper.getInstance().isNoVip) {
            timeView.text = timeConversion
            timeView.visibility = View.VISIBLE

            adapter.timeTextMap[holder.absoluteAdapterPosition] = timeConversion

        } else {
            timeView.visibility = View.GONE

        }
    }
}
