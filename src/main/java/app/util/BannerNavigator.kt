package app.util

import android.content.Context
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity

/**
 * Opens the page a banner points to, by its redirect type: 1 and 3 the film (a short drama its
 * player), 2 the character topic, 4 the in-app web page, 5 the browser, 7 the premium purchase
 * page; other types open nothing.
 */
object BannerNavigator {

    fun navigate(context: Context, bannerBean: BannerBean?) {
        val banner = bannerBean ?: return
        when (banner.redirectType) {
            1, 3 -> {
                if (banner.movieType != 4) {
                    FilmDetailActivity.open(context, banner.redirectId)
                } else {
                    ShortVideoPlayActivity.start(context, banner.redirectId)
                }
            }
            2 -> CharacterTopicActivity.start(context, banner.redirectId)
            4 -> WebViewActivity.start(context, banner.redirectUrl, banner.title)
            5 -> DeviceInfo.openUrl(context, banner.redirectUrl)
            7 -> PremiumPurchaseWebViewActivity.open(context, 2, null, 28)
        }
    }
}
