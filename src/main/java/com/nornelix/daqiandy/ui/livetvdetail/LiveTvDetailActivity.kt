/*
 * Shows one live TV channel: initData asks the view model for the channel detail, IM info and ads,
 * and LiveData observers then fill the related and popular channel rows and start playback.
 * Playback goes through playLive, which checks the selected resolution's expiry stamp and either
 * plays it via doPlayLive or first fetches a fresh URL, which the urlLiveData observer stores and
 * then plays. Watch time is measured from startTime and reported on configuration changes and
 * channel switches, after which the window restarts. In landscape, channel categories open a
 * pop-up switcher whose selection events, sent over LiveEventBus, reload the view model with the
 * picked channel.
 */
package com.nornelix.daqiandy.ui.livetvdetail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.Gravity
import com.nornelix.daqiandy.ui.livetvdetail.frg.FullScreenSelectChannelFragment
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.ext.click
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.LiveTvChannelDetailBean
import com.nornelix.daqiandy.bean.SelectionBitRateBean
import com.nornelix.daqiandy.databinding.ActivityLiveTvDetailBinding
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.dialog.LiveTVChannelSelectPopWindow
import com.nornelix.daqiandy.event.SelectChannelEvent
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.im.ImConnectionManager
import com.nornelix.daqiandy.ui.charactertopic.share.ShareFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.utils.DeviceUtils
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.widgets.ads.AdsListener
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

class LiveTvDetailActivity : BasePlayerMvvmActivity<ActivityLiveTvDetailBinding, LiveTvDetailViewModel>() {

    override val viewModel: LiveTvDetailViewModel by viewModels()

    /**
     * Milliseconds; reportLookTime and onConfigurationChanged turn the span since this value into
     * whole seconds, and each report is followed by a reset so segments do not overlap.
     */
    var startTime: Long = 0 //观看时长开始时间

    /**
     * Becomes true once an owner ad has been bound; the bottom-of-scroll and ad-dismiss reports
     * are sent only after that.
     */
    var adsShow = false

    /**
     * onConfigurationChanged reports watch time only while this is true.
     */
    var playingState: Boolean = false

    /**
     * Receives this activity; initView attaches it to the player before the first playback.
     */
    private val jzVideoListener = LiveTvDetailJzVideoListener(this)

    /** The channel list last opened; the channel selection observer dismisses it. */
    private var fullChannelPopWindow: LiveTVChannelSelectPopWindow? = null

    /**
     * Created in initRlv, which initData runs before initListener attaches item clicks, so both
     * adapters exist by then.
     */
    lateinit var newsAdapter: LiveTvItemAdapter

    lateinit var popularAdapter: LiveTvItemAdapter

    /**
     * Index into the detail's videos list for the chosen resolution; playLive resets it to 0 when
     * out of range, and createSource copies it into currentUrlIndex.
     */
    var resolutionIndex = 0

    /**
     * Set by initView; the urlLiveData observer writes refreshed URLs and expiry times into its
     * videos.
     */
    var liveTvChannelDetailBean: LiveTvChannelDetailBean? = null

    /**
     * Always reads the first video, whatever resolutionIndex is.
     */
    val videoUrl: String? get() = liveTvChannelDetailBean?.videos?.firstOrNull()?.videoUrl

    /**
     * When null or empty, createSource offers a single auto entry instead of one entry per track.
     */
    var tvBitRates: List<SelectionBitRateBean>? = null

    companion object {

        const val CHANNEL_ID = "channelId"

        /**
         * The id travels as a long extra; initData reads it back with 0 as the default.
         */
        fun open(context: Context, channelId: Long) {
            val intent = Intent(context, LiveTvDetailActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            context.startActivity(intent)
        }
    }

    /**
     * The channel id is stored on the view model before any request uses it. initRlv must come
     * before initListener because the listeners read the adapters, and observers registered after
     * the requests still receive any value already posted, as LiveData delivers its latest value
     * on observe.
     */
    override fun initData() {
        super.initData()
        val channelId = intent.getLongExtra(CHANNEL_ID, 0L)
        viewModel.channelId = channelId
        initRlv()
        viewModel.getLiveTVChannelDetail(this, channelId)
        viewModel.getImInfo(this)
        viewModel.getDetailAds()
        initListener()
        initObserver()
    }

    private fun initObserver() {
        viewModel.detailsLiveData.observe(this) {
            initView(it!!)
        }
        // initFullChannel runs in a coroutine and, when it runs, checks again that the activity is
        // alive and in landscape.
        viewModel.categorysLiveData.observe(this) { categorysList ->
            lifecycleScope.launch { initFullChannel(categorysList) }
        }
        // Answers the getLiveTVChannelUrl request that playLive makes for an expired URL. The new
        // URL and a fresh 25-minute stamp go into the entry at resolutionIndex so the next
        // playLive plays it without fetching again; without a loaded detail the result is ignored.
        viewModel.urlLiveData.observe(this) { videoBean ->
            val list = liveTvChannelDetailBean?.videos ?: return@observe
            if (list.size > resolutionIndex) {
                list[resolutionIndex].videoUrl = videoBean.videoUrl
                list[resolutionIndex].expireTime = createExpireTime()
            }
            doPlayLive(liveTvChannelDetailBean!!)
        }
        // The ad container is shown first and hidden again when there is no owner ad to bind.
        viewModel.liveTvAdsLiveData.observe(this) { adsBean ->
            binding.ctAds.isVisible = true
            if (adsBean == null || adsBean.ownerAds == null) {
                binding.ctAds.isVisible = false
                return@observe
            }
            // A video URL is preferred for the ad content, falling back to the image URL.
            binding.adsView.setOwnAdsContent(
                adsBean.ownerAds?.videoUrl ?: adsBean.ownerAds?.imageUrl,
                adsBean.width,
                adsBean.height,
                adsBean.ownerAds?.imageUrl
            )
            binding.adsView.setOnAdsListener(object : AdsListener {
                override fun onImageClick(addSuccess: Boolean) {
                    viewModel.clickNum(addSuccess)
                }

                override fun onDismiss() {
                    if (adsShow && viewModel.liveTvAdsLiveData.value?.ownerAds != null) {
                        viewModel.showAdsType(viewModel.liveTvAdsLiveData.value!!.ownerAds, false)
                    }
                }
            })
            adsShow = true
        }

        // The bottom is reached when scrollY equals the child height minus the viewport height;
        // e.g. a 3000 px child in an 1800 px viewport triggers at scrollY 1200, and the ad is then
        // reported with true.
        binding.nestSV.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, _, scrollY, _, _ ->
            //scrollY 一致的时候说明已经划到底部
            if (scrollY == nestedScrollView.getChildAt(0).measuredHeight - nestedScrollView.measuredHeight) {
                LogUtils.log("nsvScrollView====滑动到底部==${adsShow}")
                if (adsShow) {
                    viewModel.showAdsType(viewModel.liveTvAdsLiveData.value?.ownerAds, true)
                }
            }
        })

        viewModel.followLiveData.observe(this) {
            binding.dpPlayer.setAttentionState(it!!)
        }
    }

    /**
     * isLand reads the orientation after the change, so st is 1 when the screen is now portrait;
     * for a rotation this marks the segment just ended as landscape, matching reportLookTime where
     * st is 1 while in landscape. startTime then restarts the next segment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!playingState) {
            return
        }
        val isLand = DeviceUtils.isLand(this)
        val lookTime = (System.currentTimeMillis() - startTime) / 1000
        val curChannelId = viewModel.channelId
        val st = if (!isLand) 1 else 2
        LogUtils.log("lookTime===tv--detail==onConfigurationChanged===lookTime==" + lookTime + "==epId==" + curChannelId + "===isLand==" + isLand + "==st==" + st + "====startTime==" + startTime)
        DataPlatformManager.getInstance().saveFilmOrAdViewingTimeEventDataPlatForm(startTime, null, curChannelId, 6, st, lookTime, viewModel.details?.name)
        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImConnectionManager.instance.disconnect()
    }

    /**
     * 25分钟后过期
     */
    private fun createExpireTime(): Long {
        // 25 × 60 × 1000 = 1,500,000 ms added to the current time.
        return System.currentTimeMillis() + 25 * 60 * 1000
    }

    private fun initRlv() {
        newsAdapter = LiveTvItemAdapter(mutableListOf())
        binding.rlvNews.adapter = newsAdapter
        binding.rlvNews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // 14 and 8 are scaled by screen density into pixels; at density 3.0 that gives 42 px and
        // 24 px.
        binding.rlvNews.setItemDecoration(
            HorizontalItemDecoration(
                topBottom = (resources.displayMetrics.density * 14).toInt(),
                otherSize = (resources.displayMetrics.density * 8).toInt()
            )
        )
        popularAdapter = LiveTvItemAdapter(mutableListOf())
        binding.rlvPopular.adapter = popularAdapter
        binding.rlvPopular.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvPopular.setItemDecoration(
            HorizontalItemDecoration(
                topBottom = (resources.displayMetrics.density * 14).toInt(),
                otherSize = (resources.displayMetrics.density * 8).toInt()
            )
        )
    }

    /**
     * Stores the bean for later URL refreshes, fills the name, category and both channel rows,
     * hiding a row whose list is null or empty, then stamps every video with one fresh expiry so
     * playLive plays straight away instead of refetching.
     */
    private fun initView(detailsBean: LiveTvChannelDetailBean) {
        liveTvChannelDetailBean = detailsBean
        getDpPlayer().setJzVideoListener(jzVideoListener)
        // The live controls of the player: back to the live edge, and the channel switcher where it
        // opens (landscape, see initFullChannel).
        getDpPlayer().findViewById<android.view.View>(R.id.tvGoLive)?.isVisible = true
        // Depends on the orientation at the moment the detail arrives.
        getDpPlayer().findViewById<android.view.View>(R.id.tvMoreChannel)?.isVisible = DeviceUtils.isLand(this)
        binding.tvChannelName.text = detailsBean.name
        binding.tvChannelCategoryName.text =
            String.format(getString(R.string.live_tv_detail_title), detailsBean.categoryName ?: "")
        if (!detailsBean.channels.isNullOrEmpty()) {
            binding.ctNews.isVisible = true
            binding.tvNewsLabelTitle.text = detailsBean.categoryName
            newsAdapter.setList(detailsBean.channels)
        } else {
            binding.ctNews.isVisible = false
        }
        if (!detailsBean.popularChannels.isNullOrEmpty()) {
            binding.ctPopular.isVisible = true
            popularAdapter.setList(detailsBean.popularChannels)
        } else {
            binding.ctPopular.isVisible = false
        }
        val expireTime = createExpireTime()
        detailsBean.videos?.forEach { video ->
            video.expireTime = expireTime
        }
        playLive(detailsBean)
    }

    override fun initListener() {
        binding.llBack.click { finish() }
        binding.ivNewsMore.click { viewModel.openChannel(this) }
        binding.tvMore.click { viewModel.openChannel(this) }
        // Each row opens the detail of the tapped item, read from that row's own adapter data.
        newsAdapter.itemClick { _, _, position ->
            viewModel.openChannelDetail(this, newsAdapter.data[position])
        }
        popularAdapter.itemClick { _, _, position ->
            viewModel.openChannelDetail(this, popularAdapter.data[position])
        }

        // 分享
        binding.imgShare.click {
            ShareFragment.newInstance().show(
                supportFragmentManager,
                cover = viewModel.details?.coverImage,
                title = viewModel.details?.name,
                authorUrl = null,
                catId = viewModel.details?.id,
                dataPlatformType = 8
            )
        }
    }

    /**
     * A null source, from an empty videos list, plays nothing. If this player is the one Jzvd
     * currently tracks, only the URL is swapped, from position 0; otherwise the player is set up
     * anew, passing 0 when its screen is -1.
     */
    private fun doPlayLive(it: LiveTvChannelDetailBean) {
        val source = createSource(it) ?: return
        if (getDpPlayer() == Jzvd.CURRENT_JZVD) {
            getDpPlayer().changeUrl(source, 0L)
        } else {
            val screen = getDpPlayer().screen
            getDpPlayer().setUp(source, if (screen == -1) 0 else screen, JZMediaExo::class.java)
            // The player stays set up but is not started while the activity is not resumed or when
            // a Wi-Fi dialog is shown.
            if (isResumed == false || getDpPlayer().showWifiDialogIfNeeded()) {
                return
            }
            getDpPlayer().startVideo()
        }
    }

    /**
     * For example, with three videos and resolutionIndex 3, the index falls back to 0. An expired
     * entry is refetched only when both the channel id and the resolution are present; otherwise
     * it is played as it stands.
     */
    fun playLive(detailsBean: LiveTvChannelDetailBean) {
        val videos = detailsBean.videos
        if (videos.isNullOrEmpty()) return
        // 无法找到清晰度
        if (videos.size <= resolutionIndex) {
            resolutionIndex = 0
        }
        val video = videos[resolutionIndex]
        if (AndroidHttpConfig.isExpire(video.expireTime) && detailsBean.id != null && video.resolution != null) {
            viewModel.getLiveTVChannelUrl(
                activity = this, detailsBean.id!!, video.resolution!!
            )
        } else {
            doPlayLive(detailsBean)
        }
    }

    /**
     * Does not reset startTime; the channel-switch observer does that right after calling it.
     */
    fun reportLookTime() {
        val lookTime = (System.currentTimeMillis() - startTime) / 1000
        val curChannelId = viewModel.channelId
        val isLand = DeviceUtils.isLand(this)
        val st = if (isLand) 1 else 2
        LogUtils.log("lookTime===tv==onStateStop===lookTime==" + lookTime + "==epId==" + curChannelId + "===isLand==" + isLand + "==st==" + st)
        DataPlatformManager.getInstance().saveFilmOrAdViewingTimeEventDataPlatForm(startTime, null, curChannelId, 6, st, lookTime, viewModel.details?.name)
    }

    /**
     * Each call builds and shows a new window, posted to the player so it is placed after layout,
     * at the player's top end. The selection observer is registered only for the first window, so
     * repeated category updates add no duplicate observers, and it dismisses whichever window
     * fullChannelPopWindow holds at that time.
     */
    private fun initFullChannel(categorysList: MutableList<Channel>?) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (!DeviceUtils.isLand(this)) {
            return
        }
        val liveTVChannelSelectPopWindow = LiveTVChannelSelectPopWindow(
            this,
            categorysList,
        )
        val firstOpen = fullChannelPopWindow == null
        fullChannelPopWindow = liveTVChannelSelectPopWindow
        getDpPlayer().post { liveTVChannelSelectPopWindow.showAtLocation(getDpPlayer(), Gravity.TOP or Gravity.END, 0, 0) }
        if (!firstOpen) return
        // Bound to the activity's lifecycle, so it lasts until the activity is destroyed.
        LiveEventBus.get<SelectChannelEvent>("live_tv_select_channel").observe(this) {
            fullChannelPopWindow?.dismiss()
            // Picking the channel already playing only closes the window.
            if ((it.data.id != null && it.data.id!! == viewModel.channelId)) {
                return@observe
            }
            if (it.data.categoryId == viewModel.details?.categoryId) {
                AnalyticsEvents.LiveTvDetailActivityEvent(14, isSameCategory = 1)
            } else {
                AnalyticsEvents.LiveTvDetailActivityEvent(14, isSameCategory = 0)
            }
            // The current channel's watch segment is reported and a new one started before the
            // view model loads the picked channel.
            reportLookTime()
            startTime = System.currentTimeMillis()
            viewModel.refresh(this, it.data)
            val name = it.data.name
            if (name != null) {
                AnalyticsEvents.LiveTvDetailActivityEvent(13, description = name)
            }
        }
    }

    /**
     * The full-screen switcher's recently watched channels ([FullScreenSelectChannelFragment]) at
     * the side over the player, until one is picked.
     */
    fun showRecentChannels() {
        // An existing panel is reused; otherwise one is added to the decor view at the end side,
        // full height and two fifths of the screen width, e.g. 960 px on a 2400 px wide screen.
        val decor = window.decorView as ViewGroup
        val panel = decor.findViewById(R.id.fl_full_screen_channel) ?: FrameLayout(this).also {
            it.id = R.id.fl_full_screen_channel
            decor.addView(it, FrameLayout.LayoutParams(resources.displayMetrics.widthPixels * 2 / 5, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        }
        val fragment = FullScreenSelectChannelFragment.newInstance(viewModel.channelId, false, viewModel.details?.categoryId ?: 0L)
        // commitNow makes the fragment attached before the observer below is bound to its
        // lifecycle.
        supportFragmentManager.beginTransaction().replace(panel.id, fragment).commitNow()
        // Tied to the fragment, so the observer ends with it; the next selection removes the
        // fragment and its panel.
        LiveEventBus.get<SelectChannelEvent>("live_tv_select_channel").observe(fragment) {
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            decor.removeView(panel)
        }
    }

    private fun createSource(detailsBean: LiveTvChannelDetailBean): JZDataSource? {
        if (detailsBean.videos.isNullOrEmpty()) {
            return null
        }
        // LinkedHashMap keeps the entries in insertion order, which is the order currentUrlIndex
        // counts in.
        val tags = LinkedHashMap<String, String>()
        // The selected resolution's entry is used, falling back to get(0), which exists after the
        // isNullOrEmpty check above. A null videoUrl still throws here.
        val url = (detailsBean.videos?.getOrNull(resolutionIndex) ?: detailsBean.videos?.get(0))?.videoUrl!!
        if (tvBitRates.isNullOrEmpty()) {
            tags.put(getString(R.string.live_tv_detail_auto), url)
        } else {
            // Every track name maps to the same URL; repeated track names collapse into one entry.
            tvBitRates!!.forEach { model ->
                tags[model.trackName] = url
            }
        }
        // The channel name becomes the title and the detail's header parameters go with each
        // request.
        val jzDataSource = JZDataSource(tags, detailsBean.name)
        jzDataSource.currentUrlIndex = resolutionIndex
        jzDataSource.headerMap = detailsBean.headerParameters
        return jzDataSource
    }
}
