/*
 * Handles the unlock time returned for an episode. A value of -1 plays the episode straight away.
 * Otherwise a logged-in user gets an unlock-state query, and a guest gets a recharge-state query
 * whose callback carries the time into the unlock dialog.
 */
package com.nornelix.daqiandy.ui.filmdetail

class EpisodeTimeCallback(private val activity: FilmDetailActivity, private val index: Int?) :
    (Long) -> Unit {
    override fun invoke(unlockTime: Long) {
        if (unlockTime == -1L) {
            activity.viewModel.playEpisode(index)
        } else {
            //判断是否登录
            if (activity.viewModel.isLogin()) {
                activity.viewModel.getFilmUnlockState(
                    if (activity.viewModel.movie?.movieType == 2) {
                        null
                    } else {
                        activity.viewModel.episode?.id
                    },
                    EpisodeUnlockStateCallback(activity, index, unlockTime)
                )
            } else {
                activity.viewModel.getFirstRechargeState(
                    FirstRechargeUnlockCallback(
                        activity,
                        unlockTime,
                        index
                    )
                )
            }
        }
    }
}
