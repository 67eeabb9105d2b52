package com.nornelix.daqiandy.ui.filmdetail

/**
 * Callback of the unlock-state query made for episode [index] on the logged-in path of
 * EpisodeTimeCallback: an unlocked episode plays, a locked one goes to the first-recharge check,
 * which shows the unlock dialog with [unlockTime].
 */
class EpisodeUnlockStateCallback(
    private val activity: FilmDetailActivity,
    private val index: Int?,
    private val unlockTime: Long
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.filmUnlockState) {
            activity.viewModel.playEpisode(index)
        } else {
            activity.viewModel.getFirstRechargeState(FirstRechargeUnlockCallback(activity, unlockTime, index))
        }
    }
}
