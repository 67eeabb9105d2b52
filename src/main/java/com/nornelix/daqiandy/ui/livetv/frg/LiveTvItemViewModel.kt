/*
 * Backs a live TV tab. It pages through live TV categories from the server and, on a refresh of
 * the id-0 list, inserts local pseudo-categories (history, favourites and optional cricket and
 * football) near the top. It also loads the extra sections shown beside them: favourite or watched
 * channels, hot cricket matches, category channels and schedules, plus banner and ad requests.
 * init must run first, because it stores the lifecycle owner that every launch call uses and the
 * id that refresh, loadMore and the section loads read. Results leave through MutableLiveData
 * fields, while paging state lives in page, isRefresh and the loading flag. The suspend fetch
 * methods only build request data and hand the repository result back unhandled.
 */
package com.nornelix.daqiandy.ui.livetv.frg

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.exption.HandleException
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.LiveTvCategory
import com.nornelix.daqiandy.bean.LiveTvSportSwitchBean
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.requestBody.LiveTvAttentionBody
import com.nornelix.daqiandy.requestBody.LiveTvWatchHistoryBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.ui.channel.ChannelActivity
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.ui.livetv.LiveTvRepository
import com.nornelix.daqiandy.ui.livetvdetail.LiveTvDetailActivity
import com.nornelix.daqiandy.ui.sportcircket.SportCricketRepository
import com.nornelix.daqiandy.ui.sports.SportsRepository
import com.nornelix.daqiandy.commonrepository.AdsRepository
import app.analytics.AnalyticsEvents
import app.util.CalendarHelper
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.base.ResState
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper
import java.util.concurrent.atomic.AtomicBoolean

class LiveTvItemViewModel : BaseViewModel() {
    /**
     * Public, unlike the other repositories, so callers can reach it directly; like them it is
     * created on first use.
     */
    val liveTvRepository by lazy {
        LiveTvRepository()
    }

    private val bannerRepository by lazy {
        HomepageRepository()
    }

    private val adsRepository by lazy {
        AdsRepository()
    }

    private val cricketRepository by lazy {
        SportCricketRepository()
    }

    private val sportsRepository by lazy {
        SportsRepository()
    }

    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException, so every
     * launch below depends on init having run.
     */
    lateinit var mViewLifecycleOwner: LifecycleOwner

    /**
     * Keyed by STATE_REFRESH or STATE_MORE, holding true when the matching request succeeded and
     * false when it failed; a new map is built for each getVideoCategoryList call.
     */
    var stateLiveData: MutableLiveData<HashMap<String, Boolean>> = MutableLiveData()
    var hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Receives the full categories list after a refresh, while liveTvCategoryRefreshLiveData
     * receives only the rows appended by a load-more page.
     */
    var liveTvCategoryLiveData = MutableLiveData<List<LiveTvCategory>>()
    var liveTvCategoryRefreshLiveData = MutableLiveData<List<LiveTvCategory>>()
    /**
     * Posted as this same instance, so observers hold the list that later refreshes clear and
     * refill.
     */
    var categories: MutableList<LiveTvCategory> = mutableListOf()

    /**
     * Starts at 1. loadMore increments it before requesting, and a failed or empty load-more
     * decrements it, so it then points back at the last page that returned data.
     */
    var page = 1
    var pageSize = 99
    var isRefresh = true

    /**
     * 推荐
     */
    var channelsLiveData = MutableLiveData<List<Channel>?>()

    /**
     * Cached position of the cricket pseudo-category (id 10003), -1 until found.
     */
    var cricketIndex: Int = -1

    var cricketMatchesLiveData = MutableLiveData<List<CricketHotMatchBean>?>()

    /**
     * 分类频道
     */
    var categoriesId = 0L
    /**
     * Buffer for loadCategoryChannels, replaced wholesale on each successful load.
     */
    var channelList: MutableList<Channel> = mutableListOf()

    var categoryChannelsLiveData = MutableLiveData<List<Channel>?>()

    var completeLiveData = MutableLiveData<Boolean>()

    var scheduleLiveData: MutableLiveData<List<ScheduleBean>?> = MutableLiveData()

    /**
     * Set true when getVideoCategoryList starts and false in its last launch lambda. refresh,
     * loadMore and getVideoCategoryList return early while it is set, so only one category request
     * runs at a time and page is not changed mid-request.
     */
    var loading = AtomicBoolean(false)

    /**
     * Cached position of the football pseudo-category (id 10004), -1 until found.
     */
    var footballIndices: Int = -1
    /**
     * A found index is returned on later calls without looking at data again, while -1 is not
     * kept, so a miss is searched again next time. E.g. [A, History, Favourite, Football, Cricket,
     * B] yields 3 now and for every later call.
     */
    fun getIndexForFootball(data: List<LiveTvCategory>): Int {
        if (footballIndices >= 0) {
            return footballIndices
        }
        footballIndices = data.indexOfFirst { it.id == 10004L }
        return footballIndices
    }

    /**
     * Same caching as getIndexForFootball, but for id 10003.
     */
    fun getCricketIndex(data: List<LiveTvCategory>): Int {
        if (cricketIndex >= 0) {
            return cricketIndex
        }
        cricketIndex = data.indexOfFirst { it.id == 10003L }
        return cricketIndex
    }

    companion object {
        /**
         * Shared by every instance through the companion. Only requests made with id 0 write to
         * it: a refresh clears and refills it, and a load-more appends to it. It holds only the
         * server rows, without the inserted pseudo-categories.
         */
        var liveTvCategoryListCache: MutableList<LiveTvCategory> = mutableListOf()
    }

    /**
     * Stores the owner and id, then requests with whatever page and isRefresh currently hold,
     * which are 1 and true on a new instance.
     */
    fun init(viewLifecycleOwner: LifecycleOwner, context: Context, ids: Long) {
        this.mViewLifecycleOwner = viewLifecycleOwner
        categoriesId = ids
        getVideoCategoryList(context, ids)
    }

    /**
     * Increments page before requesting so the next page is fetched; the request decrements it
     * again on error or an empty page.
     */
    fun loadMore(context: Context) {
        if (loading.get()) {
            return
        }
        isRefresh = false
        page++
        getVideoCategoryList(context, categoriesId)
    }

    /**
     * Resets to page 1 and marks the request as a refresh, so the result replaces categories
     * instead of appending to it.
     */
    fun refresh(context: Context) {
        if (loading.get()) {
            return
        }
        isRefresh = true
        page = 1
        getVideoCategoryList(context, categoriesId)
    }

    /**
     * Opens ChannelActivity only when the category has an id, passing an empty title when name is
     * null; analytics event type 2 is logged only when a name exists.
     */
    fun onCategoryClick(context: Context, liveTvCategory: LiveTvCategory) {
        liveTvCategory.id?.let {
            ChannelActivity.start(context, it.toLong(), liveTvCategory.name ?: "")
        }

        liveTvCategory.name?.let {
            AnalyticsEvents.logHomeLiveTvEvent(2, it, null, null)
        }
    }

    /**
     * position must be a valid index into data. Opens the detail screen when the channel has an id
     * and logs event type 3 with the channel name when one exists.
     */
    fun onChannelClick(context: Context, data: List<Channel>, position: Int) {
        data[position].id?.let {
            LiveTvDetailActivity.open(context, it.toLong())
        }

        data[position].name?.let {
            AnalyticsEvents.logHomeLiveTvEvent(3, null, it, null)
        }
    }

    /**
     * Reports the banner id with autoplay type 2 when autoPlay is true and 1 otherwise; nothing is
     * reported for a null bean or id.
     */
    fun onBannerClick(bean: BannerBean?, autoPlay: Boolean) {
        bean?.id?.let { trackCategoryClick(it.toLong(), if (autoPlay) 2 else 1) }
    }

    /**
     * Location id shared by fetchBanner and fetchAds.
     */
    private fun getLocationId(): Int {
        return 1016
    }

    private fun trackCategoryClick(categoryId: Long, autoplayType: Int = 1) {
        DataPlatformManager.getInstance().reportBannerClick(categoryId, autoplayType)
    }

    /**
     * Requests one page of categories for language id ids, using page, pageSize and isRefresh as
     * the caller left them, and returns at once if a request is already running.
     */
    fun getVideoCategoryList(context: Context, ids: Long) {
        if (loading.get()) {
            return
        }
        loading.set(true)
        // Filled by the success or error branches and posted to stateLiveData in the last lambda,
        // after loading is cleared.
        val map: HashMap<String, Boolean> = HashMap()
        launch(mViewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["clientType"] = 1.toString()
            param["languageId"] = ids.toString()
            param["packageName"] = AppInfoUtils.getPackageName(context)
            param["page"] = page.toString()
            param["size"] = pageSize.toString()

            // The privacy lock mode is always sent. rating and secure are added only when their
            // sources return non-null, converted to whole numbers.
            param["mode"] = User.getUserPrivacyLockStatus().toString()
            User.getUserPrivacyRating()?.let {
                param["rating"] = it.toInt().toString()

            }
            PhoneDataFeatureManager.getInstance().getSecureMode()?.let {
                param["secure"] = it.toInt().toString()
            }
            param["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getContext()).toString()

            when (val result = liveTvRepository.getLiveTVCategory(param)) {
                is ResState.Success -> {
                    // Empty or missing rows skip all list changes; the page rollback below handles
                    // that case.
                    if (!result.data?.rows.isNullOrEmpty()) {
                        // Load-more path: new rows go to categories and, for id 0, to the shared
                        // cache; only the new rows are posted, to liveTvCategoryRefreshLiveData.
                        if (!isRefresh) {
                            if (ids==0L){
                                liveTvCategoryListCache.addAll(result.data?.rows as MutableList<LiveTvCategory>)
                            }
                            categories.addAll(result.data?.rows as MutableList<LiveTvCategory>)
                            liveTvCategoryRefreshLiveData.postValue(result.data?.rows)

                        } else {

                            // Refresh path: categories is rebuilt from the server rows.
                            // Pseudo-categories are added only for id 0, and the full list is
                            // posted either way.
                            categories.clear()
                            categories.addAll(result.data?.rows as MutableList<LiveTvCategory> )
                                if (ids==0L){
                                    liveTvCategoryListCache.clear()
                                    liveTvCategoryListCache.addAll(result.data?.rows as MutableList<LiveTvCategory>)
                            LogUtils.logVerbose("mViewLifecycleOwner=====getLiveTVCategory===")
                            //history
                            if (isLogin()) {
                                // categories was just filled with non-empty rows, so index is
                                // always 1 here and every pseudo-category lands right after the
                                // first server row.
                                val index =
                                    if (categories.size >= 1) {
                                        1
                                    } else {
                                        0
                                    }

                                var liveTvSportSwitchBean:LiveTvSportSwitchBean?= null
                                // The sport switch config holds JSON. When the config or its value
                                // is missing, liveTvSportSwitchBean stays null and neither sport
                                // entry is added.
                                var setting= AppConfig.getLiveTvSportSwitch()
                                if (setting!=null){
                                    var value=setting.value
                                    if (value!=null){
                                        liveTvSportSwitchBean= Gson().fromJson(value, LiveTvSportSwitchBean::class.java)
                                    }
                                }

                                    if (liveTvSportSwitchBean?.cricket == true ) {
                                        val cricketText = context.getString(R.string.live_tv_cricket_title)
                                        val cricket =
                                            LiveTvCategory(null, 10003L, cricketText, false, null, null)
                                        // Each later add at the same index pushes earlier inserts
                                        // right, so the final order is the reverse of the insert
                                        // order. With rows [A, B] and both switches on, the list
                                        // ends as [A, History, Favourite, Football, Cricket, B].
                                        categories.add(index, cricket)
                                    }
                                    if (liveTvSportSwitchBean?.soccer == true) {
                                        val cricketText = context.getString(R.string.footbal_live)
                                        val cricket =
                                            LiveTvCategory(null, 10004L, cricketText, false, null, null)
                                        categories.add(index, cricket)
                                    }



                                val favouriteChannelCategory =
                                    LiveTvCategory(
                                        null, 1002L,
                                        context.getString(R.string.live_tv_attention_title), false, null, null
                                    )
                                categories.add(index, favouriteChannelCategory)
                                val HistoryChannelCategory =
                                    LiveTvCategory(
                                        null, 1001L,
                                        context.getString(R.string.live_tv_history_title), false, null, null
                                    )
                                // Added last, so it sits first after the first server row; for a
                                // logged-in user it carries no channels.
                                categories.add(index, HistoryChannelCategory)
                            } else {
                                // Guest branch builds the same entries in the same order; only the
                                // history entry differs.
                                val index =
                                    if (categories.size >= 1) {
                                        1
                                    } else {
                                        0
                                    }

                                var liveTvSportSwitchBean:LiveTvSportSwitchBean?= null
                                var setting= AppConfig.getLiveTvSportSwitch()
                                if (setting!=null){
                                    var value=setting.value
                                    if (value!=null){
                                        liveTvSportSwitchBean= Gson().fromJson(value, LiveTvSportSwitchBean::class.java)
                                    }
                                }

                                if (liveTvSportSwitchBean?.cricket == true) {
                                    val cricketText = context.getString(R.string.live_tv_cricket_title)
                                    val cricket =
                                        LiveTvCategory(null, 10003L, cricketText, false, null, null)
                                    categories.add(index, cricket)
                                }
                                if (liveTvSportSwitchBean?.soccer == true) {
                                    val cricketText = context.getString(R.string.footbal_live)
                                    val cricket =
                                        LiveTvCategory(null, 10004L, cricketText, false, null, null)
                                    categories.add(index, cricket)
                                }



                                val favouriteChannelCategory =
                                    LiveTvCategory(
                                        null, 1002L,
                                        context.getString(R.string.live_tv_attention_title), false, null, null
                                    )
                                categories.add(index, favouriteChannelCategory)
                                // Guest history comes from the local Room table instead of the
                                // server.
                                val historyList =
                                    AppDatabase.getInstance(context).liveTvHistoryDao().queryList()
                                val HistoryChannelCategory =
                                    LiveTvCategory(
                                        null, 1001L,
                                        context.getString(R.string.live_tv_history_title), false, null, null
                                    )

                                // Fills the history entry's channels from the local rows before it
                                // is inserted.
                                HistoryChannelCategory.getChannelList(historyList)
                                categories.add(index, HistoryChannelCategory)

                            }

                            }

                            // Posts the same categories instance that later refreshes clear and
                            // refill.
                            liveTvCategoryLiveData.postValue(categories)
                        }
                    }

                    // An empty load-more page undoes the page increment, so the next loadMore asks
                    // for the same page again.
                    if (result.data?.rows.isNullOrEmpty()) {
                        if (!isRefresh) {
                            page--
                        }
                    }

                    // A successful response marks the state true even when it had no rows.
                    if (isRefresh) {
                        map["STATE_REFRESH"] = true
                    } else {
                        map["STATE_MORE"] = true
                    }
                    hasMoreLiveData.postValue((result.data?.pages ?: 0) <= (result.data?.page ?: 0))
                }
                is ResState.Error -> {
                    // Repository error: the message is toasted, a load-more increment is undone
                    // and the matching state is marked false.
                    toastStr.postValue(result.exception.msg)
                    if (!isRefresh) {
                        page--
                        map["STATE_MORE"] = false
                    } else {
                        map["STATE_REFRESH"] = false
                    }
                }
            }
        }, {
            // Same handling for a failure passed to the launch error lambda.
            toastStr.postValue(it.msg)
            if (!isRefresh) {
                page--
                map["STATE_MORE"] = false
            } else {
                map["STATE_REFRESH"] = false
            }
        }, {
            // loading is already false by the time observers receive the state map.
            loading.set(false)
            stateLiveData.postValue(map)
        })
    }

    /**
     * Builds the banner request from the shared location id, clientType 1 and the package name.
     */
    suspend fun fetchBanner(): ResState<BannerBean> {
        val locationId = getLocationId()

        // Create the request map
        val map: HashMap<String, String> = HashMap()
        map["clientType"] = 1.toString()
        map["locationId"] = locationId.toString()
        map["packageName"] = AppInfoUtils.getPackageName(DqApplication.getContext())

        // Return the API result
        return bannerRepository.getBanner(map)
    }

    /**
     * Delegates to the repository with no parameters.
     */
    suspend fun fetchLiveChannelList(): ResState<List<Channel>> {
        return liveTvRepository.getLiveChannelList()
    }

    suspend fun fetchAds(): ResState<AdsStateBean> {
        // Premium VIP users get an Error result without any ad request, so callers handle it like
        // a failed ad load.
        if (VipHelper.getInstance().isVipPremium) {
            // VIP active, do not return ads
            return ResState.Error(
                HandleException(500, "")
            )

        }

        val locationId = getLocationId()

        return adsRepository.getAdsState(locationId) as ResState<AdsStateBean>

    }

    /**
     * Returns the hot cricket matches result as is; loadCricketAndReminders consumes it.
     */
    suspend fun fetchCricketMatches(): ResState<List<CricketHotMatchBean>?> {
        return cricketRepository.getCricketHot()
    }

    suspend fun fetchSchedules(): ResState<List<ScheduleBean>> {
        // Passes the fixed argument 2 unchanged to the repository.
        return sportsRepository.getScheduleList(2)
    }

    /**
     * Only the id-0 instance loads anything. Guests get null, and logged-in users get the
     * favourites list from fetchChannelLists, with any non-success also posting null. This shares
     * channelsLiveData with loadHistoryCategory, so observers see whichever posts last.
     */
    fun loadRecommendedChannels(context: Context) {
        launch(mViewLifecycleOwner, {

            if (categoriesId == 0L) {
            LogUtils.logVerbose("mViewLifecycleOwner=====updateHistory===")
            if (!isLogin()) {
                channelsLiveData.postValue(null)
            } else {
                when (val result = fetchChannelLists()) {
                    is ResState.Success -> {
                        channelsLiveData.postValue(result.data)
                    }

                    else -> {
                        channelsLiveData.postValue(null)
                    }
                }


            }
            }
        }, {
        }, {
            // Posted from the last launch lambda; loadCricketAndReminders, loadCategoryChannels
            // and loadHistoryCategory post to the same completeLiveData.
            completeLiveData.postValue(true)
        })
    }

    /**
     * Only the id-0 instance requests hot matches. With calendar permission, each match's remind
     * flag is set from whether a calendar event exists for its id; without permission the flags
     * stay as received.
     */
    fun loadCricketAndReminders() {
        launch(mViewLifecycleOwner, {
            if (categoriesId == 0L) {
                when (val result = fetchCricketMatches()) {
                    is ResState.Success -> {
                        if (CalendarHelper.hasCalendarPermissions(DqApplication.getContext()) && result.data != null) {

                            result.data?.let { list ->
                                for (bean in list) {
                                    bean.remind = CalendarHelper.hasEventForMatch(
                                        DqApplication.getContext(), bean.id.toString()
                                    )
                                }
                            }
                        }
                        cricketMatchesLiveData.postValue(result.data)
                    }

                    else -> {
                        // Any non-success result posts null.
                        cricketMatchesLiveData.postValue(null)
                    }
                }
            }
        }, {
        }, {
            completeLiveData.postValue(true)
        })
    }

    /**
     * Builds the favourites request body from the app channel, package name and privacy lock mode.
     */
    suspend fun fetchChannelLists(): ResState<List<Channel>> {
        val mode = User.getUserPrivacyLockStatus()
        val channel: String = AppInfoUtils.getChannel(DqApplication.getContext())
        val packageName: String = AppInfoUtils.getPackageName(DqApplication.getContext())
        val liveTvAttentionBody = LiveTvAttentionBody(channel, packageName, mode)
        return liveTvRepository.getLiveTvAttentionList(liveTvAttentionBody)

    }

    /**
     * Takes the same inputs as fetchChannelLists but requests the server-side watch history;
     * loadHistoryCategory calls it only for logged-in users.
     */
    suspend fun fetchWatchHistory(): ResState<List<Channel>> {
        val channel: String = AppInfoUtils.getChannel(DqApplication.getContext())
        val packageName: String = AppInfoUtils.getPackageName(DqApplication.getContext())
        val mode = User.getUserPrivacyLockStatus()
        val liveTvWatchHistoryBody = LiveTvWatchHistoryBody(channel, packageName, mode)
        return liveTvRepository.getLiveTvWatchHistory1(liveTvWatchHistoryBody)
    }

    /**
     * Loads the channels of one category within the current language id. A null data result posts
     * nothing, and an error only shows a toast.
     */
    fun loadCategoryChannels(categoryId: Long) {
        launch(mViewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getContext())
            param["categoryId"] = categoryId.toString()
            param["channel"] = AppInfoUtils.getChannel(DqApplication.getContext()).toString()
            param["clientType"] = 1.toString()

            param["mode"] = User.getUserPrivacyLockStatus().toString()
            User.getUserPrivacyRating()?.let {
                param["rating"] = it.toInt().toString()
            }

            param["packageName"] = AppInfoUtils.getPackageName(DqApplication.getContext())
            param["languageId"] = categoriesId.toString()

            when (val result = liveTvRepository.getLiveTVChannel(param)) {
                is ResState.Success -> {
                    if (result.data != null) {

                        // channelList is refilled and posted as the same instance, so observers
                        // holding it see it change on the next success.
                        channelList.clear()
                        channelList.addAll(result.data!!)
                        categoryChannelsLiveData.postValue(channelList)
                    }

                }

                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg)

                }
            }

        }, {
        }, {
            completeLiveData.postValue(true)
        })

    }

    /**
     * Only the id-0 instance loads. Logged-in users get the server watch history, and guests get
     * local Room history turned into channels through a temporary history category. Both post to
     * channelsLiveData, which loadRecommendedChannels also posts to.
     */
    fun loadHistoryCategory(context: Context) {


        launch(mViewLifecycleOwner, {
            if (categoriesId == 0L) {
            LogUtils.logVerbose("mViewLifecycleOwner=====updateHistory===")
            if (isLogin()) {
                when (val result = fetchWatchHistory()) {
                    is ResState.Success -> {
                        channelsLiveData.postValue(result.data)
                    }

                    else -> {
                        channelsLiveData.postValue(null)
                    }
                }
            } else {
                val historyList = AppDatabase.getInstance(context).liveTvHistoryDao().queryList()
                val channel = LiveTvCategory(
                    null, 1001L,
                    context.getString(R.string.live_tv_history_title), false, null, null
                )
                channel.getChannelList(historyList)
                // Posts the channels that the temporary category built from the local rows.
                channelsLiveData.postValue(channel.channels)
            }
            }
        }, {
        }, {
            completeLiveData.postValue(true)
        })


    }

    /**
     * Runs for every instance, unlike the other section loads. Remind flags are looked up by each
     * schedule's matchId, and errors are dropped without a toast or completion signal.
     */
    fun loadScheduleList() {

        launch(mViewLifecycleOwner, {
            when (val result = fetchSchedules()) {
                is ResState.Success -> {
                    if (CalendarHelper.hasCalendarPermissions(DqApplication.getContext()) && result.data != null) {
                        result.data?.let { list ->


                            for (bean in list) {
                                bean.remind = CalendarHelper.hasEventForMatch(
                                    DqApplication.getContext(), bean.matchId.toString()
                                )
                            }
                        }
                    }
                    scheduleLiveData.postValue(result.data)
                }

                is ResState.Error -> {}
            }
        }, {
        }, {})


    }


}
