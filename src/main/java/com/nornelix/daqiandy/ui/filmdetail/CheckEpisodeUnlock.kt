/*
 * Decides what happens when an episode is chosen: a locked episode that is not being downloaded
 * asks the view model for its unlock time, and otherwise either a recharge-state check runs or the
 * episode plays at once.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.view.View

/**
 * 是否有限制，是否解锁
 * 得到时间，根据时间倒计时来更改弹框
 *
 */
fun FilmDetailActivity.checkEpisodeUnlock(index: Int?, downLoadState: Boolean) {

    if (getUnlockState(index) && !downLoadState) {
        viewModel.getEpisodeTime(index, EpisodeTimeCallback(this, index))
    } else {
        //是否显示首充弹窗
        if (isShowFirstRechargeDialog(index)) {
            viewModel.changeEpisode(index)
            viewModel.getFirstRechargeState(FirstRechargeEpisodeCallback(this))
        } else {
            //不显示继续播放即可
            binding.imgStartPlay.visibility = View.VISIBLE
            binding.lavUnlockAnimationView.visibility = View.GONE
            viewModel.playEpisode(index)
        }
    }
}
