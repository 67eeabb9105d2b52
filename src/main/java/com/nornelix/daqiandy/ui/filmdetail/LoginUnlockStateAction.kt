/*
 * A callback that asks the view model for the film's unlock state and hands the answer to
 * ShareUnlockAction. It sends no episode id when movieType is 2, and otherwise sends the current
 * episode's id, which may be null.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult

internal class LoginUnlockStateAction(
    private val data: MovieResult.MovieBean,
    private val activity: FilmDetailActivity
) : () -> Unit {

    override fun invoke() {
        val episodeId = if (data.movieType == 2) null else activity.viewModel.episode?.id
        activity.viewModel.getFilmUnlockState(
            episodeId = episodeId,
            unlockState = ShareUnlockAction(activity, data)
        )
    }
}
