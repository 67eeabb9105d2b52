/*
 * Routes a choice made in the unlock dialog shown on the logged-out path. Index 0 opens the VIP
 * web page and logs type 4. Index 1 logs type 1 and starts one-key login with a follow-up that
 * rechecks the unlock state. Any other index skips unlocking and starts playback directly.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

internal class LoginUnlockOptionSelectListener(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : FilmUnlockFragment.OnOptionSelectedListener {

    override fun onOptionSelected(index: Int) {
        when (index) {
            0 -> {
                // isOnlyMovie is passed as true only when the movie's movieType equals 2, and the
                // page is launched through the activity's registerVip launcher.
                VipWebViewActivity.open(
                    activity,
                    launcher = activity.registerVip,
                    inputActivity = 27,
                    filmName = activity.viewModel.movie?.title,
                    isOnlyMovie = data.movieType == 2,
                    movieId = activity.viewModel.movie?.id,
                )
                AnalyticsEvents.filmUnlockEvent(
                    unlockType = 4,
                    movieName = activity.viewModel.movie?.title,
                    movieId = activity.viewModel.movie?.id,
                )
            }
            1 -> {
                AnalyticsEvents.filmUnlockEvent(
                    unlockType = 1,
                    movieName = activity.viewModel.movie?.title,
                    movieId = activity.viewModel.movie?.id,
                )
                // LoginUnlockStateAction is handed over as the login callback; when it runs, it
                // queries the film's unlock state and passes the answer to ShareUnlockAction.
                activity.viewModel.oneKeyLogin(
                    activity = activity,
                    loginDepth = LoginUnlockStateAction(data, activity)
                )
            }
            else -> {
                // This is the same playback start as PlayWithoutUnlockHandler, in the same order:
                // ads off, play, then save the film start and the platform data.
                activity.adsState(false)
                activity.viewModel.clickPlayBtn()
                activity.viewModel.saveFilmStartPlay(
                    activity,
                    activity.viewModel.movieId.toString()
                )
                activity.viewModel.saveDataPlatForm()
            }
        }
    }
}
