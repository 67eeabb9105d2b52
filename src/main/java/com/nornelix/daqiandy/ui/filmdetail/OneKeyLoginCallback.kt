/*
 * Passed to oneKeyLogin; when invoked, it queries the unlock state, sending a null id for movie
 * type 2 and the current episode's id otherwise.
 */
package com.nornelix.daqiandy.ui.filmdetail

class OneKeyLoginCallback(private val activity: FilmDetailActivity, private val index: Int?) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.getFilmUnlockState(
            if (activity.viewModel.movie?.movieType == 2) {
                null
            } else {
                activity.viewModel.episode?.id
            },
            OneKeyUnlockStateCallback(activity, index)
        )
    }
}
