/*
 * Acts on the option picked in the unlock dialog. Type 0 opens the VIP page, and type 1 starts a
 * one-key login that leads to an unlock-state query. Any other type plays the episode. Types 0 and
 * 1 log unlock events 4 and 1 respectively, while type 0 in FirstRechargeUnlockCallback marks the
 * dialog being shown.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

class UnlockSelectListener(private val activity: FilmDetailActivity, private val index: Int?) :
    FilmUnlockFragment.OnOptionSelectedListener {
    override fun onOptionSelected(type: Int) {
        when (type) {
            // Opens the VIP web page with the registerVip launcher, entry value 27 and the film's
            // title and id; isOnlyMovie is true only for movie type 2.
            0 -> {
                VipWebViewActivity.open(
                    activity,
                    launcher = activity.registerVip,
                    inputActivity = 27,
                    filmName = activity.viewModel.movie?.title,
                    isOnlyMovie = activity.viewModel.movie?.movieType == 2,
                    movieId = activity.viewModel.movie?.id
                )

                //记录解锁方式
                AnalyticsEvents.filmUnlockEvent(
                    4,
                    activity.viewModel.movie?.title, activity.viewModel.movie?.id)
            }

            // The event is logged before the login starts, so it is recorded whatever the login
            // then does.
            1 -> {
                //记录解锁方式
                AnalyticsEvents.filmUnlockEvent(
                    1,
                    activity.viewModel.movie?.title, activity.viewModel.movie?.id)
                activity.viewModel.oneKeyLogin(activity, OneKeyLoginCallback(activity, index))
            }

            else -> {
                // For a non-VIP user on a film with shareUnlock true and member level 1, the play
                // image gives way to the unlock animation with the watch-now label before the
                // episode plays.
                if (VipHelper.instance.isNoVip() && activity.viewModel.movie?.shareUnlock == true
                    && activity.viewModel.movie?.memberLevel == 1){
                    activity.binding.imgStartPlay.visibility = View.GONE
                    LogUtils.d("unlockState===setUnlockStrState===4444")
                    activity.binding.lavUnlockAnimationView.visibility = View.VISIBLE
                    activity.binding.tvStartPlayText.text=activity.getString(R.string.watch_now)
                }

                activity.viewModel.playEpisode(index)
            }
        }
    }

}
