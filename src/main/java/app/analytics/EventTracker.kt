/*
 * Turns screen actions and durations into named analytics events and sends each one to Firebase
 * analytics and to the event server through EventDispatcher. Callers pass an integer action code,
 * or an Activity or Fragment. A `when` or `if` chain picks a fixed event name and a parameter
 * block for it, and a code or screen with no branch sends nothing. Every block runs through
 * `logEvent`, `logEventFirebase` or `logEventServer`; each builds one EventBuilder, lets the block
 * fill it and sends the built Bundle, while `logScreenEventBundle` sends a Bundle the caller
 * already made. The only shared state is three private fields; `appChannel` reaches events only
 * when `initAppChannel` runs, so `setAppChannel` must come before it.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import kotlin.jvm.internal.Ref
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.event.UserRegisterEvent
import com.nornelix.daqiandy.ui.filmdetail.comment.CommentDetailActivity
import com.nornelix.daqiandy.ui.livetvdetail.LiveTvDetailActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleActivity
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.analytics2.getAnalytics
import firebase.FirebaseApp
import com.nornelix.base.utils.AppInfoUtils
import androidx.fragment.app.Fragment
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.livetv.LiveTvFragment
import com.nornelix.daqiandy.ui.livetv.LiveTvNewFragment
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import com.nornelix.daqiandy.ui.sportcircket.SportCricketFragment
import com.nornelix.daqiandy.ui.sports.SportsFragment
import app.analytics.AnalyticsEvents
import com.nornelix.base.utils.LogUtils
import app.analytics2.EventBuilder
import analytics.EventTracker.addBundleParamsWithAppInfo
import tracking.EventDispatcher
import analytics.EventTracker.addBundleParamsWithVersion
import analytics.EventTracker.addCharity
import analytics.EventTracker.addCount
import analytics.EventTracker.addDurationAndPlayCount
import analytics.EventTracker.addDurationLong
import analytics.EventTracker.addDurationMs
import analytics.EventTracker.addDurationSeconds
import analytics.EventTracker.addDurationTicks
import analytics.EventTracker.addEventCode
import analytics.EventTracker.addEventId
import analytics.EventTracker.addEventKey
import analytics.EventTracker.addEventName
import analytics.EventTracker.addEventTag
import analytics.EventTracker.addItemCount
import analytics.EventTracker.addLine
import analytics.EventTracker.addMatchId
import analytics.EventTracker.addNameLabel
import analytics.EventTracker.addNameParam
import analytics.EventTracker.addPageCount
import analytics.EventTracker.addTimeStamp
import analytics.EventTracker.addTypeFlag
import analytics.EventTracker.addTypeRef
import analytics.EventTracker.addTypeRefValue
import analytics.EventTracker.logEventAccept
import analytics.EventTracker.logEventBookmark
import analytics.EventTracker.logEventCancel
import analytics.EventTracker.logEventClose
import analytics.EventTracker.logEventCloseDetail
import analytics.EventTracker.logEventCollapse
import analytics.EventTracker.logEventComment
import analytics.EventTracker.logEventConfirm
import analytics.EventTracker.logEventDecline
import analytics.EventTracker.logEventDismiss
import analytics.EventTracker.logEventEnterPage
import analytics.EventTracker.logEventExpand
import analytics.EventTracker.logEventFinish
import analytics.EventTracker.logEventHide
import analytics.EventTracker.logEventLike
import analytics.EventTracker.logEventLoad
import analytics.EventTracker.logEventOpen
import analytics.EventTracker.logEventOpenDetail
import analytics.EventTracker.logEventPause
import analytics.EventTracker.logEventPin
import analytics.EventTracker.logEventRefresh
import analytics.EventTracker.logEventReject
import analytics.EventTracker.logEventResume
import analytics.EventTracker.logEventRetry
import analytics.EventTracker.logEventRetryLoad
import analytics.EventTracker.logEventSave
import analytics.EventTracker.logEventShare
import analytics.EventTracker.logEventShow
import analytics.EventTracker.logEventSkip
import analytics.EventTracker.logEventStart
import analytics.EventTracker.logEventStop
import analytics.EventTracker.logEventSubscribe
import analytics.EventTracker.logEventSwipe
import analytics.EventTracker.logEventUnbookmark
import analytics.EventTracker.logEventUnpin
import analytics.EventTracker.logEventUnsubscribe
import analytics.EventTracker.logEventUpload
import analytics.EventTracker.logFromEvent
import analytics.EventTracker.logMovieIdEvent
import analytics.EventTracker.logMovieSubtitleEvent
import analytics.EventTracker.logMovieSubtitleTimeEvent
import analytics.EventTracker.logMovieTypeTitle
import analytics.EventTracker.logMovieTypeTitleEntry
import analytics.EventTracker.logMovieTypeTitleItem
import analytics.EventTracker.logMovieTypeTitleRecord
import analytics.EventTracker.logNameEntry
import analytics.EventTracker.logNameEvent
import analytics.EventTracker.logNameValueEvent
import analytics.EventTracker.logNotificationFirebaseEvent
import analytics.EventTracker.logNotificationServerEvent
import analytics.EventTracker.logTypeStringEvent
import analytics.EventTracker.logTypeStringRecord
import app.analytics.AnalyticsEvents.logAppHashes
import app.analytics.AnalyticsEvents.logBundleParams
import app.analytics.AnalyticsEvents.logChannelName
import app.analytics.AnalyticsEvents.logChannelType
import app.analytics.AnalyticsEvents.logCount
import app.analytics.AnalyticsEvents.logCountAlt
import app.analytics.AnalyticsEvents.logDuration
import app.analytics.AnalyticsEvents.logEventId
import app.analytics.AnalyticsEvents.logIndex
import app.analytics.AnalyticsEvents.logMatchIdAlt
import app.analytics.AnalyticsEvents.logName
import app.analytics.AnalyticsEvents.logPageCount
import app.analytics.AnalyticsEvents.logPageCountAlt
import app.analytics.AnalyticsEvents.logSource
import app.analytics.AnalyticsEvents.logSourceAlt
import app.analytics.AnalyticsEvents.logSourcePosition
import app.analytics.AnalyticsEvents.logTypeInteger
import app.analytics.AnalyticsEvents.putFromType
import app.analytics.AnalyticsEvents.putMovieDetails
import app.analytics.AnalyticsEvents.putSport
import app.analytics.AnalyticsEvents.putTypeInteger
import app.analytics.AnalyticsEvents.reportLoginSuccess
import app.analytics.AnalyticsEvents.reportNewUserRegister

/**
 * A Kotlin `object`, so one instance holds the three private fields for the whole process. Some
 * codes share one event name, such as payment-method codes 18 and 19 or sport codes 8 and 9; those
 * events differ only in which parameters they carry, or not at all.
 */
object EventTracker {
    /**
     * Written only by `setPendingSource`, which stores whatever it gets, null included. Being
     * private, it can only be changed through that setter.
     */
    private var cachedChannel: String? = null
    /**
     * Written only by `updateCachedUserId`, which accepts null. It is a nullable Int and is kept
     * apart from the Firebase user id that `recordWatchDuration` sets from a Long.
     */
    private var cachedUserId: Int? = null

    /** 渠道值，作为默认事件参数 app_channel 上报 */
    private var appChannel: String = ""

    // ---------- 首页 TopBar 点击 ----------

    object HomeTopBarType {
        /** 首页 */
        const val Home = 0
        /** 剧集 */
        const val Shows = 1
        /** 电影 */
        const val Movie = 2
        /** 动漫 */
        const val Anime = 3
        /** 微短剧 */
        const val Shorts = 4
        /** 搜索 */
        const val Search = 5
        /**
         * S and E hold 6 and 7. They are the only top-bar codes whose events carry the caller's
         * `name` argument; codes 0 to 5 take the argument but never read it.
         */
        const val S = 6
        const val E = 7
    }

    /**
     * 首页 TopBar 点击事件
     * @param type Home=首页 Shows=剧集 Movie=电影 Anime=动漫 Shorts=微短剧 Search=搜索 S E
     * @param name S、E 类型时上报的名称
     */
    fun logHomeTopBarEvent(type: Int, name: String) = when (type) {
        // Type 2, for example, sends "home_top_bar_click_movie" with `logTopBarMovie`, whose body
        // is empty, so the event has no parameters. Type 8 or -1 reaches `else` and sends nothing.
        // Names are sent exactly as written, and the Shorts name uses "_c_" where its neighbours
        // use "_click_", so reports must match each spelling.
        HomeTopBarType.Home   -> logEvent("home_top_bar_click_home") { logTopBarHome(this) }
        HomeTopBarType.Shows  -> logEvent("home_top_bar_click_shows") { logTopBarShows(this) }
        HomeTopBarType.Movie  -> logEvent("home_top_bar_click_movie") { logTopBarMovie(this) }
        HomeTopBarType.Anime  -> logEvent("home_top_bar_click_anime") { logTopBarAnime(this) }
        HomeTopBarType.Shorts -> logEvent("home_top_bar_c_shorts") { logTopBarShorts(this) }
        HomeTopBarType.Search -> logEvent("home_top_bar_click_search") { logTopBarSearch(this) }
        // `name` is passed on unchanged, empty string included. The parameter key it lands under
        // is decided by `logNameValueEvent` and `logNameEntry` in the other tracker object, not
        // here.
        HomeTopBarType.S -> logEvent("home_top_bar_s") { logNameValueEvent(name, this) }
        HomeTopBarType.E -> logEvent("home_top_bar_e") { logNameEntry(name, this) }
        else -> {}
    }

    // ---------- 播放页广告事件 ----------

    object PlayerAdType {
        /** 广告展示 */
        const val V = 1
        /** 广告点击 */
        const val C = 2
    }

    /**
     * 播放页广告事件
     * @param type V=广告展示 C=广告点击
     */
    fun logPlayerAdEvent(type: Int) = when (type) {
        // Only codes 1 and 2 are mapped. 0, which is the value of an Int left at its default,
        // sends nothing.
        PlayerAdType.V -> logEvent("player_ad_v_ad_stopvideo") { logAdStopView(this) }
        PlayerAdType.C -> logEvent("player_ad_c_ad_stopvideo") { logAdStopClick(this) }
        else -> {}
    }

    // ---------- 赛程筛选事件 ----------

    object ScheduleEventType {
        /** 赛程进入 */
        const val View = 0
        /** 赛事类点击 */
        const val Match = 1
        /** 我的赛程点击 */
        const val Schedule = 2
        /** 提醒按钮点击 */
        const val Remind = 3
    }

    /**
     * Only FOOTBALL is compared by value in `logScheduleHomeEvent`. Any other sport code, not just
     * CRICKET, ends up reported as cricket.
     */
    object ScheduleSportType {
        const val FOOTBALL = 0
        const val CRICKET = 1
    }

    /**
     * 赛程筛选事件。
     * @param eventType View=赛程进入 Match=赛事类 Schedule=我的赛程 Remind=提醒按钮
     * @param sportType FOOTBALL=0，其他值按 cricket 上报
     */
    fun logScheduleHomeEvent(eventType: Int, sportType: Int) {
        // Example: sportType 0 gives "football", while 1, 2 or -1 all give "cricket". The label is
        // worked out once, before the event code is tested, so all four branches share it.
        val sport = if (sportType == ScheduleSportType.FOOTBALL) "football" else "cricket"
        when (eventType) {
            // The View branch wraps the sport label in a `Ref.ObjectRef` holder and hands only
            // that to `putSport`. The other three branches pass the plain label with the builder
            // to helpers here, which each write it under the key "sport". An event code outside 0
            // to 3 sends nothing, whatever the sport.
            ScheduleEventType.View -> logEvent("schedule_home_view") { putSport(Ref.ObjectRef<String>().apply { element = sport }) }
            ScheduleEventType.Match -> logEvent("schedule_home_match_click") { putMatch(sport, this) }
            ScheduleEventType.Schedule -> logEvent("schedule_home_schedule_click") { putSchedule(sport, this) }
            ScheduleEventType.Remind -> logEvent("schedule_home_remind_click") { putRemind(sport, this) }
            else -> {}
        }
    }

    // ---------- 自制影视广告事件 ----------

    object HomemadeVideoAdType {
        /** 移除广告 */
        const val RemoveAd = 1
        /** 视频点击 */
        const val Video = 2
    }

    /**
     * 自制影视广告事件
     * @param type RemoveAd=移除广告 Video=视频点击
     */
    fun logHomemadeVideoAdEvent(type: Int) = when (type) {
        // Both names begin with a capital "H" and are sent as written. Both blocks are empty
        // functions in this object, so neither event carries parameters; codes other than 1 and 2
        // send nothing.
        HomemadeVideoAdType.RemoveAd -> logEvent("Homemade_video_ad_c_removeAd") { logHomemadeRemoveAd(this) }
        HomemadeVideoAdType.Video    -> logEvent("Homemade_video_ad_c_video") { logHomemadeVideoClick(this) }
        else -> {}
    }

    // ---------- 发现页影视分区事件 ----------

    object FindSortType {
        /** Premium */
        const val Premium = 1
        /** Standard */
        const val Standard = 2
    }

    /**
     * 发现页影视分区事件
     * @param type Premium=Premium Standard=Standard
     */
    fun logFindSortEvent(type: Int) = when (type) {
        // As with the homemade-video events, the names keep their leading capital, the blocks add
        // no parameters, and an unmapped code is dropped silently.
        FindSortType.Premium  -> logEvent("Find_sort_c_premium")  { logFindPremium(this) }
        FindSortType.Standard -> logEvent("Find_sort_c_standard") { logFindStandard(this) }
        else -> {}
    }

    /**
     * Always logs "purchase_source", with no code switch. `logPurchaseDetail` writes type,
     * movieName and movieId as string parameters under those same keys. A null movieId therefore
     * arrives as the text "null", and 42L as "42".
     */
    fun logPurchaseSource(type: Int, movieName: String?, movieId: Long?) =
        logEvent("purchase_source") { logPurchaseDetail(type, movieName, movieId, this) }

    // ---------- 会员中心页事件 ----------

    object AccountMainType {
        /** 卡片展示 */
        const val VipCardView = 1
        /** 卡片点击 */
        const val VipCardClick = 2
        /** 卡片订阅点击 */
        const val VipCardSub = 3
        /** 卡片续费点击 */
        const val VipCardRenew = 4
        /** Belogged 弹窗展示 */
        const val BeloggedShow = 5
        /** Belogged 弹窗确认点击 */
        const val BeloggedOk = 6
    }

    /**
     * 会员中心页事件
     * @param type VipCardView=卡片展示 VipCardClick=卡片点击 VipCardSub=订阅点击 VipCardRenew=续费点击 BeloggedShow=弹窗展示 BeloggedOk=弹窗确认
     */
    fun logAccountMainEvent(type: Int) = when (type) {
        // Codes 1 to 6 each map to one event, and all six blocks are empty functions here. The two
        // Belogged codes are in the account-main group but report under "account_popup_" names.
        AccountMainType.VipCardView   -> logEvent("account_main_v_vipcard")         { logAccountVipCard(this) }
        AccountMainType.VipCardClick  -> logEvent("account_main_c_vipcard")         { logAccountVipCardClick(this) }
        AccountMainType.VipCardSub    -> logEvent("account_main_c_vipcard_sub")     { logAccountVipCardSub(this) }
        AccountMainType.VipCardRenew  -> logEvent("account_main_c_vipcard_renew")   { logAccountVipRenew(this) }
        AccountMainType.BeloggedShow  -> logEvent("account_popup_v_belogged")       { stubEvent(this) }
        AccountMainType.BeloggedOk    -> logEvent("account_popup_c_belogged_ok")    { markerEvent(this) }
        else -> {}
    }

    // ---------- Advance 页事件 ----------

    /**
     * Advance 页事件
     * @param type 1=页面展示 2=分享点击
     * @param fromType     分享点击时上报的值
     * @param pageIndex    页面展示时上报的值
     */
    fun logAdvanceMainEvent(type: Int, fromType: Int?,pageIndex: Int?) = when (type) {
        // The page-view code forwards `pageIndex` and the share code forwards `fromType`, so
        // callers may pass null for whichever value their code does not read. Both helpers come
        // from AnalyticsEvents and get the nullable Int unchanged.
        1     -> logEvent("Advance_main_page_appear")  { putFromType(pageIndex) }
        2     -> logEvent("Advance_main_click_share")  { putTypeInteger(fromType) }
        else  -> {}
    }

    // ---------- 详情页/播放页付费墙事件 ----------

    object DetailMainPlayMethodType {
        /** 分享点击 */
        const val Share = 1
        /** 播放页文字解锁点击 */
        const val Record = 2
        /** 整页展示 */
        const val PageView = 0
        /** 播放结束弹窗解锁点击 */
        const val Item = 3
        /** 订阅点击 */
        const val PageView2 = 4
    }

    /**
     * 详情页/播放页付费墙事件
     * @param type Share=分享点击 Record=文字解锁点击 PageView=整页展示 Item=结束弹窗解锁点击 PageView2=订阅点击
     * @param movieType 影片类型
     * @param movieId   影片Id
     */
    fun logDetailMainPlayMethod(type: Int, movieType: String?, movieId: Long?) = when (type) {
        // Every branch passes the code on with movieType and movieId, so the recorded type repeats
        // the branch value; Share, for example, sends 1. Record and Item sit in the detail-page
        // group but report "player_main_" event names. Values run 0 to 4 and are not in
        // declaration order.
        DetailMainPlayMethodType.Share      -> logEvent("detail_main_playmethod_share")       { logMovieTypeTitle(type, movieType, movieId, this) }
        DetailMainPlayMethodType.PageView   -> logEvent("detail_main_playmethod_pageview")   { putMovieDetails(type, movieType, movieId) }
        DetailMainPlayMethodType.Record     -> logEvent("player_main_text_c_unlock")          { logMovieTypeTitleRecord(type, movieType, movieId, this) }
        DetailMainPlayMethodType.PageView2  -> logEvent("detail_main_playmethod_subscribe")   { logMovieTypeTitleEntry(type, movieType, movieId, this) }
        DetailMainPlayMethodType.Item       -> logEvent("player_main_c_end_popup_unlock")     { logMovieTypeTitleItem(type, movieType, movieId, this) }
        else -> {}
    }

    /**
     * Stores the source, null included, in `cachedChannel`. No event is sent.
     */
    fun setPendingSource(source: String?) { cachedChannel = source }

    /**
     * Numbering does not follow declaration order: Premium is 1 and DetailC is 2. Any other value
     * passed to `logHomeHomePremium` sends nothing.
     */
    object HomeHomePremiumType {
        /** 点击图片 */
        const val DetailC = 2
        /** 会员 */
        const val Premium = 1
    }

    /**
     * @param type  Premium=会员 DetailC=点击图片
     * @param detailMovieId 点击图片时上报的值
     */
    fun logHomeHomePremium(type: Int, detailMovieId: String?) = when (type) {
        HomeHomePremiumType.Premium   -> logEvent("home_home_c_premium")        { logHomePremiumClick(this) }
        // `detailMovieId` is a String? here, not a Long as in the other movie events. It goes to
        // `logNameEvent` exactly as the caller formatted it.
        HomeHomePremiumType.DetailC -> logEvent("home_home_c_premium_img")      { logNameEvent(detailMovieId,this) }
        else -> {}
    }

    /**
     * Fixed event name with an empty parameter block. Each call sends one event, so how often it
     * appears depends only on the callers.
     */
    fun logVipIntroPolling() =
        logEvent("VIP_intro_app_sending_polling") { logVipSendingPolling(this) }

    /**
     * Codes start at 0, so an Int left at its default still selects VClickAi and sends
     * "player_main_sub_v_Ai".
     */
    object PlayerMainSubType {
        /** AI字幕展示 */
        const val VClickAi = 0
        /** 切換AI字幕 */
        const val CAiSwitch = 1
        /** AI字幕耗時上報 */
        const val AiSubtitleData = 2
    }

    /**
     * 播放页 AI 字幕事件
     * @param type                  VClickAi=AI字幕展示 CAiSwitch=切換AI字幕 AiSubtitleData=AI字幕耗時上報
     * @param movieId               影视Id
     * @param quickly               CAiSwitch、AiSubtitleData 时上报的值
     * @param duration              AiSubtitleData 时上报的耗時
     */
    fun logPlayerMainSubEvent(
        type: Int,
        movieId: Long?,
        quickly: String?,
        duration: Long?,
    ) = when (type) {
        // Code 0 forwards movieId alone, code 1 adds `quickly`, and code 2 adds both `quickly` and
        // `duration`. All three helpers are in the other tracker object and get the nullable
        // values unchanged.
        PlayerMainSubType.VClickAi      -> logEvent("player_main_sub_v_Ai")    { logMovieIdEvent(movieId, this) }
        PlayerMainSubType.CAiSwitch  -> logEvent("player_main_sub_c_Ai")     { logMovieSubtitleEvent(movieId, quickly,this) }
        PlayerMainSubType.AiSubtitleData->  logEvent("player_main_aisub_time") { logMovieSubtitleTimeEvent(movieId, quickly,
            duration, this) }
        else -> {}
    }

    /**
     * Posts a UserRegisterEvent built with 1 on the LiveEventBus key "app_new_user", then reports
     * a login with the constant 4. That fixed value is used no matter how the user signed in, and
     * `userId` is not passed to either call.
     */
    fun postNewUserRegister(userId: Long) {
        LiveEventBus.get<Any>("app_new_user").post(UserRegisterEvent(1))
        reportLoginSuccess(4)
    }

    /** 将渠道值设为默认事件参数，未取到时先读取渠道 */
    fun initAppChannel() {
        // An empty appChannel means no channel has been set or read yet. If AppInfoUtils also returns
        // an empty string, the lookup runs again on the next call.
        if (appChannel.isEmpty()) {
            appChannel = AppInfoUtils.getChannel(DqApplication.getContext())
        }
        // A new one-key bundle is built on each call. The default parameters therefore hold only
        // app_channel, with whatever value `appChannel` has at that moment.
        val bundle = Bundle()
        bundle.putString("app_channel", appChannel)
        // Only this call carries the channel to analytics. A later `setAppChannel` has no effect
        // on events until this method runs again.
        FirebaseApp.INSTANCE.getAnalytics().setDefaultEventParameters(bundle)
    }

    /**
     * 发现页事件
     * @param type 1=顶部搜索点击 2=类型点击 3=结果详情点击 4=清除点击 5=页面展示
     * @param flag 结果详情点击时按 1/0 上报
     */
    fun logFindEvent(
        type: Int,
        flag: Boolean,
        extraType: Int?,
        extraIndex: Int?,
        findType: String?,
        findId: Long?,
    ) = when (type) {
        1 -> logEvent("Find_top_bar_click_search") { logFindTopSearch(this) }
        2 -> logEvent("find_type_click") { logFindType(findType, findId, this) }
        3 -> {
            val flagValue = if (flag) 1 else 0
            logEvent("Find_result_click_detail") { logFindResultDetail(flagValue, this) }
        }
        4 -> logEvent("find1_find_clean_click") { logFindClean(this) }
        5 -> logEvent("find1_find_page_view") { logFindPageView(this) }
        else -> {}
    }

    fun logInviteChannelEvent(type: Int) {
        if (type == 1) {
            logEvent("invite_channel_left") { logInviteChannelLeft(this) }
        }
    }

    /**
     * 设置用户Id；新用户发送注册事件，否则上报注册与登录
     */
    fun recordWatchDuration(isNewUser: Int? = 0, userId: Long, loginType: Int) {
        // The Long id is turned into its decimal text, so 1024 becomes "1024". It is set first,
        // before either branch sends its reports.
        FirebaseApp.INSTANCE.getAnalytics().setUserId(userId.toString())
        // Only exactly 1 counts as a new user. 0, null (the parameter accepts it) and any other
        // value take the else path, which reports a registration with the id and then a login with
        // the caller's loginType. The new-user path goes through `postNewUserRegister` instead,
        // which fixes the login type at 4.
        if (isNewUser == 1) {
            postNewUserRegister(userId)
        }else{
            reportNewUserRegister(userId)
            reportLoginSuccess(loginType)
        }
    }

    /**
     * Stores the id, null included, without sending anything.
     */
    fun updateCachedUserId(userId: Int?) { cachedUserId = userId }

    /**
     * 我的页举报事件
     * @param type 0=展示 1=点击
     */
    fun logReportMeEvent(type: Int) = when (type) {
        // Only 0 and 1 are mapped, and both blocks are empty, so these events carry no parameters.
        0 -> logEvent("report_me_view") { logReportMeView(this) }
        1 -> logEvent("report_me_click") { logReportMeClick(this) }
        else -> {}
    }

    /**
     * 底部 Tabbar 点击事件
     * @param type 0=首页 1=发现 2=TV 3=下载 4=我的
     */
    fun logMainTabbarEvent(type: Int, name: String) = when (type) {
        // No branch reads `name`. Codes 2 and 3 use shortened "_c_" names while the others use
        // "_click_", and the account code's name ends in lowercase "account".
        0 -> logEvent("Main_Tabbar_click_Home") { logTabHome(this) }
        1 -> logEvent("Main_Tabbar_click_Find") { logTabFind(this) }
        2 -> logEvent("Main_Tabbar_c_TV") { logTabTv(this) }
        3 -> logEvent("Main_Tabbar_c_download") { logTabDownload(this) }
        4 -> logEvent("Main_Tabbar_click_account") { logTabAccount(this) }
        else -> {}
    }

    /**
     * Sent with no code switch. url and reason become parameters under their own names, so a null
     * reason arrives as the text "null".
     */
    fun logPlayUrlFailed(url: String, reason: String?) =
        logEvent("play_video_url_failed") { logPlayUrlFailedDetail(url, reason, this) }

    /**
     * @param type 0=默认场景 1=游戏场景
     */
    fun logRdShowEvent(type: Int, sceneStr: String) = when (type) {
        // Both codes write `sceneStr` under the key "sceneStr" and differ only in event name.
        // Other codes send nothing.
        0 -> logEvent("m_default_rd_show") { logDefaultRdShow(sceneStr, this) }
        1 -> logEvent("m_game_rd_show") { logGameRdShow(sceneStr, this) }
        else -> {}
    }

    /**
     * 页面停留时长事件，时长不超过 1 秒时不上报
     * @param duration 停留时长（毫秒），按秒上报
     */
    fun logPageDuration(activity: Activity, duration: Long) {
        // Example: 1000 ms is dropped, 1001 ms reports 1 second, and 2999 ms reports 2 seconds,
        // because Long division truncates.
        if (duration <= 1000L) {
            return
        }
        val seconds = duration / 1000
        // This `when` is a statement without `else`, so an activity of any other class sends
        // nothing. Each listed activity passes the whole seconds to a block that writes them under
        // the key "seconds".
        when (activity) {
            is CommentDetailActivity -> logEvent("detail_review_Detail_page_disappear") { logCommentDetailDuration(seconds, this) }
            is LiveTvDetailActivity -> logEvent("Live_tv_Detail_page_disappear") { logLiveTvDetailDuration(seconds, this) }
            is SportLiveTVActivity -> logEvent("Sport_live_Detail_page_disappear") { logSportLiveDuration(seconds, this) }
            is CricketScheduleActivity -> logEvent("Sports_cricket_v_allmatch_pageviewtime") { logCricketScheduleDuration(seconds, this) }
            is CricketContentActivity -> logEvent("Sports_cricket_v_detail_page_time") { logCricketContentDuration(seconds, this) }
        }
    }

    /**
     * 微短剧推荐页事件
     * @param enabled 声音点击时取反后按 1/0 上报
     * @param movieId 详情点击时上报
     */
    fun logShortsRecommendEvent(type: Int, enabled: Boolean, movieId: Long?) = when (type) {
        // Codes 1 to 9 each map to one event. `movieId` is read only by code 5 and `enabled` only
        // by code 3; the other seven blocks add nothing.
        1 -> logEvent("shorts_recommend_click_video_play") { logShortsVideoPlay(this) }
        2 -> logEvent("shorts_recommend_event_video_play_end") { logShortsVideoPlayEnd(this) }
        3 -> {
            // Example: enabled true gives soundValue 0, so the parameter "soundValue" reads "0";
            // enabled false gives "1".
            val soundValue = if (!enabled) 1 else 0
            logEvent("shorts_recommend_click_sound") { logShortsSound(soundValue, this) }
        }
        4 -> logEvent("shorts_recommend_click_watchlist") { logShortsWatchlist(this) }
        5 -> logEvent("shorts_recommend_click_detail") { logShortsDetail(movieId, this) }
        6 -> logEvent("shorts_recommend_click_end_watchlist") { logShortsEndWatchlist(this) }
        7 -> logEvent("shorts_recommend_click_end_replay") { logShortsEndReplay(this) }
        8 -> logEvent("shorts_recommend_click_end_play") { logShortsEndPlay(this) }
        9 -> logEvent("shorts_recommend_click_end_detail") { logShortsEndDetail(this) }
        else -> {}
    }

    /**
     * 邀请赚钱事件
     * @param type 0=我的页卡片展示 1=我的页卡片点击 2=详情页展示 3=详情页点击
     */
    fun logInviteEarnEvent(type: Int) = when (type) {
        // Codes 0 to 3 map to two "Me_" card events and two "detail_main_" events. All four blocks
        // are empty, so no parameters are sent.
        0 -> logEvent("Me_invite_earn_v_card") { logInviteCardView(this) }
        1 -> logEvent("Me_invite_earn_c_card") { logInviteCardClick(this) }
        2 -> logEvent("detail_main_v_invite_earn") { logDetailInviteView(this) }
        3 -> logEvent("detail_main_c_invite_earn") { logDetailInviteClick(this) }
        else -> {}
    }

    /**
     * 分享事件
     * @param value 各事件上报的值
     */
    fun logShareEvent(type: Int, value: Int) = when (type) {
        // There is no branch for 7 or for 0, so those codes send nothing. Every mapped code writes
        // `value` under the key "value", so 3 becomes "3".
        1 -> logEvent("actor_detail_function_click_share") { logActorShare(value, this) }
        2 -> logEvent("group_detail_function_click_share") { logGroupShare(value, this) }
        3 -> logEvent("detail_main_click_share") { logDetailShare(value, this) }
        4 -> logEvent("account_function_click_get_premium") { logGetPremium(value, this) }
        5 -> logEvent("daily_express_detail_func_click_share") { logDailyExpressShare(value, this) }
        6 -> logEvent("guess_function_click_share") { logGuessShare(value, this) }
        8 -> logEvent("Live_tv_Detail_click_share") { logLiveTvShare(value, this) }
        9 -> logEvent("Sport_video_Detail_click_share") { logSportVideoShare(value, this) }
        10 -> logEvent("Sport_live_Detail_click_share") { logSportLiveShare(value, this) }
        11 -> logEvent("rewards_center_in_friends_c_share") { logRewardsFriendsShare(value, this) }
        12 -> logEvent("rewards_center_in_friends_c_invite_btn") { logRewardsInviteButton(value, this) }
        else -> {}
    }

    /**
     * 会员介绍页与支付结果事件
     */
    fun logVipIntroEvent(
        type: Int,
        from: Int,
        source: String?,
        payMethod: String?,
        amount: Long,
        extraId: Long?,
    ) = when (type) {
        // Codes 1 to 4 and 20 write from, source and extraId; codes 5 to 17 write only from; codes
        // 21 to 23 write nothing. `payMethod` and `amount` are read only by code 18.
        1 -> logEvent("VIP_intro_native_pageview") { logVipIntroPageView(from, source, extraId, this) }
        2 -> logEvent("VIP_intro_native_c_contactus") { logVipContactUs(from, source, extraId, this) }
        3 -> logEvent("VIP_intro_native_c_renew") { logVipRenew(from, source, extraId, this) }
        4 -> logEvent("VIP_intro_native_c_paynow") { logVipPayNow(from, source, extraId, this) }
        5 -> logEvent("VIP_intro_native_c_exchangeNow") { logVipExchangeNow(from, this) }
        6 -> logEvent("VIP_intro_native_v_exchangeVIP_popup_not_enough") { logVipExchangeNotEnough(from, this) }
        7 -> logEvent("VIP_intro_native_v_exchangeVIP_popup_succeed") { logVipExchangeSucceed(from, this) }
        8 -> logEvent("VIP_intro_native_v_exchangeVIP_popup_fail") { logVipExchangeFail(from, this) }
        9 -> logEvent("VIP_intro_native_c_enter_code") { logVipEnterCode(from, this) }
        10 -> logEvent("VIP_intro_native_c_clickhere") { logVipClickHere(from, this) }
        11 -> logEvent("payment_result_native_v_succeed") { logPaymentSucceedView(from, this) }
        12 -> logEvent("payment_result_native_c_confirm") { logPaymentConfirm(from, this) }
        13 -> logEvent("payment_result_native_succeed") { logPaymentSucceed(from, this) }
        14 -> logEvent("payment_result_native_faild") { logPaymentFailed(from, this) }
        15 -> logEvent("payment_result_native_progress") { logPaymentProgress(from, this) }
        16 -> logEvent("payment_result_native_timeout") { logPaymentTimeout(from, this) }
        17 -> logEvent("VIP_paynow_native_v_PageView") { logPayNowPageView(from, this) }
        // Codes 18 and 19 share one event name. Only 18 adds payMethod and amount, with amount 499
        // sent as "499", so the two are told apart only by which keys are present.
        18 -> logEvent("VIP_paynow_native_c_payment_method") { logPaymentMethod(from, source, payMethod, amount, extraId, this) }
        19 -> logEvent("VIP_paynow_native_c_payment_method") { logPaymentMethodNative(from, source, extraId, this) }
        20 -> logEvent("VIP_intro_pageview_H5andNative") { logVipIntroH5AndNative(from, source, extraId, this) }
        21 -> logEvent("VIP_intro_native_c_order") { logVipOrder(this) }
        22 -> logEvent("home_renewal_popup_c_quit") { logRenewalQuit(this) }
        23 -> logEvent("home_renewal_expired_popup_c_quit") { logRenewalExpiredQuit(this) }
        else -> {}
    }

    /**
     * 下载页评分弹窗事件
     * @param type 0=展示 1=点击
     * @param videoType 点击时按 2=movie 1=show 5=anime 其他=reality 上报
     */
    fun logDownloadRankEvent(type: Int, videoType: Int?) = when (type) {
        0 -> logEvent("download_main_v_popup_rank") { logDownloadRankView(this) }
        1 -> {
            // Example: 2 gives "movie", 1 gives "show" and 5 gives "anime", while null, 3 or any
            // other value gives "reality". The label is built only for the click code, and
            // `logDownloadRankClick` writes it under "typeName".
            val typeName = when (videoType) {
                2 -> "movie"
                1 -> "show"
                5 -> "anime"
                else -> "reality"
            }
            logEvent("download_main_c_popup_rank") { logDownloadRankClick(typeName, this) }
        }
        else -> {}
    }

    /**
     * Values run in reverse of declaration order, from MoreClick at 1 up to Chance2 at 5. These
     * names are the only way to tell the five popup codes apart.
     */
    object CommentsPopupType {
        /** 举报点击 */
        const val Chance2 = 5
        /** 回复点击 */
        const val Chance3 = 4
        /** 删除点击 */
        const val Chance4 = 3
        /** 弹窗展示 */
        const val Type1 = 2
        /** 点击更多按钮 */
        const val MoreClick = 1
    }

    /**
     * 评论 popup 事件
     * @param type MoreClick=点击更多按钮 Type1=弹窗展示 Chance4=删除点击 Chance3=回复点击 Chance2=举报点击
     */
    fun logCommentsPopupEvent(type: Int) = when (type) {
        // The first four blocks are empty functions in this object, so those events have no
        // parameters. The report branch uses `logEventSkip` from the other tracker object. The
        // show event's name is spelled "pupip" and must be matched that way.
        CommentsPopupType.MoreClick -> logEvent("detail_main_comments_c_more")              { chimeEvent(this) }
        CommentsPopupType.Type1     -> logEvent("detail_main_comments_v_pupip")             { hollowItem(this) }
        CommentsPopupType.Chance4   -> logEvent("detail_main_comments_popup_c_delete")     { voidEntry(this) }
        CommentsPopupType.Chance3   -> logEvent("detail_main_comments_popup_c_reply")      { bareTag(this) }
        CommentsPopupType.Chance2   -> logEvent("detail_main_comments_popup_c_report")     { logEventSkip(this) }
        else -> {}
    }

    /**
     * Codes 0 to 8 are consecutive. Each one maps to exactly one event in `logPremiumAisleEvent`.
     */
    object PremiumAisleType {
        /** 提示展示 */
        const val Pop = 0
        /** 切换点击 */
        const val ClickBtn = 1
        /** 提示关闭点击 */
        const val CloseToast = 2
        /** 提示1展示 */
        const val Pop1 = 3
        /** 清晰度切换提示展示 */
        const val ResolutionToast = 4
        /** 清晰度切换点击 */
        const val ResolutionSwitch = 5
        /** 清晰度提示关闭点击 */
        const val ResolutionClose = 6
        /** 缓冲切换网络提示展示 */
        const val BufferingToast = 7
        /** 缓冲提示关闭点击 */
        const val BufferingClose = 8
    }

    /**
     * 高级画质弹窗事件
     * @param type 参考 PremiumAisleType 常量
     * @param duration ResolutionToast 时上报的值
     */
    fun logPremiumAisleEvent(type: Int, duration: Int?) = when (type) {
        // Only ResolutionToast forwards `duration`, through `addCharity`; every other code ignores
        // it, so callers may pass null. Blocks 0 to 2 are empty functions here, and codes 3 and 5
        // to 8 use helpers from the other tracker object. The first three names are spelled
        // "prenium".
        PremiumAisleType.Pop -> logEvent("preniummode_aisle_toast_view") { emptyEntry(this) }

        PremiumAisleType.ClickBtn -> logEvent("preniummode_aisle_switch_click") { hollowEntry(this) }

        PremiumAisleType.CloseToast -> logEvent("preniummode_aisle_toast_close_click") { plainTag(this) }

        PremiumAisleType.Pop1 -> logEvent("preniummode_aisle_toast1_view") { logEventRetry(this) }

        PremiumAisleType.ResolutionToast -> logEvent("resolution_switch_toast_view") { addCharity(duration, this) }

        PremiumAisleType.ResolutionSwitch -> logEvent("resolution_switch_click") { logEventConfirm(this) }

        PremiumAisleType.ResolutionClose -> logEvent("resolution_close_click") { logEventComment(this) }

        PremiumAisleType.BufferingToast -> logEvent("buffering_switch_network_view") { logEventBookmark(this) }

        PremiumAisleType.BufferingClose -> logEvent("buffering_close_click") { logEventReject(this) }

        else -> {}
    }

    /**
     * appChannel is only read inside initAppChannel, so a new channel set here reaches events only
     * after initAppChannel runs again. A non-empty value set before the first initAppChannel call
     * also stops the channel from being read from AppInfoUtils.
     */
    fun setAppChannel(channel: String) {
        appChannel = channel
    }

    /**
     * Chance2 is 2 and Chance is 1. Any other value sends nothing.
     */
    object RewardType {
        /** 弹窗订阅点击 */
        const val Chance2 = 2
        /** vip跳过 */
        const val Chance = 1
    }

    /**
     * 奖励弹窗事件
     * @param type Chance2=弹窗订阅点击 Chance=vip跳过
     */
    fun logRewardEvent(type: Int) = when (type) {
        // Both blocks are empty functions in this object, so these two events carry no parameters.
        RewardType.Chance2 -> logEvent("reward_c_popup_sub") { blankEntry(this) }
        RewardType.Chance  -> logEvent("reward_c_vip_skip") { dingEvent(this) }
        else -> {}
    }

    /**
     * 电视直播 LiveTV 事件
     * @param type 1..20，对应各事件
     * @param s 语言、更多点击时上报
     * @param s1 频道、分类点击时上报
     * @param l 比赛点击时上报
     */
    fun logHomeLiveTvEvent(type: Int, s: String?, s1: String?, l: Long?) = when (type) {
        // Codes 1 and 2 read `s`; codes 3, 10 and 11 read `s1`; codes 12, 13 and 18 read `l`.
        // Every other code ignores all three. Code 0, or anything above 20, sends nothing.
        2 -> logEvent("home_live_tv_click_more") { logTypeStringRecord(s, this) }
        1 -> logEvent("home_live_tv_click_language") { logTypeStringEvent(s, this) }
        3 -> logEvent("home_live_tv_click_channel") { addTypeString(s1, this) }
        4 -> logEvent("home_live_tv_often_watch") { logEventHide(this) }
        5 -> logEvent("TV_main_c_search") { logEventSave(this) }
        6 -> logEvent("TV_search_v_list") { logEventUnsubscribe(this) }
        7 -> logEvent("TV_main_v_premium_popup") { logEventExpand(this) }
        8 -> logEvent("TV_main_c_premium_popup_subscribe") { logEventCloseDetail(this) }
        9 -> logEvent("TV_main_c_top_play") { logTvTopPlay(this) }
        10 -> logEvent("TV_main_c_category") { logChannelType(s1, this) }
        11 -> logEvent("TV_main_category_c_channel") { logChannelName(s1, this) }
        12 -> logEvent("TV_main_livecric_c_match") { logCricketMatchId(l, this) }
        13 -> logEvent("TV_main_livecric_c_matchdetail") { logMatchIdAlt(l, this) }
        14 -> logEvent("TV_main_livecric_c_allmatch") { logTvAllMatch(this) }
        15 -> logEvent("tv_football_view") { logTvFootballView(this) }
        16 -> logEvent("tv_football_matchdetail_click") { logTvFootballMatchDetail(this) }
        17 -> logEvent("tv_football_schedule_click") { logTvFootballSchedule(this) }
        18 -> logEvent("tv_football_match_click") { logFootballMatchId(l, this) }
        19 -> logEvent("tv_football_remind_click") { logTvFootballRemind(this) }
        20 -> logEvent("tv_cricket_remind_click") { logTvCricketRemind(this) }
        else -> {}
    }

    // Sends named analytics events to Firebase and to the event server.
    fun logLanguageSetting(langCode: String) {
        // Example: langCode "pt-BR" gives "setting_lgg_s_pt_BR". Every hyphen in the finished
        // string is replaced, and since the prefix has none, only the code part changes.
        val eventId = String.format("setting_lgg_s_%s", langCode).replace("-", "_")
        // From here on the blocks name their builder explicitly. `logEvent` passes the same
        // builder as both receiver and argument, so `builder` and `this` are the same object.
        logEvent(eventId) { builder -> logEventResume(builder) }
    }

    /**
     * Fixed name with a block from the other tracker object. There is no code switch.
     */
    fun logDetailsYearsPageView() {
        logEvent("details_years_page_view") { builder -> logEventDismiss(builder) }
    }

    /**
     * `addBasicVipAdsParams` has an empty body, so this event carries no parameters.
     */
    fun logBasicVipAds() {
        logEvent("basic_vip_ads") { builder -> addBasicVipAdsParams(builder) }
    }

    fun logPageDisappear(fragment: Fragment, durationMs: Long) {
        // The seconds are worked out before the threshold test, while the test itself uses
        // milliseconds. 1500 ms passes and reports 1 second; 1000 ms returns here.
        val durationSeconds = durationMs / 1000
        if (durationMs <= 1000) return
        // A HomePageFragment is split by its banner id, and an id outside the four listed sends
        // nothing. Each id uses a different duration helper from the other tracker object, and
        // each helper gets a `Ref.LongRef` holding the whole seconds.
        if (fragment is HomePageFragment) {
            val typeId = fragment.getBannerIdType()
            if (typeId == BannerId.SELETED.value) {
                logEvent("home_featured_page_disappear") { builder -> addDurationLong(Ref.LongRef().apply { element = durationSeconds }, builder) }
            } else if (typeId == BannerId.TV.value) {
                logEvent("home_tvshow_page_disappear") { builder -> addDurationMs(Ref.LongRef().apply { element = durationSeconds }, builder) }
            } else if (typeId == BannerId.FILM.value) {
                logEvent("home_movie_page_disappear") { builder -> addDurationSeconds(Ref.LongRef().apply { element = durationSeconds }, builder) }
            } else if (typeId == BannerId.ANIME.value) {
                logEvent("home_anime_page_disappear") { builder -> addDurationTicks(Ref.LongRef().apply { element = durationSeconds }, builder) }
            }
        } else if (fragment is RecommendFragment) {
            // Alone among these branches, RecommendFragment also passes the fragment itself to
            // `addDurationAndPlayCount`.
            logEvent("shorts_recommend_page_disappear") { builder -> addDurationAndPlayCount(Ref.LongRef().apply { element = durationSeconds }, fragment, builder) }
        } else if (fragment is LiveTvNewFragment) {
            // This branch checks LiveTvNewFragment, while `logScreenView` checks LiveTvFragment.
            // The first matching `is` test wins, and any other fragment sends nothing.
            logEvent("TV_main_v_pageview") { builder -> logDuration(Ref.LongRef().apply { element = durationSeconds }, builder) }
        } else if (fragment is SportsFragment) {
            // The sports and cricket branches pass the raw Long seconds, not a Ref. The helpers
            // here write it under "durationSeconds".
            logEvent("Sport_main_page_disappear") { builder -> logSportDuration(durationSeconds, builder) }
        } else if (fragment is SportCricketFragment) {
            logEvent("Sport_cricket_pageviewtime") { builder -> logCricketDuration(durationSeconds, builder) }
        }
    }

    fun logPopupEvent(popupType: Int, popupName: String? = null) {
        when (popupType) {
            // `popupName` defaults to null. Codes 1 to 6 each use a different helper, so the key
            // the name lands under depends on the code; any other code sends nothing.
            1 -> logEvent("main_v_popup_event") { builder -> addEventId(popupName, builder) }
            2 -> logEvent("main_c_popup_event") { builder -> addEventKey(popupName, builder) }
            3 -> logEvent("detail_v_popup_event") { builder -> addEventName(popupName, builder) }
            4 -> logEvent("detail_c_popup_event") { builder -> addEventTag(popupName, builder) }
            5 -> logEvent("main_c_popup_event_close") { builder -> addEventCode(popupName, builder) }
            6 -> logEvent("detail_c_popup_event_close") { builder -> logEventId(popupName, builder) }
            else -> {}
        }
    }

    fun logHomeEvent(eventType: Int, param: String) {
        // Only codes 4 and 5 send anything; the nested form works like a `when` with two branches.
        // The same `param` string goes into either event.
        if (eventType != 4) {
            if (eventType == 5) {
                logEvent("Home_show_how_long") { builder -> addNameParam(param, builder) }
            }
        } else {
            logEvent("Main_Tabbar_c_name") { builder -> addNameLabel(param, builder) }
        }
    }

    fun logSportsLiveDetailEvent(eventType: Int, timeStamp: Long?, lineValue: String?, typeValue: Int?, matchId: Long?) {
        when (eventType) {
            // Each code reads at most one argument: matchId for 0, lineValue for 2, timeStamp for
            // 4 and typeValue for 7. All the others send without caller values.
            0 -> logEvent("tv_football_match_detail") { builder -> addMatchId(matchId, builder) }
            1 -> logEvent("Sports_live_detail_c_share") { builder -> logEventFinish(builder) }
            2 -> logEvent("Sports_live_detail_c_changeline") { builder -> addLine(lineValue, builder) }
            3 -> logEvent("Sports_live_detail_c_playstream") { builder -> logEventSearch(builder) }
            4 -> logEvent("Sports_live_detail_v_playstream") { builder -> addTimeStamp(timeStamp, builder) }
            5 -> logEvent("Sports_live_detail_v_playstream_ads") { builder -> logEventUnbookmark(builder) }
            6 -> logEvent("Sports_live_detail_c_playstream_ads") { builder -> logEventPin(builder) }
            7 -> logEvent("Sports_live_detail_c_tab") { builder -> logTypeInteger(typeValue, builder) }
            else -> {}
        }
    }

    fun logAccountMoreEvent(eventType: Int) {
        when (eventType) {
            // Codes 1 to 15 map to fixed "account_More" events. Every block here is an empty
            // function, so none carries parameters.
            1 -> logEvent("account_More_click_profile") { builder -> logMoreProfile(builder) }
            2 -> logEvent("account_More_click_profile_privacy") { builder -> logMoreProfilePrivacy(builder) }
            3 -> logEvent("account_More_click_device_center") { builder -> logMoreDeviceCenter(builder) }
            4 -> logEvent("account_More_click_download") { builder -> logMoreDownload(builder) }
            5 -> logEvent("account_More_c_new_version") { builder -> logMoreNewVersion(builder) }
            6 -> logEvent("account_More_click_clear_cache") { builder -> logMoreClearCache(builder) }
            7 -> logEvent("account_More_click_report") { builder -> logMoreReport(builder) }
            8 -> logEvent("account_More_click_termofuse") { builder -> logMoreTermsOfUse(builder) }
            9 -> logEvent("account_More_click_pricacy_Ppolicy") { builder -> logMorePrivacyPolicy(builder) }
            10 -> logEvent("account_More_click_language") { builder -> logMoreLanguage(builder) }
            11 -> logEvent("account_More_click_delete") { builder -> logMoreDelete(builder) }
            12 -> logEvent("account_More_click_log_out") { builder -> logMoreLogOut(builder) }
            13 -> logEvent("account_more_set_parental_control") { builder -> logMoreParentalControl(builder) }
            14 -> logEvent("account_More_c_contact_us") { builder -> logMoreContactUs(builder) }
            15 -> logEvent("account_More_c_download_tv") { builder -> logMoreDownloadTv(builder) }
            else -> {}
        }
    }

    fun logRewardsCenterEvent(eventType: Int, isHomeRef: Boolean?, typeLabel: String?) {
        // Works like a `when` over 1, 2, 3, 5, 6 and 7; 4 and any other value send nothing.
        // `typeLabel` is read only by code 3, and `isHomeRef` only by code 1.
        if (eventType != 1) {
            if (eventType != 2) {
                if (eventType != 3) {
                    if (eventType != 5) {
                        if (eventType != 6) {
                            if (eventType == 7) {
                                logEvent("rewards_center_in_friends_c_copy_code") { builder -> logEventReply(builder) }
                            }
                        } else {
                            logEvent("rewards_center_spin_c_start_spin") { builder -> logEventDecline(builder) }
                        }
                    } else {
                        logEvent("rewards_center_main_c_copy_code") { builder -> logEventShare(builder) }
                    }
                } else {
                    logEvent("rewards_center_main_g_task_reward") { builder -> addTypeLabel(typeLabel, builder) }
                }
            } else {
                logEvent("rewards_center_main_g_daily_reward") { builder -> silentTag(builder) }
            }
        } else {
            // `isHomeRef` is a Boolean? compared with true, so true gives "Home", while false or
            // null gives "account".
            val refLabel = if (isHomeRef == true) "Home" else "account"
            logEvent("rewards_center_main_page_disapr") { builder -> logFromEvent(Ref.ObjectRef<String>().apply { element = refLabel }, builder) }
        }
    }

    fun logAccountEvent(eventType: Int, position: Int) {
        when (eventType) {
            // `position` is read only by codes 10, 12 and 13 and passed on unchanged. The other
            // ten codes send fixed events.
            1 -> logEvent("account_log_click_unlock") { builder -> logEventCollapse(builder) }
            2 -> logEvent("account_function_click_profile") { builder -> logEventEnterPage(builder) }
            3 -> logEvent("account_watchlist_click_more") { builder -> logWatchlistMore(builder) }
            4 -> logEvent("account_collection_click_more") { builder -> logCollectionMore(builder) }
            5 -> logEvent("account_function_click_more") { builder -> logFunctionMore(builder) }
            6 -> logEvent("Me_c_shareapp") { builder -> logShareApp(builder) }
            7 -> logEvent("account_function_click_help") { builder -> logHelpClick(builder) }
            8 -> logEvent("account_function_click_inbox") { builder -> logInboxClick(builder) }
            9 -> logEvent("account_function_click_download") { builder -> logDownloadClick(builder) }
            10 -> logEvent("account_record_click_play") { builder -> logIndex(position, builder) }
            11 -> logEvent("account_record_click_more") { builder -> logRecordMore(builder) }
            12 -> logEvent("account_watchlist_click_detail") { builder -> logWatchlistIndex(position, builder) }
            13 -> logEvent("account_collection_click_detail") { builder -> logCollectionIndex(position, builder) }
            else -> {}
        }
    }

    /**
     * This overload differs from `logPlayerAdEvent(type)` by argument count, so a one-argument
     * call reaches the ad-stop version and a three-argument call reaches this one. `closeSource`
     * is read by codes 0 to 3, and `adEvent` only by code 3.
     */
    fun logPlayerAdEvent(eventType: Int, closeSource: Int, adEvent: Int?) {
        when (eventType) {
            0 -> logEvent("player_ad_c_close_ad") { builder -> logSource(closeSource, builder) }
            1 -> logEvent("player_ad_v_close_ad") { builder -> logSourceAlt(closeSource, builder) }
            2 -> logEvent("player_ad_v_close_ad_popup") { builder -> logCloseAdPopupSource(closeSource, builder) }
            3 -> logEvent("player_ad_c_close_ad_popup") { builder -> logSourcePosition(closeSource, adEvent, builder) }
            4 -> logEvent("player_ad_v_popup_cast_screen") { builder -> logCastScreenPopupShown(builder) }
            5 -> logEvent("player_ad_c_popup_cast_screen_close") { builder -> logCastScreenPopupClose(builder) }
            6 -> logEvent("player_ad_c_popup_cast_screen_playad") { builder -> logCastScreenPopupPlayAd(builder) }
            else -> {}
        }
    }

    fun logNotificationReceived(messageId: String, logFirebase: Boolean, logClickhouse: Boolean, isForeground: Boolean) {
        // The two flags are independent. With both true, the same event name is sent twice: first
        // to Firebase, then to the server. With both false, nothing is sent or logged.
        if (logFirebase) {
            LogUtils.logDebug("toJson remoteMessage firebase notification_service_message_received $messageId $isForeground")
            // The one-backend senders are used here, in place of `logEvent`, so each backend can
            // be turned on or off separately.
            logEventFirebase("notification_service_message_received") { builder -> logNotificationFirebaseEvent(messageId, isForeground, builder) }
        }
        if (logClickhouse) {
            LogUtils.logDebug("toJson remoteMessage clickhouse notification_service_message_received $messageId $isForeground")
            logEventServer("notification_service_message_received") { builder -> logNotificationServerEvent(messageId, isForeground, builder) }
        }
    }

    fun logSportEvent(eventType: Int, extra: Int, category: Int, videoType: Int) {
        when (eventType) {
            1 -> logEvent("Sport_top_bar_click_my_schedule") { builder -> logEventOpen(builder) }
            2 -> logEvent("Sport_top_bar_click_banner") { builder -> logEventSwipe(builder) }
            3 -> logEvent("Sport_schedule_click_function") { builder -> addTypeFlag(extra, builder) }
            4 -> {
                // Example: category 0 gives 1, 1 gives 0, 2 gives 2 and 9 gives 3, so only 0 and 1
                // swap. The result is wrapped in a `Ref.IntRef` for `addTypeRef`.
                val ref: Int = when (category) {
                    0 -> 1
                    1 -> 0
                    2 -> 2
                    else -> 3
                }
                logEvent("Sport_Feed_click_popular_sports") { builder -> addTypeRef(Ref.IntRef().apply { element = ref }, builder) }
            }
            5 -> {
                // Example: 0 gives "Home", 1 gives "football" and 2 gives "basketball", while any
                // other value gives "cricket". `extra` is read only by code 3.
                val videoLabel: String = when (videoType) {
                    0 -> "Home"
                    1 -> "football"
                    2 -> "basketball"
                    else -> "cricket"
                }
                logEvent("Sport_Feed_click_video") { builder -> addTypeRefValue(Ref.ObjectRef<String>().apply { element = videoLabel }, builder) }
            }
            // Codes 8 and 9 send the same event name, and both blocks are empty, so the two cannot
            // be told apart in the data.
            6 -> logEvent("Sport_video_Detail_click_rate") { builder -> logSportVideoRate(builder) }
            7 -> logEvent("Sport_video_Detail_event_send_comment") { builder -> logSportVideoComment(builder) }
            8 -> logEvent("Sport_video_Detail_click_related_video") { builder -> logRelatedVideoClick(builder) }
            9 -> logEvent("Sport_video_Detail_click_related_video") { builder -> logRelatedVideoEvent(builder) }
            else -> {}
        }
    }

    fun logMoreWatchEvent(eventType: Int, countValue: Int, recordType: Int) {
        // Codes 1 to 5 are handled. `countValue` feeds codes 2 and 3, and `recordType` feeds codes
        // 4 and 5; any other code sends nothing.
        if (eventType != 1) {
            if (eventType != 2) {
                if (eventType != 3) {
                    if (eventType != 4) {
                        if (eventType == 5) {
                            logEvent("account_MoreWatch_event_other") { builder -> logPageCountAlt(recordType, builder) }
                        }
                    } else {
                        logEvent("account_MoreWatch_event_loadMore") { builder -> logPageCount(recordType, builder) }
                    }
                } else {
                    logEvent("account_MoreWatch_click_close") { builder -> logCountAlt(countValue, builder) }
                }
            } else {
                logEvent("account_MoreWatch_click_starwatching") { builder -> logCount(countValue, builder) }
            }
        } else {
            logEvent("account_MoreWatch_page_appear") { builder -> logMoreWatchAppear(builder) }
        }
    }

    fun logMoreCollectEvent(eventType: Int, countValue: Int, recordType: Int) {
        // Only codes 1 to 4 are handled. Code 5, which `logMoreWatchEvent` maps, sends nothing
        // here.
        if (eventType != 1) {
            if (eventType != 2) {
                if (eventType != 3) {
                    if (eventType == 4) {
                        logEvent("account_MoreCollect_event_loadMore") { builder -> addPageCount(recordType, builder) }
                    }
                } else {
                    logEvent("account_MoreCollect_click_close") { builder -> addItemCount(countValue, builder) }
                }
            } else {
                logEvent("account_MoreCollect_click_starwatching") { builder -> addCount(countValue, builder) }
            }
        } else {
            logEvent("account_MoreCollect_page_appear") { builder -> logEventCancel(builder) }
        }
    }

    fun logAccountScanEvent(eventType: Int) {
        // Codes 0 to 7 map to scan-login events, none of which reads a caller value. Code 4's name
        // lacks the "account_scan" prefix and spells "canncel".
        when (eventType) {
            0 -> logEvent("account_function_c_scan") { builder -> silentItem(builder) }
            1 -> logEvent("account_scan_pageview") { builder -> silentEntry(builder) }
            2 -> logEvent("account_scan_v_confirm_popup") { builder -> blankTag(builder) }
            3 -> logEvent("account_scan_confirm_popup_c_yes") { builder -> logEventClose(builder) }
            4 -> logEvent("confirm_popup_c_canncel") { builder -> logEventLoad(builder) }
            5 -> logEvent("account_scan_login_successful") { builder -> logEventStop(builder) }
            6 -> logEvent("account_scan_login_suc_c_subs") { builder -> logEventUpload(builder) }
            7 -> logEvent("account_scan_login_successful_popup") { builder -> logEventForward(builder) }
            else -> {}
        }
    }

    fun logNicknameEvent(eventType: Int) {
        // Codes 0 to 3 are handled as nested tests. 0 and 1 are registration events and 2 and 3
        // are edit-profile events; any other value sends nothing.
        if (eventType != 0) {
            if (eventType != 1) {
                if (eventType != 2) {
                    if (eventType == 3) {
                        logEvent("editprofile_nickname_select") { builder -> logEditNicknameSelect(builder) }
                    }
                } else {
                    logEvent("editprofile_nickname_tip_view1") { builder -> logEditNicknameTip(builder) }
                }
            } else {
                logEvent("register_nickname_select") { builder -> logEventAccept(builder) }
            }
        } else {
            logEvent("register_nickname_tip_view") { builder -> logEventUnmute(builder) }
        }
    }

    fun logPremiumEvent(eventType: Int, extra: String?) {
        // `extra` is read by code 4, through `logName`, and by code 6, which writes it under the
        // key "extra". The other codes send fixed events.
        when (eventType) {
            1 -> logEvent("home_premium_pageview") { builder -> logPremiumPageView(builder) }
            2 -> logEvent("home_premium_c_get_premium") { builder -> logPremiumGetPremium(builder) }
            3 -> logEvent("home_premium_c_login") { builder -> logPremiumLogin(builder) }
            4 -> logEvent("home_premium_c_premium_img") { builder -> logName(extra, builder) }
            5 -> logEvent("home_premium_c_renew") { builder -> logPremiumRenew(builder) }
            6 -> logEvent("home_pre_m_time") { builder -> logPremiumTime(extra, builder) }
            else -> {}
        }
    }

    fun logDetailPopupDownloadEvent(eventType: Int) {
        // Codes 1 to 3 map to the download popup's show, play-ad and cancel events. Any other
        // value sends nothing.
        if (eventType != 1) {
            if (eventType != 2) {
                if (eventType == 3) {
                    logEvent("detail_popup_c_download_cancel") { builder -> logDownloadCancel(builder) }
                }
            } else {
                logEvent("detail_popup_c_download_playad") { builder -> logEventRetryLoad(builder) }
            }
        } else {
            logEvent("detail_popup_v_download") { builder -> logEventMute(builder) }
        }
    }

    fun logDownloadVipEvent(eventType: Int) {
        // Codes 0 to 2 map to show, pay and close events. Any other value sends nothing.
        if (eventType != 0) {
            if (eventType != 1) {
                if (eventType == 2) {
                    logEvent("download_vip_close_click") { builder -> logEventStart(builder) }
                }
            } else {
                logEvent("download_vip_pay_click") { builder -> logEventRefresh(builder) }
            }
        } else {
            logEvent("download_vip_tip_view") { builder -> logEventPause(builder) }
        }
    }

    fun logReviewEvent(eventType: Int) {
        // Codes 2 to 7 are mapped; 1 and any other value send nothing. None of the blocks reads a
        // caller value.
        when (eventType) {
            2 -> logEvent("detail_review_click_detail") { builder -> logEventShow(builder) }
            3 -> logEvent("detail_review_Detail_click_like") { builder -> logEventLike(builder) }
            4 -> logEvent("detail_review_Detail_click_comment") { builder -> logEventSubscribe(builder) }
            5 -> logEvent("detail_review_Detail_event_comment") { builder -> logEventRate(builder) }
            6 -> logEvent("detail_review_Detail_click_rely") { builder -> logEventOpenDetail(builder) }
            7 -> logEvent("detail_review_Detail_event_rely_sucess") { builder -> logEventUnpin(builder) }
            else -> {}
        }
    }

    /**
     * screen_name and screen_class always get the same text. Fragments other than the four checked
     * send no screen view.
     */
    fun logScreenView(fragment: Fragment) {
        if (fragment is HomePageFragment) {
            val bundle = Bundle()
            val typeId = fragment.getBannerIdType()
            if (typeId == BannerId.SELETED.value) {
                bundle.putString("screen_name", "fragment_featured")
                bundle.putString("screen_class", "fragment_featured")
            } else if (typeId == BannerId.TV.value) {
                bundle.putString("screen_name", "fragment_tvshow")
                bundle.putString("screen_class", "fragment_tvshow")
            } else if (typeId == BannerId.FILM.value) {
                bundle.putString("screen_name", "fragment_movie")
                bundle.putString("screen_class", "fragment_movie")
            } else if (typeId == BannerId.ANIME.value) {
                bundle.putString("screen_name", "fragment_anime")
                bundle.putString("screen_class", "fragment_anime")
            }
            // This call sits after the banner-id chain, so it runs for any banner id. An id
            // outside the four listed sends "screen_view" with an empty bundle.
            logScreenEventBundle("screen_view", bundle)
        } else if (fragment is RecommendFragment) {
            val bundle = Bundle()
            bundle.putString("screen_name", "fragment_recommend")
            bundle.putString("screen_class", "fragment_recommend")
            logScreenEventBundle("screen_view", bundle)
        } else if (fragment is LiveTvFragment) {
            val bundle = Bundle()
            bundle.putString("screen_name", "home_fragment_live_tv")
            bundle.putString("screen_class", "home_fragment_live_tv")
            logScreenEventBundle("screen_view", bundle)
        } else if (fragment is SportsFragment) {
            val bundle = Bundle()
            bundle.putString("screen_name", "fragment_sport")
            bundle.putString("screen_class", "fragment_sport")
            logScreenEventBundle("screen_view", bundle)
        }
    }

    // Sends a ready bundle to the event server and to Firebase.
    fun logScreenEventBundle(eventTag: String, bundle: Bundle) {
        // Sends to the server first, then to Firebase, the reverse of `logEvent`. The same Bundle
        // object goes to both, and the server lambda receives it through
        // `addBundleParamsWithVersion`.
        EventDispatcher.getInstance().reportEvent(eventTag) { params -> addBundleParamsWithVersion(bundle, params) }
        FirebaseApp.INSTANCE.getAnalytics().logEvent(eventTag, bundle)
    }

    fun logAppSignEvent(md5: String, sha1: String, sha256: String) {
        // The event name embeds the string returned by `AppInfoUtils.getAppSignature`, so the name
        // changes with that value. The three hash arguments come from the caller and are added as
        // parameters.
        val signature = AppInfoUtils.getAppSignature(DqApplication.appContext())
        logEvent("App_sign_${signature}_release") { builder -> logAppHashes(md5, sha1, sha256, builder) }
    }

    // Sends the event to Firebase only.
    fun logEventFirebase(eventTag: String, configure: EventBuilder.(EventBuilder) -> Unit) {
        // The block gets the new builder both as its receiver and as its argument, and the Bundle
        // is built only after the block returns, so every param it set is included.
        val builder = EventBuilder()
        builder.configure(builder)
        val bundle = builder.build()
        FirebaseApp.INSTANCE.getAnalytics().logEvent(eventTag, bundle)
    }

    // Sends the event to the event server only.
    fun logEventServer(eventTag: String, configure: EventBuilder.(EventBuilder) -> Unit) {
        val builder = EventBuilder()
        builder.configure(builder)
        val bundle = builder.build()
        EventDispatcher.getInstance().reportEvent(eventTag) { params -> logBundleParams(bundle, params) }
    }

    // Sends the event to Firebase and to the event server.
    fun logEvent(eventTag: String, configure: EventBuilder.(EventBuilder) -> Unit) {
        // The Bundle is built once and used by both backends. If the Firebase call throws, the
        // exception propagates and the server report on the next line never runs.
        val builder = EventBuilder()
        builder.configure(builder)
        val bundle = builder.build()
        FirebaseApp.INSTANCE.getAnalytics().logEvent(eventTag, bundle)
        // The lambda receives the server's parameter object, and `addBundleParamsWithAppInfo`
        // copies the already built bundle into it. When the lambda runs is decided by
        // EventDispatcher.
        EventDispatcher.getInstance().reportEvent(eventTag) { params -> addBundleParamsWithAppInfo(bundle, params) }
    }

    // Parameter blocks of the events logged above, one per event; a block with no values adds no
    // parameters.
    fun addBasicVipAdsParams(builder: EventBuilder) {}
    /**
     * These helpers use each Kotlin parameter name as the key and a string template as the value.
     * Null becomes "null", 3 becomes "3" and 42L becomes "42", so every value reaches the builder
     * as text.
     */
    fun addTypeLabel(typeLabel: Any?, builder: EventBuilder) {
        builder.param("typeLabel", "$typeLabel")
    }
    /**
     * The key is the literal "s1" even though the value comes from the LiveTV channel code 3.
     */
    fun addTypeString(s1: Any?, builder: EventBuilder) {
        builder.param("s1", "$s1")
    }
    fun bareTag(builder: EventBuilder) {}
    fun blankEntry(builder: EventBuilder) {}
    fun blankTag(builder: EventBuilder) {}
    fun chimeEvent(builder: EventBuilder) {}
    fun dingEvent(builder: EventBuilder) {}
    fun emptyEntry(builder: EventBuilder) {}
    fun hollowEntry(builder: EventBuilder) {}
    fun hollowItem(builder: EventBuilder) {}
    fun logAccountVipCard(builder: EventBuilder) {}
    fun logAccountVipCardClick(builder: EventBuilder) {}
    fun logAccountVipCardSub(builder: EventBuilder) {}
    fun logAccountVipRenew(builder: EventBuilder) {}
    /**
     * Every share helper in this group writes the key "value", so the share events differ only by
     * name.
     */
    fun logActorShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logAdStopClick(builder: EventBuilder) {}
    fun logAdStopView(builder: EventBuilder) {}
    fun logCastScreenPopupClose(builder: EventBuilder) {}
    fun logCastScreenPopupPlayAd(builder: EventBuilder) {}
    fun logCastScreenPopupShown(builder: EventBuilder) {}
    fun logCloseAdPopupSource(closeSource: Any?, builder: EventBuilder) {
        builder.param("closeSource", "$closeSource")
    }
    fun logCollectionIndex(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    fun logCollectionMore(builder: EventBuilder) {}
    /**
     * The activity-duration helpers all write "seconds", while the fragment ones write
     * "durationSeconds". A report that joins both must read both keys.
     */
    fun logCommentDetailDuration(seconds: Any?, builder: EventBuilder) {
        builder.param("seconds", "$seconds")
    }
    fun logCricketContentDuration(seconds: Any?, builder: EventBuilder) {
        builder.param("seconds", "$seconds")
    }
    fun logCricketDuration(durationSeconds: Any?, builder: EventBuilder) {
        builder.param("durationSeconds", "$durationSeconds")
    }
    /**
     * The key is the literal "l". `logFootballMatchId` does the same, and a null match id is sent
     * as "null".
     */
    fun logCricketMatchId(l: Any?, builder: EventBuilder) {
        builder.param("l", "$l")
    }
    fun logCricketScheduleDuration(seconds: Any?, builder: EventBuilder) {
        builder.param("seconds", "$seconds")
    }
    fun logDailyExpressShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logDefaultRdShow(sceneStr: Any?, builder: EventBuilder) {
        builder.param("sceneStr", "$sceneStr")
    }
    fun logDetailInviteClick(builder: EventBuilder) {}
    fun logDetailInviteView(builder: EventBuilder) {}
    fun logDetailShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logDownloadCancel(builder: EventBuilder) {}
    fun logDownloadClick(builder: EventBuilder) {}
    fun logDownloadRankClick(typeName: Any?, builder: EventBuilder) {
        builder.param("typeName", "$typeName")
    }
    fun logDownloadRankView(builder: EventBuilder) {}
    fun logEditNicknameSelect(builder: EventBuilder) {}
    fun logEditNicknameTip(builder: EventBuilder) {}
    fun logEventForward(builder: EventBuilder) {}
    fun logEventMute(builder: EventBuilder) {}
    fun logEventRate(builder: EventBuilder) {}
    fun logEventReply(builder: EventBuilder) {}
    fun logEventSearch(builder: EventBuilder) {}
    fun logEventUnmute(builder: EventBuilder) {}
    fun logFindClean(builder: EventBuilder) {}
    fun logFindPageView(builder: EventBuilder) {}
    fun logFindPremium(builder: EventBuilder) {}
    fun logFindResultDetail(flagValue: Any?, builder: EventBuilder) {
        builder.param("flagValue", "$flagValue")
    }
    fun logFindStandard(builder: EventBuilder) {}
    fun logFindTopSearch(builder: EventBuilder) {}
    fun logFindType(findType: Any?, findId: Any?, builder: EventBuilder) {
        builder.param("findType", "$findType")
        builder.param("findId", "$findId")
    }
    fun logFootballMatchId(l: Any?, builder: EventBuilder) {
        builder.param("l", "$l")
    }
    fun logFunctionMore(builder: EventBuilder) {}
    fun logGameRdShow(sceneStr: Any?, builder: EventBuilder) {
        builder.param("sceneStr", "$sceneStr")
    }
    fun logGetPremium(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logGroupShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logGuessShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logHelpClick(builder: EventBuilder) {}
    fun logHomePremiumClick(builder: EventBuilder) {}
    fun logHomemadeRemoveAd(builder: EventBuilder) {}
    fun logHomemadeVideoClick(builder: EventBuilder) {}
    fun logInboxClick(builder: EventBuilder) {}
    fun logInviteCardClick(builder: EventBuilder) {}
    fun logInviteCardView(builder: EventBuilder) {}
    fun logInviteChannelLeft(builder: EventBuilder) {}
    fun logLiveTvDetailDuration(seconds: Any?, builder: EventBuilder) {
        builder.param("seconds", "$seconds")
    }
    fun logLiveTvShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logMoreClearCache(builder: EventBuilder) {}
    fun logMoreContactUs(builder: EventBuilder) {}
    fun logMoreDelete(builder: EventBuilder) {}
    fun logMoreDeviceCenter(builder: EventBuilder) {}
    fun logMoreDownload(builder: EventBuilder) {}
    fun logMoreDownloadTv(builder: EventBuilder) {}
    fun logMoreLanguage(builder: EventBuilder) {}
    fun logMoreLogOut(builder: EventBuilder) {}
    fun logMoreNewVersion(builder: EventBuilder) {}
    fun logMoreParentalControl(builder: EventBuilder) {}
    fun logMorePrivacyPolicy(builder: EventBuilder) {}
    fun logMoreProfile(builder: EventBuilder) {}
    fun logMoreProfilePrivacy(builder: EventBuilder) {}
    fun logMoreReport(builder: EventBuilder) {}
    fun logMoreTermsOfUse(builder: EventBuilder) {}
    fun logMoreWatchAppear(builder: EventBuilder) {}
    fun logPayNowPageView(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logPaymentConfirm(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logPaymentFailed(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    /**
     * Five keys are written in this order. Amount is a Long at the call site, so it becomes its
     * decimal text.
     */
    fun logPaymentMethod(from: Any?, source: Any?, payMethod: Any?, amount: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("payMethod", "$payMethod")
        builder.param("amount", "$amount")
        builder.param("extraId", "$extraId")
    }
    fun logPaymentMethodNative(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logPaymentProgress(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logPaymentSucceed(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logPaymentSucceedView(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logPaymentTimeout(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    /**
     * Both values are written even when null, so a missing reason still appears as the key
     * "reason" with the value "null".
     */
    fun logPlayUrlFailedDetail(url: Any?, reason: Any?, builder: EventBuilder) {
        builder.param("url", "$url")
        builder.param("reason", "$reason")
    }
    fun logPremiumGetPremium(builder: EventBuilder) {}
    fun logPremiumLogin(builder: EventBuilder) {}
    fun logPremiumPageView(builder: EventBuilder) {}
    fun logPremiumRenew(builder: EventBuilder) {}
    fun logPremiumTime(extra: Any?, builder: EventBuilder) {
        builder.param("extra", "$extra")
    }
    /**
     * Type is the caller's Int rendered as text, for example 2 becomes "2".
     */
    fun logPurchaseDetail(type: Any?, movieName: Any?, movieId: Any?, builder: EventBuilder) {
        builder.param("type", "$type")
        builder.param("movieName", "$movieName")
        builder.param("movieId", "$movieId")
    }
    fun logRecordMore(builder: EventBuilder) {}
    fun logRelatedVideoClick(builder: EventBuilder) {}
    fun logRelatedVideoEvent(builder: EventBuilder) {}
    fun logRenewalExpiredQuit(builder: EventBuilder) {}
    fun logRenewalQuit(builder: EventBuilder) {}
    fun logReportMeClick(builder: EventBuilder) {}
    fun logReportMeView(builder: EventBuilder) {}
    fun logRewardsFriendsShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logRewardsInviteButton(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logShareApp(builder: EventBuilder) {}
    fun logShortsDetail(movieId: Any?, builder: EventBuilder) {
        builder.param("movieId", "$movieId")
    }
    fun logShortsEndDetail(builder: EventBuilder) {}
    fun logShortsEndPlay(builder: EventBuilder) {}
    fun logShortsEndReplay(builder: EventBuilder) {}
    fun logShortsEndWatchlist(builder: EventBuilder) {}
    /**
     * Receives the already inverted Int from `logShortsRecommendEvent`, so its text is "0" or "1".
     */
    fun logShortsSound(soundValue: Any?, builder: EventBuilder) {
        builder.param("soundValue", "$soundValue")
    }
    fun logShortsVideoPlay(builder: EventBuilder) {}
    fun logShortsVideoPlayEnd(builder: EventBuilder) {}
    fun logShortsWatchlist(builder: EventBuilder) {}
    fun logSportDuration(durationSeconds: Any?, builder: EventBuilder) {
        builder.param("durationSeconds", "$durationSeconds")
    }
    fun logSportLiveDuration(seconds: Any?, builder: EventBuilder) {
        builder.param("seconds", "$seconds")
    }
    fun logSportLiveShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logSportVideoComment(builder: EventBuilder) {}
    fun logSportVideoRate(builder: EventBuilder) {}
    fun logSportVideoShare(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logTabAccount(builder: EventBuilder) {}
    fun logTabDownload(builder: EventBuilder) {}
    fun logTabFind(builder: EventBuilder) {}
    fun logTabHome(builder: EventBuilder) {}
    fun logTabTv(builder: EventBuilder) {}
    fun logTopBarAnime(builder: EventBuilder) {}
    fun logTopBarHome(builder: EventBuilder) {}
    fun logTopBarMovie(builder: EventBuilder) {}
    fun logTopBarSearch(builder: EventBuilder) {}
    fun logTopBarShorts(builder: EventBuilder) {}
    fun logTopBarShows(builder: EventBuilder) {}
    fun logTvAllMatch(builder: EventBuilder) {}
    fun logTvCricketRemind(builder: EventBuilder) {}
    fun logTvFootballMatchDetail(builder: EventBuilder) {}
    fun logTvFootballRemind(builder: EventBuilder) {}
    fun logTvFootballSchedule(builder: EventBuilder) {}
    fun logTvFootballView(builder: EventBuilder) {}
    fun logTvTopPlay(builder: EventBuilder) {}
    fun logVipClickHere(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipContactUs(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logVipEnterCode(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipExchangeFail(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipExchangeNotEnough(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipExchangeNow(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipExchangeSucceed(from: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
    }
    fun logVipIntroH5AndNative(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logVipIntroPageView(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logVipOrder(builder: EventBuilder) {}
    fun logVipPayNow(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logVipRenew(from: Any?, source: Any?, extraId: Any?, builder: EventBuilder) {
        builder.param("from", "$from")
        builder.param("source", "$source")
        builder.param("extraId", "$extraId")
    }
    fun logVipSendingPolling(builder: EventBuilder) {}
    fun logWatchlistIndex(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    fun logWatchlistMore(builder: EventBuilder) {}
    fun markerEvent(builder: EventBuilder) {}
    fun plainTag(builder: EventBuilder) {}
    /**
     * `putMatch`, `putRemind` and `putSchedule` all write the key "sport". The three schedule
     * events differ only by name.
     */
    fun putMatch(sport: Any?, builder: EventBuilder) {
        builder.param("sport", "$sport")
    }
    fun putRemind(sport: Any?, builder: EventBuilder) {
        builder.param("sport", "$sport")
    }
    fun putSchedule(sport: Any?, builder: EventBuilder) {
        builder.param("sport", "$sport")
    }
    fun silentEntry(builder: EventBuilder) {}
    fun silentItem(builder: EventBuilder) {}
    fun silentTag(builder: EventBuilder) {}
    fun stubEvent(builder: EventBuilder) {}
    fun voidEntry(builder: EventBuilder) {}

    // Events declared in the other tracker objects, reachable from here as callers use them.
    fun logTrailerReplyClick() = analytics.EventTracker.logTrailerReplyClick()
    /**
     * `isPraise` defaults to false; the second argument is always true and the last always 0.
     */
    fun logGlobalClickEvent(type: Int, isPraise: Boolean = false) = AnalyticsEvents.reportDetailClick(type, true, isPraise, 0)
    /**
     * Makes the same call as `logGlobalClickEvent(type)` with `isPraise` left at false, so the two
     * entry points report identically.
     */
    fun trackEvent(type: Int) = AnalyticsEvents.reportDetailClick(type, true, false, 0)
}
