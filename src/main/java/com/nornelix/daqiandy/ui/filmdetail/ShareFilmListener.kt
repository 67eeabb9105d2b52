/*
 * Reacts to a platform tap in the player's share popup. It logs the platform and reports its type
 * to analytics, then asks the view model to build the share URL and send it to that platform,
 * passing true.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.PlatformBean
import com.nornelix.daqiandy.dialog.PlayerShareFilmPopWindowListener
import app.analytics.AnalyticsEvents

class ShareFilmListener(private val activity: FilmDetailActivity) : PlayerShareFilmPopWindowListener {
    override fun clickShare(platformBean: PlatformBean) {
        LogUtils.debug("分享-- 点击某个类型分享 ${platformBean.name} ${platformBean.type}")
        AnalyticsEvents.fullScreenPlayerShare(platformBean.type)
        activity.viewModel.buildUrlAndShareToThirdPlatform(platformBean, true)
    }
}
