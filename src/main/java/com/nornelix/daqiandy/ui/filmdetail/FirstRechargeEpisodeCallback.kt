/*
 * Runs only when the Boolean result is false: it calls adsState(false), then records the play
 * click, the film's start-play entry and the platform data; a true result does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

class FirstRechargeEpisodeCallback(private val activity: FilmDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(isFirstRecharge: Boolean) {
        if (!isFirstRecharge) {
            activity.adsState(false)
            //播放点击
            activity.viewModel.clickPlayBtn()
            activity.viewModel.saveFilmStartPlay(activity, activity.viewModel.movieId.toString())
            activity.viewModel.saveDataPlatForm()
        }
    }
}
