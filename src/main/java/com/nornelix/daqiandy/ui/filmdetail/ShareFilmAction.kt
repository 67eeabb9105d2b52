/*
 * Handles the share action from the player. It first reports the unlock event with the movie title
 * and id. A logged-out user leaves full screen and gets one-key login a second later. A logged-in
 * user gets a share popup anchored to the player with a ShareFilmListener, and the
 * Facebook/Instagram option is refreshed.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindow
import app.analytics.AnalyticsEvents

class ShareFilmAction(private val activity: FilmDetailActivity) : Function0<Unit> {
    override fun invoke() {
        AnalyticsEvents.filmUnlockEvent(2, activity.viewModel.movie?.title, activity.viewModel.movie?.id)
        if (!activity.viewModel.isLogin) {
            activity.dpPlayer.gotoNormalScreen()
            activity.dpPlayer.postDelayed({
                LoginModelModel.getInstance()
                    .oneKeyLogin(activity)
            }, 1000)
        } else {
            activity.mPlayerShareFilmPopWindow = PlayerShareFilmPopWindow(activity)
            activity.mPlayerShareFilmPopWindow?.show(activity.player)
            activity.mPlayerShareFilmPopWindow?.mPlayerShareFilmPopWindowListener = ShareFilmListener(activity = activity)
            // showFacebookIns
            if (activity.viewModel.hasNetGetCanShowFaceBookIns) {
                // Posting the current value again notifies its observers once more without a new
                // network request.
                val canShowFaceBookIns = activity.viewModel.isCanShowFaceBookInsLiveData.value
                activity.viewModel.isCanShowFaceBookInsLiveData.postValue(canShowFaceBookIns)
            } else {
                // not fetched yet, request it
                activity.viewModel.getIsCanShareFacebookType()
            }

        }
    }
}
