/*
 * Routes a choice made in the unlock dialog shown on the logged-in path. Index 0 opens the VIP web
 * page and logs type 4. Index 1 logs type 1 and opens the share dialog directly, without the login
 * step used by LoginUnlockOptionSelectListener. Any other index, including negative ones, skips
 * unlocking and starts playback.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

internal class UnlockOptionSelectListener(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : FilmUnlockFragment.OnOptionSelectedListener {

    override fun onOptionSelected(index: Int) {
        when (index) {
            0 -> {
                // This VIP launch matches LoginUnlockOptionSelectListener: isOnlyMovie is true
                // only for movieType 2, and the page is launched through the activity's
                // registerVip launcher.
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
                    movieId = activity.viewModel.movie?.id
                )
                val en = activity.viewModel.episode
                val episodeId = en?.id ?: -1L
                // The share dialog is built once and stored on the activity, where
                // ShareUnlockAction also reads and fills it, so both paths show the same instance.
                if (activity.shareFilmUnlockFragment == null) {
                    activity.shareFilmUnlockFragment = ShareFragment.newInstance()
                }
                // catId is the view model's movieId, while cover and title come from the movie
                // bean passed to this listener, so these two sources must refer to the same film.
                activity.shareFilmUnlockFragment?.show(
                    activity.supportFragmentManager,
                    cover = data.coverVerticalImage,
                    title = data.title,
                    authorUrl = activity.viewModel.shareUrl,
                    catId = activity.viewModel.movieId,
                    dataPlatformType = 14
                )
            }
            else -> {
                // Playback starts in the order ads off, play, then save the start and platform
                // data, matching the other handlers.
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
