/*
 * Updates one cell's countdown for a single movie. onTick ignores ticks for other movie ids and
 * for cells that are no longer bound (position below zero). When VipHelper reports no VIP, it
 * shows the tick text and caches it in the adapter's timeTextMap under the cell's position;
 * otherwise it hides the text. onFinish hides the whole countdown strip.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper

class FilmLibraryCountdownListener(
    private val movieId:Long,
    private val holder: BaseViewHolder,
    private val timeView:TextView,
    private val adapter: FilmLibraryAdapter,
    private val layout: ConstraintLayout
):onVipFilmListener {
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
        if (VipHelper.getInstance().isNoVip){
            timeView.text = timeConversion
            timeView.visibility = View.VISIBLE

            adapter.timeTextMap[holder.absoluteAdapterPosition] = timeConversion

        }else{
            timeView.visibility = View.GONE

        }
    }
}
