/*
 * On a false flag it hides ads, triggers play and saves the film start and platform data; a true
 * flag does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

internal class PlayWithoutUnlockHandler(
    private val activity: FilmDetailActivity
) : (Boolean) -> Unit {

    override fun invoke(isOverPlay: Boolean) {
        if (!isOverPlay) {
            activity.adsState(false)
            activity.viewModel.clickPlayBtn()
            activity.viewModel.saveFilmStartPlay(activity, activity.viewModel.movieId.toString())
            activity.viewModel.saveDataPlatForm()
        }
    }
}
