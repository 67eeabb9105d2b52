/*
 * On a false result, builds an unlock dialog from the unlock time and the movie's unlock user
 * count. It shows the dialog with a listener for the user's choice, then logs a dialog-shown
 * event. A true result does nothing.
 */
package com.nornelix.daqiandy.ui.filmdetail

import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.FilmUnlockFragment

class FirstRechargeUnlockCallback(
    private val activity: FilmDetailActivity,
    private val unlockTime: Long, private val index: Int?
) :
    (Boolean) -> Unit {
    override fun invoke(isFirstRecharge: Boolean) {
        if (!isFirstRecharge) {
            val movie = activity.viewModel.movie
            //未解锁
            activity.filmUnlockFragment = FilmUnlockFragment.newInstance(
                unlockTime.toString(),
                showUnlock = true,
                movie?.unlockUserCount
            )
            val filmUnlockFragment = activity.filmUnlockFragment
            // Event code 0 below marks the dialog being shown; UnlockSelectListener logs 1 or 4
            // for the option picked.
            filmUnlockFragment?.showAllowingStateLoss(
                activity.supportFragmentManager,
                UnlockSelectListener(activity, index)
            )

            //弹出解锁框事件
            AnalyticsEvents.filmUnlockEvent(
                0,
                movie?.title, movie?.id)
        }
    }
}
