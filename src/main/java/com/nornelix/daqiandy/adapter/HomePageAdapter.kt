/*
 * Renders a home page as a vertical stack of cards, where each ClassificationItem's itemType
 * selects a layout from the companion map and a branch in convert. Most card types fill a nested
 * horizontal RecyclerView with a child adapter chosen by the category's type. Clicks go out
 * through HomePageClickListener, analytics calls and activity launches in openContentRedirect or
 * openCategoryRedirect. Binding also keeps state that later calls depend on: coming-soon child
 * adapters for updateComingSoon, the last-bound cricket and soccer adapters for updateCricket and
 * updateSoccer, and ad views and ad beans keyed by adapter position.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.daqiandy.ext.itemChildClick
import com.nornelix.daqiandy.ext.itemClick
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.setOnClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.bean.VideoFeatureBean
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.home.HomeFragment
import com.nornelix.daqiandy.ui.language.FilmLanguageActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVActivity
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.vip.PremiumVipFilmActivity
import com.nornelix.daqiandy.ui.web.VideoExpressActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.ConfigurableVerticalDividerItemDecoration
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.widgets.ads.NativeAdsView
import com.nornelix.daqiandy.widgets.player.Utils
import app.ads.BannerClickHandler
import app.util.DeviceInfo
import com.nornelix.daqiandy.utils.GameUtil
import com.nornelix.base.utils.LogUtils
import source.PageSourceHelper
import app.analytics.AnalyticsEvents
import app.textspan.ImageLoader
import com.nornelix.base.ext.setItemDecoration

class HomePageAdapter : BaseMultiItemQuickAdapter<HomePageAdapter.ClassificationItem, BaseViewHolder>() {
    /**
     * Read when a click happens, not when a card is bound. While it is null, clicks still navigate
     * and log analytics but no callback runs.
     */
    var listener: HomePageClickListener? = null
    var adsListener: HomePageAdsListener? = null
    /**
     * Gets a new entry on each bind of a category whose type is 2. Nothing in this class removes
     * entries, so updateComingSoon may notify adapters that are no longer on screen.
     */
    val comingSoonAdapters: MutableList<ComingSoonClassificationAdapter> = ArrayList()
    /**
     * Holds the ad bean that a platform ad reported in show(), keyed by the holder's adapter
     * position at that moment. A later bind at the same position hands this bean back to the
     * NativeAdsView before it loads.
     */
    var adBeanMap: LinkedHashMap<Int, NativeAdsView.AdsTypeBean?> = LinkedHashMap()
    /**
     * Written on each bind of an itemType 10 card. It maps the adapter position to the
     * NativeAdsView bound there.
     */
    var adsViewMap: LinkedHashMap<Int, NativeAdsView> = LinkedHashMap()

    /**
     * Passed into analytics and page-source building on click. The language branch also compares
     * it with BannerId.TV and BannerId.FILM to pick a page source.
     */
    var channelId: Int = 0

    fun setOnAdsTypeListener(listener: HomePageAdsListener) {
        adsListener = listener
    }

    fun setOnClickTypeListener(listener: HomePageClickListener) {
        this.listener = listener
    }

    /**
     * itemType is fixed at construction and picks both the layout and the convert branch. category
     * carries all the card's data and may be null.
     */
    class ClassificationItem(itemType: Int) : MultiItemEntity {
        override val itemType: Int = itemType
        var category: CategoryBean? = null

        /**
         * True only for itemTypes 2 and 6.
         */
        fun isTwoRow(): Boolean {
            return itemType == 2 || itemType == 6
        }

        //是否显示更多
        fun showMoreButton(): Boolean {
            // convert's list branch uses this for the arrow's visibility. It is false for 5, 6 and
            // 13.
            return itemType != 5 && itemType != 6 && itemType != 13
        }

        /**
         * False only for itemType 4, the image card.
         */
        fun hasHeader(): Boolean {
            return itemType != 4
        }
    }

    /**
     * Every itemType placed in data needs an entry in layoutIds. Registering llClassificationMore
     * makes taps on the header's "more" row reach this adapter's item child click listener.
     */
    init {
        for ((key, value) in layoutIds) {
            addItemType(key, value)
        }
        addChildClickViewIds(R.id.llClassificationMore)
    }

    /**
     * 改变具体某一项卡片更新
     */
    fun updateComingSoon(categoryHomeContent: CategoryHomeContent) {
        // For each tracked coming-soon adapter, finds every row whose redirectId matches. It sends
        // a partial change with a payload map keyed COMING_SOON_LIST, so the child adapter
        // receives the payload and not a plain rebind.
        for (adapter in comingSoonAdapters) {
            val count = adapter.itemCount
            for (i in 0 until count) {
                val item = adapter.getItem(i)
                if (item.redirectId == categoryHomeContent.redirectId) {
                    // Each notify gets its own payload map.
                    val e = LinkedHashMap<String, Any>()
                    e[ComingSoonClassificationAdapter.COMING_SOON_LIST] = true
                    adapter.notifyItemChanged(i, e)
                }
            }
        }
    }

    /**
     * 改变具体某一项卡片更新
     */
    fun updateComingSoon(list: List<CategoryHomeContent>?) {
        // Compares every row with every entry in the list. For example, 3 rows and 2 entries make
        // 6 comparisons per adapter. A row that matches two entries is notified twice, and a null
        // list does nothing.
        for (adapter in comingSoonAdapters) {
            val count = adapter.itemCount
            for (i in 0 until count) {
                val item = adapter.getItem(i)
                list?.forEach {
                    if (item.redirectId == it.redirectId) {
                        val e = LinkedHashMap<String, Any>()
                        e[ComingSoonClassificationAdapter.COMING_SOON_LIST] = true
                        adapter.notifyItemChanged(i, e)
                    }
                }
            }
        }
    }

    /**
     * Returns early on empty data, without a notify.
     */
    public fun removeAdsItems() {
        if (data.size <= 0) return
        // Walks backwards so a removal never shifts an index not yet visited. For types [1, 10,
        // 10], removal runs at 2 and then at 1, leaving [1].
        for (i in data.size - 1 downTo 0) {
            if (data[i].itemType == 10) {
                LogUtils.logVerbose("updateAdsView===$i")
                data.removeAt(i)
            }
        }
        // Sends a full refresh because several rows may have been removed.
        notifyDataSetChanged()
    }

    /**
     * Chooses the branch by itemType: 4 and 7 are the image card, 100 the rank card, 101 and 102
     * the soccer and cricket rows, 10 an ad, 14 the anime schedule, and all others the generic
     * list card.
     */
    override fun convert(holder: BaseViewHolder, item: ClassificationItem) {
        when (item.itemType) {
            4, 7 -> {
                // With no category the holder keeps whatever it showed before and gets no click
                // handler.
                val category = item.category ?: return
                val img = holder.getView<ImageView>(R.id.sdvImg)

                // 设置宽高比
                val itemWidth = category.coverImageWidth
                val itemHeight = category.coverImageHeight
                // The ratio is applied when either dimension is present. For example, width 16 and
                // height 9 give the ratio "16:9", so the image's height follows its measured
                // width.
                if (itemWidth != null || itemHeight != null) {
                    val ratioImageView: ConstraintLayout = holder.getView(R.id.ctl)
                    val constraintSet = ConstraintSet()
                    // Cloning copies the layout's current constraints, so applyTo changes only the
                    // ratio.
                    constraintSet.clone(ratioImageView)
                    // 设置贴图宽高比
                    constraintSet.setDimensionRatio(R.id.sdvImg, "$itemWidth:$itemHeight")
                    constraintSet.applyTo(ratioImageView)
                }

                val coverImage = category.coverImage
                if (coverImage != null) {
                    ImageLoader.load(img, context, coverImage, 10, R.drawable.ic_big_img_empty, 347)
                }
                // On tap, the callback runs first and navigation by the category's redirectType
                // follows. Analytics is logged only for category type 4, with column "0" because
                // the card holds a single image.
                img.setOnClick {
                    listener?.let {
                        it.onItemClick(item.itemType, item.category?.id)
                    }
                    openCategoryRedirect(category, item.itemType, item.category?.id)

                    val type = item.category?.type
                    if (type != null && type == 4) {
                        AnalyticsEvents.logGroupDetailClick(channelId, "${holder.absoluteAdapterPosition}-0", type)
                    }
                }
            }
            100 -> {
                // The rank card only reports the tap to the listener and starts no activity
                // itself.
                holder.getView<ConstraintLayout>(R.id.ct_rank).setOnClick {
                    listener?.let {
                        it.onItemClick(item.itemType, item.category?.id)
                    }
                }
            }
            102 -> {
                holder.setText(R.id.tvLabelTitle, item.category?.name)
                val recyclerView = holder.getView<RecyclerView>(R.id.rvClassification)
                // Each bind overwrites the field, so updateCricket always acts on the most
                // recently bound cricket row.
                cricketAdapter = HomeCricketAdapter(item.category?.crickets?.toMutableList())
                val leftRightSpace = Utils.dp2px(12f).toInt()
                val itemSpace = Utils.dp2px(6f).toInt()
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.setItemDecoration(HorizontalItemDecoration(leftRightSpace, itemSpace))
                recyclerView.adapter = cricketAdapter

                // The second argument is 1 for cricket here and 0 for soccer below. The first
                // argument is 0 at bind time and 1 on an item tap.
                AnalyticsEvents.logScheduleHomeEvent(0, 1)
                // Taps on child views inside a match card go to this adapter's own
                // OnItemClickListener, which receives the inner adapter and the inner position.
                cricketAdapter?.itemChildClick {
                        baseQuickAdapter, view, i ->
                    getOnItemClickListener()?.onItemClick(baseQuickAdapter, view, i)
                }

                cricketAdapter?.itemClick { adapter, view, position ->
                    AnalyticsEvents.logScheduleHomeEvent(1, 1)
                    // The match is looked up by the tapped position, and its id opens the cricket
                    // detail screen.
                    val matchBean = cricketAdapter?.data?.get(position)
                    matchBean?.let {
                        CricketContentActivity.start(context, it.id)
                    }
                }
            }
            101 -> {
                holder.setText(R.id.tvLabelTitle, item.category?.name)
                val recyclerView = holder.getView<RecyclerView>(R.id.rvClassification)
                // Like the cricket row, each bind replaces soccerAdapter, so updateSoccer targets
                // the latest bound soccer row.
                soccerAdapter = HomeSoccerAdapter(item.category?.soccers?.toMutableList())
                val leftRightSpace = Utils.dp2px(12f).toInt()  // 左右边距
                val itemSpace = Utils.dp2px(6f).toInt()    // item 之间的间距
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.setItemDecoration(HorizontalItemDecoration(leftRightSpace, itemSpace))
                recyclerView.adapter = soccerAdapter

                soccerAdapter?.itemChildClick{
                        adapter, view, position ->
                    getOnItemClickListener()?.onItemClick(adapter, view, position)
                }
                AnalyticsEvents.logScheduleHomeEvent(0, 0)

                soccerAdapter?.itemClick { adapter, view, position ->
                    val matchBean = soccerAdapter?.data?.get(position)
                    matchBean?.let {
                        AnalyticsEvents.logScheduleHomeEvent(1, 0)
                        // matchId must be non-null here or the `!!` throws. A null status falls
                        // back to 0.
                        SportLiveTVActivity.start(context, it.matchId!!, 2, it.status ?: 0)
                    }
                }
            }
            10 -> {
                val ads = holder.getView<NativeAdsView>(R.id.adsView)
                // The position comes from absoluteAdapterPosition, so it matches the keys used by
                // adBeanMap.
                adsViewMap[holder.absoluteAdapterPosition] = ads
                // With no ownerAds, a platform ad loads from adsPlacementID; without a placement
                // ID the view is left unchanged. When ownerAds is present, that content is shown
                // directly.
                if (item.category?.ownerAds == null) {
                    val adsPlacementID = item.category?.adsPlacementID
                    if (adsPlacementID != null) {
                        // Hands back the bean cached by an earlier show() at this position, before
                        // addAdsView runs.
                        adBeanMap[holder.absoluteAdapterPosition]?.let {
                            ads.adBean = it
                        }
                        ads.addAdsView(context, adsPlacementID, 0f)
                        // close() acts only when the position is at least 1 and data is not empty,
                        // so a holder reporting NO_POSITION (-1) or 0 removes nothing. After
                        // removing, it refreshes the rows from the position onward so they rebind.
                        ads.setOnAdsNativeListener(object : NativeAdsView.OnAdsNativeListener {
                            override fun close() {
                                LogUtils.logVerbose("close===${holder.absoluteAdapterPosition}  data==${data.size}")
                                val position = holder.absoluteAdapterPosition
                                if (position >= 1 && data.size > 0) {
                                    data.removeAt(position - 1)
                                    notifyItemRemoved(position)
                                    LogUtils.logVerbose("close===${holder.absoluteAdapterPosition}  data==${data.size}")
                                    notifyItemRangeChanged(position, data.size - position + 1)
                                }
                            }

                            // Caches the bean that is now showing under the current position, then
                            // pauses the view.
                            override fun show() {
                                adBeanMap[holder.absoluteAdapterPosition] = ads.adBean
                                ads.pause()
                            }
                        })
                    }
                } else {
                    // A video URL is preferred and the image URL is the fallback. The image URL is
                    // also passed separately as the last argument.
                    val url = item.category!!.ownerAds?.videoUrl ?: item.category!!.ownerAds?.imageUrl

                    ads.setOwnAdsContent(url, item.category?.adsWidth, item.category?.adsHeight, item.category!!.ownerAds?.imageUrl)
                    // On tap, BannerClickHandler handles the banner navigation first, then
                    // adsListener is told.
                    ads.setOnAdsListener(object : NativeAdsView.OnAdsListener {
                        override fun click() {
                            BannerClickHandler.handleBannerClick(context, item.category!!.ownerAds)
                            adsListener?.let {
                                it.click(item.category!!.ownerAds)
                            }
                        }
                    })
                    // onAdsBind runs on every bind of an owner ad, including rebinds after
                    // scrolling.
                    adsListener?.let {
                        it.onAdsBind(item.category!!.ownerAds)
                    }
                }
            }
            // The anime schedule card hides the header's "more" arrow and disables its row, so the
            // header is not tappable.
            14 -> {
                holder.setText(R.id.tvLabelTitle, item.category?.name)
                holder.setVisible(R.id.ivClassificationMore, false)
                holder.getView<LinearLayout>(R.id.llClassificationMore).isEnabled = false

                val rvClassificationDate = holder.getView<RecyclerView>(R.id.rvClassificationDate)
                val rvClassification = holder.getView<RecyclerView>(R.id.rvClassification)

                rvClassificationDate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rvClassificationDate.setItemDecoration(ConfigurableVerticalDividerItemDecoration(context, 32f, 1f, context.getColor(R.color.color_48484F), false, 12f))

                rvClassification.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val leftRightSpace = Utils.dp2px(12f).toInt()  // 左右边距
                val itemSpace = Utils.dp2px(3f).toInt()    // item 之间的间距
                rvClassification.setItemDecoration(HorizontalItemDecoration(leftRightSpace, itemSpace))

                // The keys of contentsMap are the date labels, listed in the map's own key order.
                // Each key maps to that date's entries.
                val contentsMap = item.category?.contentsMap
                val keys = contentsMap?.keys?.toMutableList()
                val timeAdapter = AnimeClassificationDateAdapter(context, keys)
                rvClassificationDate.adapter = timeAdapter

                // The first date key's list is shown at first. An empty key list shows no entries.
                val animeList = contentsMap?.get(keys?.firstOrNull())
                val animeAdapter = AnimeClassificationAdapter(context, animeList?.toMutableList())
                rvClassification.adapter = animeAdapter

                // Tapping a date marks it selected and swaps in that date's list. A key with no
                // list sets a null list.
                timeAdapter.itemClick { adapter, view, position ->
                    timeAdapter.selectPosition(position)
                    // The cast holds because the date adapter was built from the map's keys.
                    val keyStr = timeAdapter.data[position] as String
                    val animeList = contentsMap?.get(keyStr)
                    animeAdapter.setList(animeList?.toMutableList())
                }

                animeAdapter.itemClick { adapter, view, position ->
                    val content = animeAdapter.data[position] as CategoryHomeContent
                    // Only redirectType 2 passes the content's redirectId to the listener as the
                    // extra argument. Every other value, including null, omits it.
                    if (content.redirectType == null || content.redirectType != 2) {
                        listener?.let {
                            it.onItemClick(item.itemType, item.category?.id)
                        }
                    } else {
                        listener?.let {
                            it.onItemClick(item.itemType, item.category?.id, content.redirectId)
                        }
                    }
                    // Reports 2 with the redirectId on an item tap. The bind below reports 1.
                    AnalyticsEvents.reportAnimeSchedule(2, content.redirectId)
                    // This card passes the category id as the page-source id, while the list cards
                    // below pass the itemType.
                    openContentRedirect(content, item.category?.id)
                }

                AnalyticsEvents.reportAnimeSchedule(1)
            }
            else -> {
                holder.setText(R.id.tvLabelTitle, item.category?.name)
                holder.setVisible(R.id.ivClassificationMore, item.itemType != 5 && item.itemType != 6 && item.itemType != 13)
                // The row is disabled only for types 5 and 6. Type 13 hides the arrow but leaves
                // the row tappable.
                holder.getView<LinearLayout>(R.id.llClassificationMore).isEnabled = item.itemType != 5 && item.itemType != 6

                holder.setVisible(R.id.ivClassificationMore, item.showMoreButton())

                val recyclerView = holder.getView<RecyclerView>(R.id.rvClassification)

                val list = item.category?.contents?.toMutableList()

                val type = item.category?.type

                var adapter: BaseQuickAdapter<*, *>? = null
                // The child adapter is picked by the category's type, not by the outer itemType.
                // Any unlisted or null type falls to NormalClassificationAdapter.
                when (type) { // 即将上映
                    2 -> {
                        adapter = context?.let { ComingSoonClassificationAdapter(it, list) }
                    }
                    3 -> {
                        adapter = BigImgClassificationAdapter(list, HomeFragment::class.java.simpleName)
                    }
                    5 -> {
                        // A safe cast, so if children is not a MutableList the adapter gets null.
                        adapter = HomeFilmTypeAdapter(item.category?.children as? MutableList<VideoFeatureBean>)
                    }
                    6 ->{
                        adapter = FilmStarHomeClassificationAdapter(list)
                    }
                    8 -> {
                        adapter = UseLikeClassificationAdapter(item.category?.userLike?.toMutableList())
                    }
                    9 -> {
                        adapter = LanguageClassificationAdapter(item.category?.languages?.toMutableList())
                    }
                    //会员影视
                    11 ->{
                        adapter = HomePremiumFilmAdapter(item.category?.premiumFilmList?.toMutableList())
                    }
                    12 -> {
                        val shortList: MutableList<CategoryHomeContent>?
                        val count = item.category?.count
                        if (count != null) {
                            val shortListMut = mutableListOf<CategoryHomeContent>()
                            var i = 0
                            list?.forEach {
                                if (i < count) {
                                    shortListMut.add(it)
                                    i++
                                }
                            }
                            shortList = shortListMut
                        }else{
                            shortList = list
                        }
                        adapter = ShortPlayAdapter(shortList)

                    }
                    // 在线电影
                    13 -> {
                        adapter = OnlineMovieAdapter(list, pageSource = HomeFragment::class.java.simpleName)
                    }
                    else -> {
                        adapter = NormalClassificationAdapter(list, vipFilmTimerName = HomeFragment::class.java.simpleName)
                    }
                }

                // item 左右边距
                val leftRightSpace = if (type != 5 && type != 6) {
                    Utils.dp2px(12f).toInt()
                } else  {
                    Utils.dp2px(14f).toInt()
                }
                // item 之间的间距
                val itemSpace = if (type != 6) Utils.dp2px(3f).toInt() else Utils.dp2px(4f).toInt()
                // Type 12 scrolls vertically with no horizontal decoration. All other types use a
                // horizontal list with edge and gap spacing.
                if (type != 12) {
                    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.setItemDecoration(HorizontalItemDecoration(leftRightSpace, itemSpace))
                } else {
                    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
                recyclerView.adapter = adapter

                // item 点击事件
                adapter?.itemClick { adp, _, position ->
                    // One branch per item type (a when, not a chain of elvis lets, which the compiler
                    // infers slowly).
                    when (val data = adp.data[position]) {
                    is CategoryHomeContent -> {
                        // As in the anime card, only redirectType 2 passes redirectId as the
                        // listener's extra.
                        if (data.redirectType == null || data.redirectType != 2) {
                            listener?.let {
                                it.onItemClick(item.itemType, item.category?.id)
                            }
                        } else {
                            listener?.let {
                                it.onItemClick(item.itemType, item.category?.id, data.redirectId)
                            }
                        }
                        // Only itemType 13 also reports the tapped video.
                        if (item.itemType == 13) {
                            AnalyticsEvents.reportMostOnlineVideo(data.redirectId)
                        }
                        // The itemType is passed as the page-source id.
                        openContentRedirect(data, item.itemType.toLong())
                    }
                    is VideoFeatureBean -> {
                        VideoFeatureActivity.start(context, data.id)
                        listener?.let {
                            it.onItemClick(item.itemType, data.id)
                        }
                    }
                    is UserLikeBean -> {
                        // movieType 4 opens the short-video player and logs a short-show event.
                        // Any other value, including null, opens film detail.
                        if (data.movieType == null || data.movieType != 4) {
                            val pageSource = PageSourceHelper.buildPageSource(channelId, item.itemType.toLong())
                            FilmDetailActivity.open(context, data.id, homeOpen = 0)
                        }else {
                            AnalyticsEvents.reportShortShowEvent(0, data.id)
                            ShortVideoPlayActivity.start(context, data.id)
                        }
                    }
                    is FilmLanguageBean -> {
                        // Page source defaults to 5, becomes 1 on the TV channel and 2 on the film
                        // channel. The tapped position is passed along with it.
                        var pageSource= 5
                        if (channelId == BannerId.TV.value) {
                            pageSource = 1
                        } else if (channelId == BannerId.FILM.value) {
                            pageSource = 2
                        }
                        FilmLanguageActivity.start(context, position, pageSource)
                        AnalyticsEvents.reportHomeFeaturedGroup(1, data.name)
                    }
                    is PremiumFilmBean -> {
                        listener?.let {
                            it.onItemClick(item.itemType, item.category?.id)
                        }
                        AnalyticsEvents.logHomeHomePremium(2, data.title)
                        if (data.movieType == null || data.movieType != 4) {
                            val pageSource = PageSourceHelper.buildPageSource(channelId, item.itemType.toLong())
                            FilmDetailActivity.open(context, data.id, homeOpen = 0)
                        }else {
                            AnalyticsEvents.reportShortShowEvent(0, data.id)
                            ShortVideoPlayActivity.start(context, data.id)
                        }
                    }
                    }
                    // Runs after every branch. The second argument reads "row-column", so the 6th
                    // item in row 3 gives "3-5".
                    if (type != null) {
                        AnalyticsEvents.logGroupDetailClick(
                            channelId,
                            "${holder.absoluteAdapterPosition}-$position",
                            type
                        )
                    }
                }
                // The cast holds only when ComingSoonClassificationAdapter was built in the type-2
                // branch. Its child clicks reach the outer listener only for tvItemFilmLibrary.
                if (type == 2) {
                    comingSoonAdapters.add(adapter as ComingSoonClassificationAdapter)
                    adapter.itemChildClick { baseQuickAdapter, view, i ->
                        if (view.id == R.id.tvItemFilmLibrary) {
                            getOnItemClickListener()?.onItemClick(baseQuickAdapter, view, i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches a screen chosen by redirectType 1 to 6. A null item or any other redirectType does
     * nothing.
     */
    private fun openContentRedirect(item: CategoryHomeContent?, id: Long?) {
        val category = item ?: return
        when (category.redirectType) {
            1 -> { // 站内影视详情
                var pageSource: String? = null
                // movieType 4 goes to the short-video player with a short-show event, and anything
                // else opens film detail. Both use redirectId.
                if (category.movieType == null || category.movieType != 4) {
                    pageSource = PageSourceHelper.buildPageSource(channelId, id)
                    FilmDetailActivity.open(context, category.redirectId, homeOpen = 0)
                }else {
                    AnalyticsEvents.reportShortShowEvent(0, category.redirectId)
                    ShortVideoPlayActivity.start(context, category.redirectId)
                }
            }
            2 -> { // 角色专题
                CharacterTopicActivity.start(context, category.redirectId)
            }
            3 -> {
                VideoFeatureActivity.start(context, category.redirectId)
            }

            4 -> {
                // Types 4 and 5 both pass redirectUrl through GameUtil.getUrl. Type 4 opens the
                // in-app web view with the title, and type 5 hands the URL to DeviceInfo.openUrl.
                val url = GameUtil.getUrl(context, category.redirectUrl)
                WebViewActivity.start(context, url, category.title)
            }
            5 -> {
                val url = GameUtil.getUrl(context, category.redirectUrl)
                DeviceInfo.openUrl(context, url)
            }
            6 -> {
                PremiumVipFilmActivity.start(context)
            }
            else -> {

            }
        }
    }

    /**
     * Unlike openContentRedirect, types 1, 2 and 4 read the first entry of contents instead of the
     * category itself. type 7 (the second image card) switches redirect 1 to the short-video
     * player.
     */
    private fun openCategoryRedirect(item: CategoryBean?, type: Int?, id: Long?) {
        val category = item ?: return
        when (category.redirectType) {
            1 -> { // 站内影视详情
                if (type != null && type == 7) {
                    AnalyticsEvents.reportShortShowEvent(0, category.id)
                    ShortVideoPlayActivity.start(context, item.contents?.get(0)?.redirectId)
                } else {
                    var pageSource: String? = null
                    pageSource = PageSourceHelper.buildPageSource(channelId, id)
                    FilmDetailActivity.open(context, item.contents?.get(0)?.redirectId, homeOpen = 0)
                }
            }
            2 -> { // 角色专题
                CharacterTopicActivity.start(context, item.contents?.get(0)?.redirectId)
            }
            3 -> {
                // Redirect 3 uses the category's own id rather than a content entry.
                VideoFeatureActivity.start(context, category.id)
            }
            4 -> {
                WebViewActivity.start(context, item.contents?.get(0)?.redirectUrl, item.contents?.get(0)?.title)
            }
            5 -> {
                // Redirect 5 opens the express screen with the category name, then logs the
                // featured click for this channel.
                VideoExpressActivity.start(context, null, category.name)
                AnalyticsEvents.logFeaturedDailyClick(channelId)
            }

            else -> {

            }
        }
    }

    /**
     * A null or empty list is ignored, so the shown matches stay. Otherwise the list of the last
     * bound cricket row is replaced; if no cricket row was bound, nothing happens.
     */
    public fun updateCricket(add: List<CricketHotMatchBean>?) {
        if (add == null || add.isEmpty()) return
        LogUtils.logVerbose("updateCricket===333")
        cricketAdapter?.setList(add)
    }

    /**
     * A negative index is ignored. Otherwise it sets that match's remind flag and rebinds only
     * that row.
     */
    public fun updateCricket(index: Int, isRemind: Boolean) {
        LogUtils.logVerbose("updateCricket===444")
        if (index < 0) return
        cricketAdapter?.data?.get(index)?.remind = isRemind
        cricketAdapter?.notifyItemChanged(index)
    }

    /**
     * Same rules as updateCricket, applied to the last bound soccer row.
     */
    public fun updateSoccer(add: List<ScheduleBean>?) {
        if (add == null || add.isEmpty()) return
        LogUtils.logVerbose("updateCricket===333")
        soccerAdapter?.setList(add)
    }

    /**
     * A negative index is ignored. Otherwise it sets the remind flag and rebinds that single
     * soccer row.
     */
    public fun updateSoccer(index: Int, isRemind: Boolean) {
        LogUtils.logVerbose("updateCricket===444")
        if (index < 0) return
        soccerAdapter?.data?.get(index)?.remind = isRemind
        soccerAdapter?.notifyItemChanged(index)
    }

    /**
     * Set only in convert's 101 and 102 branches, and null until such a row binds.
     */
    private var cricketAdapter: HomeCricketAdapter? = null
    private var soccerAdapter: HomeSoccerAdapter? = null

    companion object {
        /**
         * Several itemTypes share one layout: most list cards use layout_classifications_list, 4
         * and 7 share the image layout, and 101 and 102 share the soccer layout.
         */
        private val layoutIds = mutableMapOf<Int, Int>(
            1 to R.layout.layout_classifications_list,
            2 to R.layout.layout_classifications_list,
            3 to R.layout.layout_classifications_list,
            4 to R.layout.layout_classifications_img,
            5 to R.layout.layout_classifications_list,
            6 to R.layout.layout_classifications_list,
            7 to R.layout.layout_classifications_img,
            8 to R.layout.layout_classifications_list,
            9 to R.layout.layout_classifications_list,
            10 to R.layout.layout_classifications_ads,
            11 to R.layout.layout_classifications_premium,
            12 to R.layout.layout_classifications_list,
            13 to R.layout.layout_classifications_list,
            14 to R.layout.layout_classifications_annime,
            100 to R.layout.layout_classifications_rank,
            101 to R.layout.layout_classifications_soccer,
            102 to R.layout.layout_classifications_soccer
        )

        /**
         * Returns the map itself, so changes made through it reach the same map init registered
         * from.
         */
        fun getLayoutMap() = this.layoutIds
    }

    public interface HomePageClickListener {
        /**
         * extra defaults to null and carries a redirectId only for redirectType 2 content.
         */
        fun onItemClick(itemType: Int, id: Long?, extra: Long? = null)
    }

    public interface HomePageAdsListener {
        /**
         * onAdsBind fires on each bind of an owner ad, and click fires after BannerClickHandler
         * has run.
         */
        fun onAdsBind(bannerBean: BannerBean?)
        fun click(bannerBean: BannerBean?)
    }


}
