/*
 * Acts on the unlock state fetched on the one-key-login path. If the view model's filmUnlockState
 * is false, it starts playback and returns. Otherwise it shows the share dialog for the movie, so
 * the share flow is the route to unlocking here.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment

internal class ShareUnlockAction(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : () -> Unit {

    override fun invoke() {
        if (!activity.viewModel.filmUnlockState) {
            activity.adsState(false)
            activity.viewModel.clickPlayBtn()
            activity.viewModel.saveFilmStartPlay(activity, activity.viewModel.movieId.toString())
            activity.viewModel.saveDataPlatForm()
            // Returning here keeps the share dialog from opening once playback has been started.
            return
        }
        val en = activity.viewModel.episode
        val episodeId = en?.id ?: -1L
        // The dialog is created lazily and kept on the activity, so repeat calls reuse one
        // ShareFragment, which UnlockOptionSelectListener also fills and shows.
        if (activity.shareFilmUnlockFragment == null) {
            activity.shareFilmUnlockFragment = ShareFragment.newInstance()
        }
        activity.shareFilmUnlockFragment?.show(
            activity.supportFragmentManager,
            cover = data.coverVerticalImage,
            title = data.title,
            authorUrl = activity.viewModel.shareUrl,
            catId = activity.viewModel.movieId,
            dataPlatformType = 14
        )
    }
}
