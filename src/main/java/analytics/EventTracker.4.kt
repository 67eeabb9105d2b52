package analytics

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

/**
 * Tracking functions for popups, player, cricket, ranking, search, live TV, login and account events.
 * Each function picks an event name from its arguments and sends it with [logEvent] or [logServerEvent].
 */
object EventTracker {

    /**
     * Valid types are 1 to 16. Any other value, including 0, is dropped without logging, like
     * every when in this object that has no else branch.
     */
    fun logPayGuideEvent(type: Int) {
        when (type) {
            1 -> logEvent("VIP_intro_native_v_buycode") { logVipIntroNativeVBuycode(it) }
            2 -> logEvent("VIP_intro_native_c_buycode") { logVipIntroNativeCBuycode(it) }
            3 -> logEvent("Agent_enter_native_v_pageview") { logAgentEnterNativeVPageview(it) }
            4 -> logEvent("Agent_enter_native_c_pageview") { logAgentEnterNativeCPageview(it) }
            5 -> logEvent("VIP_intro_native_middle_pageview") { logVipIntroNativeMiddlePageview(it) }
            6 -> logEvent("VIP_intro_native_middle_yes") { logVipIntroNativeMiddleYes(it) }
            7 -> logEvent("VIP_intro_native_middle_buycode") { logVipIntroNativeMiddleBuycode(it) }
            8 -> logEvent("VIP_intro_paynow_native_v_Marquee") { logVipIntroPaynowNativeVMarquee(it) }
            9 -> logEvent("Home_v_popup_continuepay") { logHomeVPopupContinuepay(it) }
            10 -> logEvent("Home_c_popup_continuepay") { logHomeCPopupContinuepay(it) }
            11 -> logEvent("home_popup_v_renew") { logEventHomePopupVRenew(it) }
            12 -> logEvent("home_popup_c_renew") { logHomePopupCRenew(it) }
            13 -> logEvent("home_v_popup_getticket") { logHomeVPopupGetticket(it) }
            14 -> logEvent("home_c_popup_check") { logHomeCPopupCheck(it) }
            15 -> logEvent("player_main_v_renew") { logPlayerMainVRenew(it) }
            16 -> logEvent("player_main_c_renew") { logPlayerMainCRenew(it) }
        }
    }

    fun logHomeFeaturedEvent(type: Int, content: String?) {
        // Types start at 0 here. content is read only by types 0 to 2; the login banner types 3 to
        // 5 ignore it, so null is accepted.
        when (type) {
            0 -> logEvent("home_featured_v_Marquee") { logHomeFeaturedVMarquee(content, it) }
            1 -> logEvent("home_featured_c_Marquee") { logHomeFeaturedCMarquee(content, it) }
            2 -> logEvent("home_featured_c_b") { logHomeFeaturedCB(content, it) }
            3 -> logEvent("home_bottom_new_login_view") { logHomeBottomNewLoginView(it) }
            4 -> logEvent("home_bottom_new_login_click") { logHomeBottomNewLoginClick(it) }
            5 -> logEvent("home_bottom_new_login_close") { logHomeBottomNewLoginClose(it) }
        }
    }

    /**
     * contentType 0 selects the movie label. Every other value, including unexpected ones, is
     * reported as "game". The label is passed to the event as written.
     */
    fun logPlayerEndEvent(type: Int, contentType: Int) {
        val contentName = if (contentType == 0) "movie " else "game"
        when (type) {
            0 -> logEvent("Player_main_95end_view") { logPlayMainEnd(contentName, it) }
            1 -> logEvent("Player_main_c_95end") { logPlayMainCEnd(contentName, it) }
        }
    }

    fun logVipLeavePopupEvent(type: Int) {
        // Valid types are 1 to 3; a 0 sends nothing.
        when (type) {
            1 -> logEvent("VIP_intro_v_leave_popup") { logVipIntroVLeavePopup(it) }
            2 -> logEvent("VIP_intro_leavepop_c_leave") { logVipIntroLeavePopupCLeave(it) }
            3 -> logEvent("VIP_intro_leavepop_c_buy") { logVipIntroLeavePopupCBuy(it) }
        }
    }

    fun logCricketEvent(type: Int, targetId: Long?, videoTitle: String?, videoType: String?) {
        // There is no type 0. targetId is read by types 2 and 8, and videoTitle and videoType only
        // by type 9. Those values may be null for all other types.
        when (type) {
            1 -> logEvent("Sports_cricket_pageview") { logSportsCricketPageview(it) }
            2 -> logEvent("Sports_cricket_c_banner") { logSportsCricketCBanner(targetId, it) }
            3 -> logEvent("Sports_cricket_c_hotmatch") { logSportsCricketCHotmatch(it) }
            4 -> logEvent("Sports_cricket_c_standing") { logSportsCricketCStanding(it) }
            5 -> logEvent("Sports_cricket_v_standing") { logSportsCricketVStanding(it) }
            6 -> logEvent("Sports_cricket_c_standing_season") { logCricketCStandingSeason(it) }
            7 -> logEvent("Sports_cricket_c_allmatch") { logCricketCAllMatch(it) }
            8 -> logEvent("Sports_cricket_c_match") { logMatchId(targetId, it) }
            9 -> logEvent("Sports_cricket_c_video") { logAsyncCVideo(videoTitle, videoType, it) }
            10 -> logEvent("Sports_cricket_v_allmatch") { logAsyncVAllMatch(it) }
        }
    }

    fun saveAppUserTime(time: Long, simpleName: String) {
        LogUtils.d("saveAppUserTime===$simpleName===$time")
        // This is the only function in this object that sends through logServerEvent instead of
        // logEvent. The time is forwarded unchanged; no unit conversion happens here.
        logServerEvent("user_engagement") { logUserEngagement(time, simpleName, it) }
    }

    fun resetAnalyticsUserId() {
        v7.a_2.b(u7.d_2.a).i(null)
    }

    fun logTrafficSource() {
        LogUtils.d("trafficSourceEvent===" + "official")
        // Only non-official channels report their download source
        if ("official" == "official") {
            return
        }
        val app = DqApplication.Companion
        val packageName = AppInfoUtils.getPackageName(app.getContext())
        val versionName = AppInfoUtils.getVersionName(app.getContext())
        val versionCode = AppInfoUtils.getVersionCode(app.getContext())
        logEvent("source_download") { logSourceDownload(packageName, versionName, versionCode, "official", it) }
    }

    fun logDailyExpressClick(bannerId: Int) {
        // Branches are checked in order against BannerId values. An id outside these four sends
        // nothing. If two BannerId entries ever shared a value, the first branch listed would take
        // it.
        when (bannerId) {
            BannerId.SELETED.value ->
                logEvent("home_featured_click_daily_express") { logHomeFeaturedClickDailyExpress(it) }
            BannerId.TV.value ->
                logEvent("home_tvshow_click_daily_express") { logHomeTvshowClickDailyExpress(it) }
            BannerId.FILM.value ->
                logEvent("home_movie_click_daily_express") { logHomeMovieClickDailyExpress(it) }
            BannerId.ANIME.value ->
                logEvent("home_anime_click_daily_express") { logHomeAnimeClickDailyExpress(it) }
        }
    }

    /**
     * Types start at 0 here, unlike the 1-based popup trackers.
     */
    fun logAccountPremiumEvent(type: Int) {
        when (type) {
            0 -> logEvent("account_premium_c_more") { logAccountPremiumCMore(it) }
            1 -> logEvent("account_premium_c_video") { logAccountPremiumCVideo(it) }
            2 -> logEvent("account_premium_v_premium") { logAccountPremiumVPremium(it) }
        }
    }

    fun logRecommendEvent(type: Int, switchIndex: Int?) {
        // switchIndex is read only by type 3, so it may be null for the rest.
        when (type) {
            0 -> logEvent("recommend_movie_page_view") { logRecommendMoviePageView(it) }
            1 -> logEvent("recommend_drama_page_view") { logRecommendDramaPageView(it) }
            2 -> logEvent("recommend_movie_button_close") { logTitleRecommend(it) }
            3 -> logEvent("recommend_movie_button_switch") { logStateRecommend(switchIndex, it) }
            4 -> logEvent("recommend_movie_page1_view") { logRecommendMoviePage1View(it) }
            5 -> logEvent("recommend_drama_page1_view") { logRecommendDramaPage1View(it) }
            6 -> logEvent("recommend_movie_page1_click") { logRecommendMoviePage1Click(it) }
            7 -> logEvent("recommend_drama_page1_click") { logRecommendDramaPage1Click(it) }
            8 -> logEvent("recommend_movie_button1_close") { logRecommendMovieButton1Close(it) }
            9 -> logEvent("recommend_movie_not_click") { logRecommendMovieNotClick(it) }
            10 -> logEvent("recommend_drama_not_click") { logRecommendDramaNotClick(it) }
        }
    }

    fun logRechargeEvent(
        type: Int,
        eventName: String,
        firstValue: String?,
        secondValue: String?,
        thirdValue: String?
    ) {
        when (type) {
            0 -> logEvent("recharge_c_ordrhistory") { logRechargeOrderHistory(firstValue, it) }
            // Type 1 sends under the name the caller passes in, so callers must supply a valid
            // event name. Type 0 ignores eventName and sends a fixed name.
            1 -> logEvent(eventName) { logRechargeCSTEnter(firstValue, secondValue, thirdValue, it) }
        }
    }

    fun logGroupDetailClick(bannerId: Int, section_index: String, position: Int) {
        // section_index and position are forwarded unchanged. An id that matches none of the four
        // BannerId values sends nothing.
        when (bannerId) {
            BannerId.SELETED.value ->
                logEvent("home_featured_click_group_detail") { logHomeFeaturedClickGroupDetail(section_index, position, it) }
            BannerId.TV.value ->
                logEvent("home_tvshow_click_group_detail") { logHomeTvShowClickGroupDetail(section_index, position, it) }
            BannerId.FILM.value ->
                logEvent("home_movie_click_group_detail") { logHomeMovieClickGroupDetail(section_index, position, it) }
            BannerId.ANIME.value ->
                logEvent("home_anime_click_group_detail") { logHomeAnimeClickGroupDetail(section_index, position, it) }
        }
    }

    fun logCricketDetailEvent(type: Int, tabIndex: Int?, playTime: Long?, line: String?) {
        // tabIndex is used only by type 3, playTime by type 5 and line by type 6. Each may be null
        // for the other types.
        when (type) {
            1 -> logEvent("Sports_cricket_v_detailpage") { logSportsCricketVDetailpage(it) }
            2 -> logEvent("Sports_cricket_detail_c_share") { logSportsCricketDetailCShare(it) }
            3 -> logEvent("Sports_cricket_detail_c_tab") { logSportsCricketDetailCTab(tabIndex, it) }
            4 -> logEvent("Sports_cricket_detail_c_playstream") { logSportsCricketDetailCPlaystream(it) }
            5 -> logEvent("Sports_cricket_detail_v_playstream") { logSportsCricketDetailVPlaystream(playTime, it) }
            6 -> logEvent("Sports_cricket_detail_c_changeline") { logSportsCricketDetailCChangeline(line, it) }
            7 -> logEvent("Sports_cricket_detail_v_scorecard") { logSportsCricketDetailVScorecard(it) }
            8 -> logEvent("Sports_cricket_detail_v_squads") { logSportsCricketDetailVSquads(it) }
            9 -> logEvent("Sports_cricket_detail_v_chat") { logSportsCricketDetailVChat(it) }
            10 -> logEvent("Sports_cricket_detail_v_livetv") { logSportsCricketDetailVLivetv(it) }
        }
    }

    fun logInstallTvPopup() {
        logEvent("mobile_install_tv_popup") { logMobileInstallTvPopup(it) }
    }

    fun logTrailerReplyClick() {
        logEvent("detail_trailer_click_reply") { logDetailTrailerClickReply(it) }
    }

    fun logRankEvent(type: Int, rankType: String?) {
        // Types run from 0 to 14. rankType is forwarded only for the click-type events 11 and 13;
        // for every other type it may be null.
        when (type) {
            0 -> logEvent("rank_rank_new_rank_page") { logRankNewRankPage(it) }
            1 -> logEvent("rank_rank_download_rank") { logRankDownloadRank(it) }
            2 -> logEvent("rank_rank_rate_rank") { logRankRateRank(it) }
            3 -> logEvent("rank_rank_download_movie_rank") { logRankDownloadMovieRank(it) }
            4 -> logEvent("rank_rank_download_tv_rank") { logRankDownloadTvRank(it) }
            5 -> logEvent("rank_rank_download_anime_rank") { logRankDownloadAnimeRank(it) }
            6 -> logEvent("rank_rank_download_reality_rank") { logRankDownloadRealityRank(it) }
            7 -> logEvent("rank_rank_rate_movie_rank") { logRankRateMovieRank(it) }
            8 -> logEvent("rank_rank_rate_tv_rank") { logRankRateTvRank(it) }
            9 -> logEvent("rank_rank_rate_anime_rank") { logRankRateAnimeRank(it) }
            10 -> logEvent("rank_rank_rate_reality_rank") { logRankRateRealityRank(it) }
            11 -> logEvent("rank_rank_download_click_type") { logRankDownloadClickType(rankType, it) }
            12 -> logEvent("rank_rank_download_click_genres") { logRankDownloadClickGenres(it) }
            13 -> logEvent("rank_rank_rate_click_type") { logRankRateClickType(rankType, it) }
            14 -> logEvent("rank_rank_rate_click_genres") { logRankRateClickGenres(it) }
        }
    }

    fun logNewUserPopupView() {
        logEvent("home_featured_v_newuser_popup") { logHomeFeaturedVNewuserPopup(it) }
    }

    /**
     * Types 2, 8 and 9 have no branch and send nothing. seed is sent as the speed value. quality
     * is only read by type 5. isLocked and isPlay are converted to 1/0 only for types 4 and 15.
     */
    fun logPlayerEvent(type: Int, seed: String, isLocked: Boolean, quality: String, isPlay: Boolean) {
        when (type) {
            1 -> logEvent("player_main_click_screen") { logPlayerMainClickScreen(it) }
            3 -> logEvent("player_main_event_set_speed") { logPlayerMainEventSetSpeed(seed, it) }
            4 -> {
                // A locked player is reported as 1 and unlocked as 0.
                val lockState = if (isLocked) 1 else 0
                logEvent("player_main_click_lock") { logPlayerMainClickLock(lockState, it) }
            }
            5 -> logEvent("player_main_event_set_quality") { logPlayerMainEventSetQuality(quality, it) }
            6 -> logEvent("player_main_click_select_episode") { logPlayerMainClickSelectEpisode(it) }
            7 -> logEvent("player_main_event_select_episode") { logPlayerMainEventSelectEpisode(it) }
            10 -> logEvent("player_main_click_next") { logPlayerMainClickNext(it) }
            11 -> logEvent("player_main_click_audio_subtitle") { logPlayerMainClickAudioSubtitle(it) }
            12 -> logEvent("player_main_event_select_audio") { logPlayerMainEventSelectAudio(it) }
            13 -> logEvent("player_main_event_select_subtitle") { logPlayerMainEventSelectSubtitle(it) }
            14 -> logEvent("player_main_event_changg_light") { logPlayerMainEventChangeLight(it) }
            15 -> logEvent("player_main_event_set_play") { logPlayerMainEventSetPlay(if (isPlay) 1 else 0, it) }
            16 -> logEvent("player_main_c_report") { logPlayerMainCReport(it) }
            17 -> logEvent("player_main_report_succ") { logPlayerMainReportSucc(it) }
            18 -> logEvent("player_main_show_bc") { logPlayerMainShowBc(it) }
            19 -> logEvent("player_main_hide_bc") { logPlayerMainHideBc(it) }
            20 -> logEvent("player_main_bc_succ") { logPlayerMainBcSucc(it) }
        }
    }

    fun logDnsFailed(type: Int, code: Int?, message: String?) {
        // There is no branching on type here. Every call sends one event, and type, code and
        // message are passed along even when null.
        logEvent("play_video_dns_failed") { logPlayVideoDnsFailed(type, code, message, it) }
    }

    fun logDetailDownloadPopupEvent(type: Int) {
        // Valid types are 1 to 11. The v/c pairs alternate, so each view event is followed by its
        // click event.
        when (type) {
            1 -> logEvent("detail_main_v_popup_download_left_non") { logDetailMainVPopupDownloadLeftNon(it) }
            2 -> logEvent("detail_main_c_pop_download_left_non_sub") { logDetailMainCPopDownloadLeftNonSub(it) }
            3 -> logEvent("detail_main_v_popup_download_left_sta") { logDetailMainVPopupDownloadLeftSta(it) }
            4 -> logEvent("detail_main_c_pop_download_left_sta_sub") { logDetailMainCPopDownloadLeftStaSub(it) }
            5 -> logEvent("detail_main_v_popup_download_non") { logDetailMainVPopupDownloadNon(it) }
            6 -> logEvent("detail_main_c_popup_download_non_sub") { logDetailMainCPopupDownloadNonSub(it) }
            7 -> logEvent("detail_main_v_popup_download_pre") { logDetailMainVPopupDownloadPre(it) }
            8 -> logEvent("detail_main_c_popup_download_pre_sub") { logDetailMainCPopupDownloadPreSub(it) }
            9 -> logEvent("detail_main_v_icon_pre_first") { logDetailMainVIconPreFirst(it) }
            10 -> logEvent("detail_main_v_icon_pre_exclusive") { logDetailMainVIconPreExclusive(it) }
            11 -> logEvent("detail_main_c_icon_pre_exclusive") { logDetailMainCIconPreExclusive(it) }
        }
    }

    fun logAccountDownloadEvent(type: Int) {
        // Valid types are 1 and 2; any other value sends nothing.
        when (type) {
            1 -> logEvent("account_download_c_more") { logAccountDownloadCMore(it) }
            2 -> logEvent("account_function_c_download") { logAccountFunctionCDownload(it) }
        }
    }

    fun logSearchEvent(type: Int, keyword: String?, movieId: Long?) {
        // keyword is used by types 0, 5, 8 and 9, and movieId by types 2 and 7. Null is accepted
        // for all other types.
        when (type) {
            0 -> logEvent("search_c_run") { logSearchCRun(keyword, it) }
            1 -> logEvent("search_result_v_AImovielist1") { logSearchResultVAiMovieList1(it) }
            2 -> logEvent("search_result_c_AImovielist1") { logSearchResultCAiMovieList1(movieId, it) }
            3 -> logEvent("search_v_AIsearch") { logSearchVAiSearch(it) }
            4 -> logEvent("search_c_AIsearch") { logSearchCAiSearch(it) }
            5 -> logEvent("search_AIsearch_c_run") { logSearchAiSearchCRun(keyword, it) }
            6 -> logEvent("search_result_v_AImovielist2") { logSearchResultVAiMovieList2(it) }
            7 -> logEvent("search_result_c_AImovielist2") { logSearchResultCAiMovieList2(movieId, it) }
            8 -> logEvent("search_result_c_good") { logSearchResultCGood(keyword, it) }
            9 -> logEvent("search_result_c_notgood") { logSearchResultCNotGood(keyword, it) }
        }
    }

    fun logLiveTvEvent(
        type: Int,
        channelName: String?,
        isMuted: Boolean,
        quality: String,
        isLocked: Boolean,
        category: String,
        channelIndex: Int
    ) {
        // Each argument is read only by its own branch: channelName by 1, isMuted by 4, quality by
        // 8, isLocked by 10, category by 13 and channelIndex by 14. Other types ignore them, so
        // callers can pass any placeholder.
        when (type) {
            1 -> logEvent("Live_tv_Detail_click_more") { logLiveTvDetailClickMore(channelName, it) }
            2 -> logEvent("Live_tv_Detail_click_popular_channel") { logLiveTvDetailClickPopularChannel(it) }
            3 -> logEvent("Live_tv_player_window_click_Golive") { logLiveTvWindowClickGoLive(it) }
            4 -> {
                // The sound state is 1 when sound is on, so it is the inverse of isMuted. Changing
                // this to isMuted would flip every reported value.
                val soundState = if (!isMuted) 1 else 0
                logEvent("Live_tv_player_window_click_sound") { logLiveTvWindowClickSound(soundState, it) }
            }
            5 -> logEvent("Live_tv_player_window_event_set_play") { logLiveTvWindowEventSetPlay(it) }
            6 -> logEvent("Live_tv_player_window_click_full_screen") { logLiveTvWindowClickFullScreen(it) }
            7 -> logEvent("Live_tv_player_full_event_set_play") { logLiveTvFullEventSetPlay(it) }
            8 -> logEvent("Live_tv_player_full_event_set_quality") { logLiveTvFullEventSetQuality(quality, it) }
            9 -> logEvent("Live_tv_player_full_event_changg_light") { logLiveTvFullEventChangeLight(it) }
            10 -> {
                // A locked full-screen player is reported as 1 and unlocked as 0, matching the
                // player lock event.
                val lockState = if (isLocked) 1 else 0
                logEvent("Live_tv_player_full_click_lock") { logLiveTvFullClickLock(lockState, it) }
            }
            11 -> logEvent("Live_tv_player_full_click_Golive") { logLiveTvFullClickGoLive(it) }
            12 -> logEvent("Live_tv_player_full_click_more") { logLiveTvFullClickMore(it) }
            13 -> logEvent("Live_tv_player_full_click_more_category") { logLiveTvFullClickMoreCategory(category, it) }
            14 -> logEvent("Live_tv_player_full_click_more_channel") { logLiveTvFullClickMoreChannel(channelIndex, it) }
            15 -> logEvent("Live_tv_player_full_click_retry") { logLiveTvFullClickRetry(it) }
        }
    }

    fun logLoginEvent(type: Int, loginWay: Int) {
        // Only 1 and 2 are mapped explicitly. 0, negative numbers and any new login way are all
        // reported as "Phone", so a new method needs its own branch here.
        val loginType = when (loginWay) {
            1 -> "Email"
            2 -> "WhatsApp"
            else -> "Phone"
        }
        when (type) {
            0 -> logEvent("Me_login_v_popup_direct") { logMeLoginVPopupDirect(loginType, it) }
            1 -> logEvent("Me_login_popup_c_continue") { logMeLoginPopupCContinue(loginType, it) }
            2 -> logEvent("Me_login_popup_c_another") { logMeLoginPopupCAnother(loginType, it) }
            3 -> logEvent("Me_login") { logMeLogin(loginType, it) }
        }
    }

    fun logContinueBarEvent(type: Int) {
        // Valid types are 1 to 3; 0 sends nothing.
        when (type) {
            1 -> logEvent("home_featured_v_continue_bar") { logHomeFeaturedVContinueBar(it) }
            2 -> logEvent("home_featured_c_continue_bar") { logHomeFeaturedCContinueBar(it) }
            3 -> logEvent("home_featured_c_close") { logHomeFeaturedCClose(it) }
        }
    }

    fun logPlayerPremiumTextEvent(type: Int) {
        // Valid types are 1 to 10. Types 1 to 5 cover the premium text and end popup, and types 6
        // to 10 cover the standard ones in the same order.
        when (type) {
            1 -> logEvent("player_main_v_pre_text") { logPlayerMainVPreText(it) }
            2 -> logEvent("player_main_c_pre_text_subscribe") { logPlayerMainCPreTextSubscribe(it) }
            3 -> logEvent("player_main_v_end_popup_pre") { logPlayerMainVEndPopupPre(it) }
            4 -> logEvent("player_main_c_end_popup_pre_sub") { logPlayerMainCEndPopupPreSub(it) }
            5 -> logEvent("player_main_c_end_popup_pre_close") { logPlayerMainCEndPopupPreClose(it) }
            6 -> logEvent("player_main_v_sta_text") { logPlayerMainVStaText(it) }
            7 -> logEvent("player_main_c_sta_text_subscribe") { logPlayerMainCStaTextSubscribe(it) }
            8 -> logEvent("player_main_v_end_popup_sta") { logPlayerMainVEndPopupSta(it) }
            9 -> logEvent("player_main_c_end_popup_sta_sub") { logPlayerMainCEndPopupStaSub(it) }
            10 -> logEvent("player_main_c_end_popup_sta_close") { logPlayerMainCEndPopupStaClose(it) }
        }
    }

    fun logGroupMoreClick(bannerId: Int, position: Int) {
        // An id that matches none of the four BannerId values sends nothing. The anime branch
        // forwards position just like the others.
        when (bannerId) {
            BannerId.SELETED.value ->
                logEvent("home_featured_click_group_more") { logHomeFeaturedClickGroupMore(position, it) }
            BannerId.TV.value ->
                logEvent("home_tvshow_click_group_more") { logHomeTvShowClickGroupMore(position, it) }
            BannerId.FILM.value ->
                logEvent("home_movie_click_group_more") { logHomeMovieClickGroupMore(position, it) }
            BannerId.ANIME.value ->
                logEvent("home_anime_click_group_more") { logAnimeClickGroup(position, it) }
        }
    }
}
