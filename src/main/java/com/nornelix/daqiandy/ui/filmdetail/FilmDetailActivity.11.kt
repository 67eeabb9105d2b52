package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.nornelix.base.utils.LogUtils
import com.tencent.mmkv.MMKV
import com.nornelix.daqiandy.ads.NativeAdsInit
import com.nornelix.daqiandy.bean.SeasonCacheBean
import ads.AdsConfigManager
import com.nornelix.daqiandy.databinding.ActivityFilmDetailBinding
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.report.ReportVideoFragmentDialogListener
import com.nornelix.daqiandy.ui.vip.LimitShowVipDialogFragment

class FilmDetailActivity : BasePlayerMvvmActivity<ActivityFilmDetailBinding, FilmDetailViewModel>(),
    DetailNavSimilarFragment.DetailBridge,
    ReportVideoFragmentDialogListener {

    private var callbackManager: CallbackManager? = null

    // 结束时的切换付费
    private var vipVideoEndDialogFragment: LimitShowVipDialogFragment? = null

    fun getVipVideoEndDialogFragment(): LimitShowVipDialogFragment? {
        return vipVideoEndDialogFragment
    }

    /**
     * isEvent only adds the ad report and analytics event. Visibility is recomputed on every call.
     */
    fun hideOrShowRoulette(isEvent: Boolean) {
        if (isEvent) {
            AdsConfigManager.mRouletteConfig?.let {
                // A config without an id is reported as 0.
                getViewModel().reportAdEventBanner(it.id ?: 0L, 2)
            }

            AnalyticsEvents.rouletteOrLuckBoxEvent(0, true)
        }
        // Logged-in VIPs never see the roulette. Guests and non-VIPs see it only when
        // ROULETTE_CAN_SHOW is set.
        if (getViewModel().isLogin() && !VipHelper.getInstance().isNoVip()) {
            getBinding().roulette.visibility = View.GONE
            getBinding().roulette1.visibility = View.GONE
        } else {
            if (AdsConfigManager.ROULETTE_CAN_SHOW) {
                getBinding().roulette.visibility = View.VISIBLE
                getBinding().roulette1.visibility = View.VISIBLE
                AdsConfigManager.mRouletteConfig?.let {
                    Glide.with(this).asGif().load(it.imageUrl).into(getBinding().roulette)
                    Glide.with(this).asGif().load(it.imageUrl).into(getBinding().roulette1)
                }
            } else {
                getBinding().roulette.visibility = View.GONE
                getBinding().roulette1.visibility = View.GONE
            }

        }
    }

    override fun initData() {
        LogUtils.c("initData-----调用--------")
        //初始化广告
        NativeAdsInit.initDetail(this@FilmDetailActivity)
        super.initData()
        getViewModel().setActivity(this)
        getViewModel().setWatchTimeInviteUser(PhoneDataFeatureManager.getInstance().movieLookingTimes)
        val openIntent = intent.getIntExtra("home_open", 0)
        val historyTime = intent.getLongExtra("history_time", 0L)
        getViewModel().setHistoryTime(historyTime)
        // Update requests default to on. Open mode 2 turns them off and calls updateVersion
        // directly. Modes other than 0 and 2 leave them on and log no event.
        getViewModel().setUpdateRequest(true)
        when (openIntent) {
            0 -> {
                AnalyticsEvents.FilmDetailActivityEvent(14)
            }

            2 -> {
                getViewModel().setUpdateRequest(false)
                getViewModel().updateVersion(this)
            }
        }

        initView()

        // A missing "film_id" falls back to 0, so the cache key becomes "last_season0".
        var movieId: Long = intent.getLongExtra("film_id", 0L)
        // 季剧集 缓存判断
        val ignoreSeasonCache = intent.getBooleanExtra("ignore_season_cache", false)
        if (!ignoreSeasonCache) {
            val lastBean = MMKV.defaultMMKV().decodeParcelable(
                "last_season${movieId}",
                SeasonCacheBean::class.java
            )
            // A cached season replaces the intent's film id only if it was saved less than 30 days
            // ago (30 × 86,400,000 ms = 2,592,000,000 ms). Older or missing entries keep the
            // original id.
            if (lastBean != null && (System.currentTimeMillis() - lastBean.time) < 2592000000L) {
                movieId = lastBean.movieId
            }
        }
        getViewModel().getUserVoiceState()
        // From here on, every call uses movieId, which may be the cached season's id rather than
        // the intent's.
        getViewModel().setMovieId(movieId)
        getViewModel().getMovie(intent, movieId.toString())
        getViewModel().initEpisodeByCastScreenState()
        getViewModel().saveFilmDetailEnter(this, movieId.toString())
        getViewModel().getCurrentViewAllAds()
        getViewModel().getFilmDetailAdsConfig()

        getViewModel().getAdState()
        getViewModel().getPlayPauseAdState()
        getViewModel().getVipInfo()
        getViewModel().geFullAd45State()
        getViewModel().getVipPermissionAllList()

        initObserver()
        initListener()

        //请求滚轮状态
        if (VipHelper.getInstance().isNoVip() || !getViewModel().isLogin()) {
            getViewModel().getRouletteIsShowState()
        }

        //请求赚钱等于状态
        getViewModel().getEarnMoneyLiveDataIsShowState()
    }

    override fun initEpisode(index: Int?) {
        getViewModel().changeEpisodeFormDetailNavSimilarFragment(index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When callbackManager is null, the result only reaches super.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
