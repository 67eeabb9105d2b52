/*
 * The unlock flow begins here with an unlock time. A value of -1 starts playback directly.
 * Otherwise the time is stored; logged-in viewers get an unlock-state query handled by
 * UnlockStateAction, and logged-out viewers get a first-recharge check handled by
 * LoginUnlockFragmentHandler.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult

internal class UnlockTimeHandler(
    private val activity: FilmDetailActivity,
    private val data: MovieResult.MovieBean
) : (Long) -> Unit {

    override fun invoke(unlockTime: Long) {
        if (unlockTime == -1L) {
            activity.adsState(false)
            activity.viewModel.clickPlayBtn()
            activity.viewModel.saveFilmStartPlay(activity, activity.viewModel.movieId.toString())
            activity.viewModel.saveDataPlatForm()
            return
        }
        // For movieType 2 the stored unlockTime is left unchanged, so the unlock dialog shows
        // whatever value the activity held before.
        if (data.movieType != 2) {
            activity.unlockTime = unlockTime
        }
        if (activity.viewModel.isLogin) {
            //检查当前用户是否解锁过这部影片
            val episodeId = if (data.movieType == 2) null else activity.viewModel.episode?.id
            activity.viewModel.getFilmUnlockState(
                episodeId = episodeId,
                unlockState = UnlockStateAction(activity, data)
            )
        } else {
            activity.viewModel.getFirstRechargeState(
                LoginUnlockFragmentHandler(activity, data)
            )
        }
    }
}
