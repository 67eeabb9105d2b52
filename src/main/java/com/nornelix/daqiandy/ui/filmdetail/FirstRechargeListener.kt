/*
 * Handles the first-recharge fragment's callbacks for one activity bean; only a month choice acts,
 * logging an analytics event with the bean's activity id and opening the VIP page for the current
 * movie.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.ActivitiesBean
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ui.filmdetail.frg.FirstRechargeFragment
import com.nornelix.daqiandy.ui.vip.VipWebViewActivity

class FirstRechargeListener(
    private val bean: ActivitiesBean,
    private val activity: FilmDetailActivity
) : FirstRechargeFragment.OnRechargeActionListener {
    /**
     * Title updates and closing have no effect here.
     */
    override fun onTitleSet(title: String?) {}
    override fun close() {
    }

    /**
     * The chosen month is not passed on, so every month opens the same VIP page.
     */
    override fun onMonthSelected(month: Int?) {
        AnalyticsEvents.firstRechargeEvent(4, bean.activityId)
        VipWebViewActivity.open(
            activity,
            launcher = activity.registerVip,
            inputActivity = 39,
            filmName = activity.viewModel.movie?.title,
            movieId = activity.viewModel.movie?.id
        )
    }

}
