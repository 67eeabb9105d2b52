package com.nornelix.daqiandy.ui.homepage

import com.google.gson.Gson
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdNativeBannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.LiveTvSportSwitchBean
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.PageBean
import ads.AdsConfigManager
import config.RemoteConfigManager
import app.util.CalendarHelper
import app.util.NetCacheStore
import app.storage.UserStorage
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.ResState

class HomePageViewModel(
    private val homeRepository: HomeRepository,
    repository: AdScheduleRepository,
) : ABaseMainPageViewModel(repository) {

    suspend operator fun invoke(fromCache: Boolean, page: Int, cacheKey: String, params: HashMap<String, String>) {
        var topFilmCategory: CategoryBean? = null
        var cricketCategoryBean: CategoryBean? = null
        var footballCategoryBean: CategoryBean? = null
        // Cached rows are shown only for the current page and before any network call, so the
        // screen fills while the requests below run.
        if (fromCache && page == currentPage) {
            val localCategoryList = NetCacheStore.getList(
                cacheKey,
                CategoryBean::class.java
            )

            localCategoryList?.let {
                val pageBean = PageBean<CategoryBean>()
                pageBean.rows = it
                mainPageLiveData.postValue(pageBean)
                categoryList.clear()
            }
        }


        // The else branch also runs for logged-out users. A failed VIP request neither resets nor
        // decrements the retry count.
        if (isLogin() && !VipHelper.getInstance().checkVipValid()) {
            val vipResult = getVipInfo()
            if (vipResult is ResState.Success) {
                val vipInfo = vipResult.data
                val user = UserStorage.getUser()
                user?.apply {
                    this.vipInfos = vipInfo
                }
                UserStorage.saveUser(user)
                // A missing vipInfo is treated as vipType 0 when asking for permissions.
                val vipType = vipInfo?.vipType ?: 0
                val permissions = checkVipPermissions(vipType)
                if (permissions is ResState.Success) {
                    permissions.data?.let {
                        VipConfig.savePermissionListAll(LocalVipPermissions(it))
                    }
                }
                VipHelper.getInstance().resetJumpRequestCount()
            }
        } else {
            VipHelper.getInstance().resetJumpRequestCount()
        }


        var adsBannerInfo: CategoryBean? = null
        val thirdHomeBannerState =
            AdsConfigManager.requestAdsState(getAdPosition())
        // A missing or disabled ad state turns self ads off and leaves adsBannerInfo null, so no
        // banner row is inserted.
        if (thirdHomeBannerState == null || !thirdHomeBannerState.enable) {
            setSelfAdsEnabled(false)
        } else {
            setSelfAdsEnabled(true)
            val ownAdsResult = loadSelfAdsBanner()
            if (ownAdsResult is ResState.Success) {
                val ownAdsInfo = ownAdsResult.data
                LogUtils.logVerbose("ownAdsInfo==" + ownAdsInfo + "----" + VipHelper.getInstance().isNoVip + "---" + ownAdsInfo?.vipShow_2)
                val adNativeBannerBean = AdsConfigManager.buildNativeBanner(ownAdsInfo)
                LogUtils.logVerbose("adNativeBannerBean==" + adNativeBannerBean)
                // Member-not-show disables self ads. Show-third builds a type 10 row without
                // bannerInfo. Any other type attaches the own ad data.
                if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW) {
                    setSelfAdsEnabled(false)
                } else if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD) {
                    adsBannerInfo = CategoryBean(name = DqApplication.instance.getString(R.string.home_language_title), type = 10, id = "home_ads", bannerHeight = thirdHomeBannerState.height, bannerWidth = thirdHomeBannerState.width)
                } else {
                    adsBannerInfo = CategoryBean(name = DqApplication.instance.getString(R.string.home_language_title), type = 10,bannerInfo = ownAdsInfo,bannerHeight = thirdHomeBannerState.height, bannerWidth = thirdHomeBannerState.width)
                }
            }
        }

        adsBannerList.run {
            // Landing banners load only while adsBannerList is empty, so later calls reuse banners
            // that are already loaded.
            if (isEmpty()) {
                val nativeBannerState =
                    AdsConfigManager.requestAdsState(getNativeAdPosition())
                if (nativeBannerState == null || !nativeBannerState.enable) {
                    setSelfLandAdsEnabled(false)
                } else {
                    setSelfLandAdsEnabled(true)
                    val landAdResult = loadSelfLandAdsBanners()
                    if (landAdResult is ResState.Success) {
                        var adNativeBannerBean = AdsConfigManager.buildNativeBannerList(landAdResult.data)
                        if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW) {
                            setSelfLandAdsEnabled(false)
                        } else if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD) {
                            setBannerWidth(nativeBannerState.width)
                            setBannerHeight(nativeBannerState.height)
                            adNativeBannerBean.bannerBeans?.let {
                                adsBannerList.addAll(it)
                            }
                            landAdsBannerList.clear()
                        } else {
                            setBannerWidth(nativeBannerState.width)
                            setBannerHeight(nativeBannerState.height)
                            adNativeBannerBean.bannerBeans?.let {
                                adsBannerList.addAll(it)
                            }
                            landAdsBannerList.clear()
                        }

                    }
                }
            }
        }


        var premiumCategoryBean: CategoryBean? = null
        // TV, FILM and ANIME banners never get sports schedule rows.
        if (bannerId == BannerId.TV.value || bannerId == BannerId.FILM.value || bannerId == BannerId.ANIME.value) {

        } else {
            val liveTvSportSwitchConfig: ConfigItem? = RemoteConfigManager.getLiveTvSwitchConfig()
            var liveTvSportSwitchBean: LiveTvSportSwitchBean? = null
            // Without the remote switch config, liveTvSportSwitchBean stays null and both schedule
            // rows are skipped.
            liveTvSportSwitchConfig?.value?.let {
                liveTvSportSwitchBean =
                    Gson().fromJson<LiveTvSportSwitchBean?>(it, LiveTvSportSwitchBean::class.java);

            }
            if (liveTvSportSwitchBean?.homeCricket == true) {
                val cricketResult = getCricketSchedule()
                if (cricketResult is ResState.Success) {
                    cricketResult.data?.let { cricket ->
                        if (cricket.isNotEmpty()) {
                            // Without calendar permission, remind keeps the value delivered by the
                            // server. Cricket matches by id, football by matchId.
                            if (CalendarHelper.hasCalendarPermissions(DqApplication.instance)) {
                                cricket.forEach {
                                    it.remind = CalendarHelper.hasEventForMatch(DqApplication.instance, it.id.toString())
                                }
                            }
                            cricketCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.cricket_schedule), type = 102, cricketList = cricket)
                        }
                    }
                }

            }

            if (liveTvSportSwitchBean?.homeSoccer == true) {
                val footballResult = getFootballSchedule()
                if (footballResult is ResState.Success) {
                    footballResult.data?.let { football ->
                        if (football.isNotEmpty()) {
                            if (CalendarHelper.hasCalendarPermissions(DqApplication.instance)) {
                                football.forEach {
                                    it.remind = CalendarHelper.hasEventForMatch(DqApplication.instance, it.matchId.toString())
                                }
                            }
                            footballCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.football_schedule), type = 101, footballList = football)
                        }
                    }
                }

            }

        }
        val premiumListResult = getPremiumList()
        if (premiumListResult is ResState.Success) {
            premiumListResult.data?.rows?.let {
                if (it.isNotEmpty()) {
                    premiumCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.home_premium_title), type = 11, premiumFilmList = it)
                }
            }
        }

        val result = homeRepository.getCategories(params)

        // 检查状态
        when (result) {
            is ResState.Success -> {
                updateCurrentPage(page)
                val pageBean = result.data
                // currentPage is already updated here, yet a null body still ends loading with
                // true and posts no page.
                if (pageBean == null) {
                    showHomeLoadingLiveData.postValue(true)
                    return
                }
                pageBean.rows?.forEach {
                    // Type 8 rows from the server become type 11 premium rows. If the premium list
                    // failed or was empty, premiumFilmList is set to null. premiumCategoryBean
                    // itself is never added to the list; only its films are used.
                    if (it.type == 8) {
                        it.type = 11
                        it.premiumFilmList = premiumCategoryBean?.premiumFilmList
                    }
                }
                // This reads currentPage after updateCurrentPage(page) has run.
                if (page == currentPage) {
                    val resultList = pageBean.rows as MutableList<CategoryBean>
                    // premium title row goes right after the first category
                    val premiumTitleBean = CategoryBean(name = DqApplication.instance.getString(R.string.home_premium_title), type = 100)
                    // add(1) on an empty list would throw, so an empty page gets the premium title
                    // at index 0 instead.
                    if (resultList.isEmpty()) {
                        resultList.add(premiumTitleBean)
                    } else {
                        resultList.add(1, premiumTitleBean)
                    }
                    addAdsToList(resultList)
                    // Each add(0) pushes earlier rows down, so the final top order is football,
                    // then cricket, then topFilmCategory, then the ads banner, then the server
                    // rows. Reordering these blocks reorders the screen.
                    adsBannerInfo?.let {
                        resultList.add(0, it)
                    }

                    topFilmCategory?.let {
                        resultList.add(0, it)
                    }

                    cricketCategoryBean?.let {
                        resultList.add(0, it)
                    }
                    footballCategoryBean?.let {
                        resultList.add(0, it)
                    }

                    homePageLiveData.postValue(pageBean)
                    categoryList.clear()
                    // The cached list already holds the premium title, ads and sports rows, and a
                    // cached load at the top posts it as is.
                    NetCacheStore.saveList(cacheKey, pageBean.rows)
                } else {
                    // Pages other than currentPage get ads with the extra flag set and go to
                    // playerHistoryLiveData, not homePageLiveData.
                    addAdsToList(pageBean.rows as MutableList<CategoryBean>, true)
                    playerHistoryLiveData.postValue(pageBean)
                }
                // categoryList builds up across pages. It is cleared only when the current page is
                // posted.
                pageBean.rows?.let {
                    categoryList.addAll(pageBean.rows!!)
                }
                updateLoadState()

                // 检查是否还有更多数据
                if (pageBean.page != null && pageBean.pages != null) {
                    // This local shadows the currentPage property. For example, page 2 of 5 means
                    // more pages; page 5 of 5 does not.
                    val currentPage = pageBean.page!!
                    val totalPages = pageBean.pages!!
                    val hasMore = currentPage < totalPages
                    hasMoreLiveData.postValue(hasMore)
                } else {
                    hasMoreLiveData.postValue(false)
                }
                showHomeLoadingLiveData.postValue(true)
            }

            is ResState.Error -> {
                // 处理失败
                toastStr.postValue(result.exception.msg)
                // On failure, loading ends with false, which sets it apart from the true posted on
                // success.
                showHomeLoadingLiveData.postValue(false)
            }
        }
    }
}
