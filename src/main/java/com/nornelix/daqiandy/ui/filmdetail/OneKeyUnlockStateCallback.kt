package com.nornelix.daqiandy.ui.filmdetail

/**
 * Callback of the unlock-state query made after one-key login (OneKeyLoginCallback): an unlocked
 * episode plays; a locked one runs the episode check again, now as a logged-in user.
 */
class OneKeyUnlockStateCallback(
    private val activity: FilmDetailActivity,
    private val index: Int?
) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.filmUnlockState) {
            activity.viewModel.playEpisode(index)
        } else {
            activity.viewModel.getEpisodeTime(index, EpisodeTimeCallback(activity, index))
        }
    }
}
