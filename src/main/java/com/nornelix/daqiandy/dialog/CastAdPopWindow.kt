package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.nornelix.daqiandy.R

/**
 * A bar under the player telling that casting follows a short ad: "Watch ad" tells the listener
 * to start the ad and closes the bar; the close mark only closes it.
 */
class CastAdPopWindow(context: Context, private val listener: CastAdPopWindowListener) :
    BasePopWindow(context, R.layout.pop_window_cast_ad) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.findViewById<View>(R.id.tvWatchAd)!!.setOnClickListener {
            dismiss()
            listener.castAdPopWindowListenerStarAdPlayer()
        }
        contentView.findViewById<View>(R.id.tvClose)!!.setOnClickListener { dismiss() }
    }
}
