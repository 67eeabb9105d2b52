/*
 * Hides the toast, waits 210 ms, then clears cached video, refreshes ad state, starts playback and
 * records the start by movie id.
 */
package com.nornelix.daqiandy.ui.filmdetail

import kotlinx.coroutines.delay

suspend fun FilmDetailActivity.playAfterDelay() {
    hideToast()
    delay(210)
    viewModel.clearVideoCache()
    adsState(statusUnChange = false)
    viewModel.clickPlayBtn()
    viewModel.saveFilmStartPlay(context = this, movieId = viewModel.movieId.toString())
}
