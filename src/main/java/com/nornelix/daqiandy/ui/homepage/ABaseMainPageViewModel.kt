package com.nornelix.daqiandy.ui.homepage

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

/**
 * The state of one home page (one banner type) that its loader (HomePageViewModel.invoke) fills:
 * the first page of rows (cached rows first), further pages, whether more pages follow, the
 * in-feed ad banners and their size, and the last played film. clickViewAndCanClick is set by
 * the main screen once a touch outside the history bar closes it.
 */
open class ABaseMainPageViewModel : BaseViewModel() {
    open var bannerId = BannerId.SELETED.value
    /** Rows read from the net cache, shown while the first page loads. */
    val mainPageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    /** The first page of rows, with the sports, premium and ad rows put in. */
    val homePageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    /** A further page of rows, to add below the ones shown. */
    val morePageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    open val playerHistoryLiveData = MutableLiveData<PlayerHistoryEntity>()
    val clickViewAndCanClick = MutableLiveData(false)

    /** The in-feed ad banners and the landing ad banners of the page. */
    val adsBannerList = mutableListOf<BannerBean>()
    val landAdsBannerList = mutableListOf<BannerBean>()
    var selfAdsEnabled = false
        private set
    var selfLandAdsEnabled = false
        private set
    var bannerWidth: Int? = null
        private set
    var bannerHeight: Int? = null
        private set

    /** The last page loaded, and whether a page is loading now. */
    var loadedPage = 0
        private set
    var isLoading = false

    fun setSelfAdsEnabled(enabled: Boolean) {
        selfAdsEnabled = enabled
    }

    fun setSelfLandAdsEnabled(enabled: Boolean) {
        selfLandAdsEnabled = enabled
    }

    fun setBannerWidth(width: Int?) {
        bannerWidth = width
    }

    fun setBannerHeight(height: Int?) {
        bannerHeight = height
    }

    fun updateCurrentPage(page: Int) {
        loadedPage = page
    }

    /** A page has come in: the next one may load. */
    fun updateLoadState() {
        isLoading = false
    }
}
