/*
 * Handles the right button of the limit-show VIP dialog by mapping the pair's first value to an
 * analytics event and a channel code, then opening the VIP web page for the current movie.
 */
package com.nornelix.daqiandy.ui.filmdetail

import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

class VipDialogListener(private val pair: Pair<Int, Int>, private val activity: FilmDetailActivity):
    LimitShowVipDialogFragment.LimitShowVipDialogFragmentListener {
    override fun rightBtnClick() {
        // Firsts 0 to 3 each log a distinct page event; 10 and 11 log none; any other value
        // repeats the 0 case, giving channel 10.
        val vipChannel = when (pair.first) {
            0 -> {
                AnalyticsEvents.filmDetailPageVipEvent(8)
                10
            }

            1 -> {
                AnalyticsEvents.filmDetailPageVipEvent(6)
                9
            }

            2 -> {
                AnalyticsEvents.filmDetailPageVipEvent(2)
                7
            }

            3 -> {
                AnalyticsEvents.filmDetailPageVipEvent(4)
                8
            }

            10 -> 26

            // The second value matters only here: (11, 100) gives 9, and any other second gives
            // 26.
            11 -> if (pair.second == 100) 9 else 26

            else -> {
                AnalyticsEvents.filmDetailPageVipEvent(8)
                10
            }
        }
        // First 10 does not use the computed channel; it passes 9 and limits the page to the
        // movie.
        if (pair.first == 10) {
            VipWebViewActivity.open(activity,
                launcher = activity.registerVip,
                inputActivity = 9,
                filmName = activity.viewModel.movie?.title,
                movieId = activity.viewModel.movie?.id,
                isOnlyMovie = true)
        } else if (pair.first == 11) {
            // The extra entry event is logged only for channel 26, so (11, 100) skips it.
            if (vipChannel == 26) {
                AnalyticsEvents.enterVipWebEevent(2)
            }
            VipWebViewActivity.open(activity,
                launcher = activity.registerVip,
                inputActivity = vipChannel,
                filmName = activity.viewModel.movie?.title,
                movieId = activity.viewModel.movie?.id,
                isOnlyMovie = false)
        } else {
            // Other firsts leave isOnlyMovie at its default.
            VipWebViewActivity.open(activity,
                launcher = activity.registerVip,
                inputActivity = vipChannel,
                filmName = activity.viewModel.movie?.title,
                movieId = activity.viewModel.movie?.id)
        }
    }
}
