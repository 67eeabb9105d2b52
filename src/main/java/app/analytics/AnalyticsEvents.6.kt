package app.analytics

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.event.UserRegisterEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.utils.AppInfoUtils

// Part of the AnalyticsEvents object. This part holds the report functions for short-video,
// detail, sport player, login, premium and popup events.
// logEvent and the *Params event blocks used here are declared in the object's other parts.
object AnalyticsEvents {
    @JvmField
    var cachedUserId: Int? = null
    @JvmField
    var cachedChannel: String? = null
    @JvmField
    var appChannel: String = ""

    fun getUserId(): Int? {
        // Only a non-null id is kept. When AppInfoUtils returns null, the cache is set back to null,
        // so every later call repeats the lookup until one succeeds. A cached id is returned
        // without asking AppInfoUtils again, and it stays until cachedUserId is reset.
        return cachedUserId ?: AppInfoUtils.getUserId(DqApplication.getInstance()).also {
            cachedUserId = it
        }
    }

    fun getChannel(): String? {
        // Same caching as getUserId: a null channel is not remembered, and the lookup runs again
        // on the next call.
        return cachedChannel ?: AppInfoUtils.getChannel(DqApplication.getInstance()).also {
            cachedChannel = it
        }
    }

    /**
     * value is forwarded only for types 0, 2, 3 and 11; the other types ignore it. Types outside
     * 0..11 log nothing.
     */
    fun reportShortShowEvent(type: Int, value: Long?) {
        when (type) {
            // Event names are passed to logEvent exactly as written, case included. Editing a
            // string changes the name the event is logged under.
            0 -> logEvent("home_home_c_shortshow") { it: EventParams ->
                this.homeHomeCShortshowParams(value, it)
            }
            1 -> logEvent("player_shortshow_pageview") { playerShortshowPageviewParams(it) }
            2 -> logEvent("player_shortshow_c_addlist") { it: EventParams ->
                this.playerShortshowCAddlistParams(value, it)
            }
            3 -> logEvent("player_shortshow_c_share") { it: EventParams ->
                this.playerShortshowCShareParams(value, it)
            }
            4 -> logEvent("player_shortshow_c_episode") { playerShortshowCEpisodeParams(it) }
            5 -> logEvent("player_shortshow_c_slide_up") { playerShortshowCSlideUpParams(it) }
            6 -> logEvent("player_shortshow_c_slide_down") { playerShortshowCSlideDownParams(it) }
            7 -> logEvent("player_shortshow_v_premium_popup") { playerShortshowVPremiumPopupParams(it) }
            8 -> logEvent("player_shortshow_c_pre_pop_sub") { playerShortshowCPrePopSubParams(it) }
            9 -> logEvent("player_shortshow_c_pre_pop_adunlock") { playerShortshowCPrePopAdunlockParams(it) }
            10 -> logEvent("player_shortshow_v_more") { playerShortshowVMoreParams(it) }
            11 -> logEvent("player_shortshow_c_more_shortshow") { it: EventParams ->
                this.playerShortshowCMoreShortshowParams(value, it)
            }
        }
    }

    fun reportDetailClick(type: Int, isFirstSeason: Boolean, isLiked: Boolean, shareType: Int) {
        // This is 1 when the season is not the first and 0 when it is; only the actor click (type
        // 6) sends it. isLiked is used only by type 12 and shareType only by type 4. Type 0 and
        // types above 22 log nothing.
        val notFirst = (!isFirstSeason).let { if (it) 1 else 0 }
        when (type) {
            1 -> logEvent("detail_main_click_play") { detailMainClickPlayParams(it) }
            2 -> logEvent("detail_main_click_watchlist") { detailMainClickWatchlistParams(it) }
            3 -> logEvent("detail_main_click_like") { detailMainClickLikeParams(it) }
            4 -> logEvent("detail_main_click_share_new") { it: EventParams ->
                this.detailMainClickShareNewParams(shareType, it)
            }
            5 -> logEvent("detail_main_click_download") { detailMainClickDownloadParams(it) }
            6 -> logEvent("detail_main_click_actor") { it: EventParams ->
                this.detailMainClickActorParams(notFirst, it)
            }
            7 -> logEvent("detail_main_click_bar_mlt") { detailMainClickBarMltParams(it) }
            8 -> logEvent("detail_main_click_bar_review") { detailMainClickBarReviewParams(it) }
            9 -> logEvent("detail_main_click_bar_trailer") { detailMainClickBarTrailerParams(it) }
            10 -> logEvent("detail_main_click_mlt_detail") { detailMainClickMltDetailParams(it) }
            11 -> logEvent("detail_trailer_click_play") { detailTrailerClickPlayParams(it) }
            12 -> logEvent("detail_review_click_like") { it: EventParams ->
                this.detailReviewClickLikeParams(isLiked.let { if (it) 1 else 0 }, it)
            }
            13 -> logEvent("detail_main_page_disAppear") { detailMainPageDisappearParams(it) }
            14 -> logEvent("detail_main_page_appear") { detailMainPageAppearParams(it) }
            15 -> logEvent("detail_main_click_score_detail") { detailMainClickScoreDetailParams(it) }
            16 -> logEvent("detail_main_event_changge_season") { detailMainEventChangeSeasonParams(it) }
            17 -> logEvent("detail_main_click_rank") { detailMainClickRankParams(it) }
            18 -> logEvent("detail_Rank_click_other_rank") { detailRankClickOtherRankParams(it) }
            19 -> logEvent("detail_Rank_click_detail") { detailRankClickDetailParams(it) }
            20 -> logEvent("detail_main_c_report") { detailMainCReportParams(it) }
            21 -> logEvent("detail_main_report_succ") { detailMainReportSuccParams(it) }
            22 -> logEvent("detial_trailer_event_video_end") { detailTrailerEventVideoEndParams(it) }
        }
    }

    fun reportCndUserEvent(
        type: Int,
        value1: String?,
        value2: Boolean?,
        value3: Long?,
        value4: Long?,
        value5: String?,
        value6: Int?,
        value7: String?,
        value8: String?,
        value9: String?,
        value10: String?,
        value11: Boolean
    ) {
        // Each type reads its own subset of the arguments. value1 and value2 go only to type 0,
        // and value7 and value8 only to type 1. value9 goes to types 1, 3 and 4, and value10 only
        // to type 4. value3 to value6 go to types 1 to 4, and value11 goes to all of them.
        when (type) {
            0 -> logEvent("cnd_user_net") { it: EventParams ->
                this.cndUserNetParams(value1, value2, value11, it)
            }
            1 -> logEvent("cnd_user_play_url_analyze") { it: EventParams ->
                this.cndUserPlayUrlAnalyzeParams(value3, value4, value5, value6, value7, value8, value9, value11, it)
            }
            2 -> logEvent("cnd_user_analyze_failed") { it: EventParams ->
                this.cndUserAnalyzeFailedParams(value3, value4, value5, value6, value11, it)
            }
            3 -> logEvent("cnd_user_img_urls") { it: EventParams ->
                this.cndUserImgUrlsParams(value3, value4, value5, value6, value9, value11, it)
            }
            4 -> logEvent("cnd_user_play_url") { it: EventParams ->
                this.cndUserPlayUrlParams(value3, value4, value5, value6, value9, value10, value11, it)
            }
        }
    }

    fun reportHighQualityClick(type: Int) {
        when (type) {
            1 -> logEvent("player_main_c_change_quality") { playerMainCChangeQualityParams(it) }
            2 -> logEvent("detail_main_c_download_highquality") { detailMainCDownloadHighqualityParams(it) }
        }
    }

    fun reportPlayerShare(platform: Int) {
        logEvent("player_main_c_share") { it: EventParams ->
            this.playerMainCShareParams(platform, it)
        }
    }

    fun reportStorageEvent(type: Int) {
        // Types other than 1, 2 and 3 log nothing.
        when (type) {
            1 -> logEvent("detail_popup_v_storage") { detailPopupVStorageParams(it) }
            2 -> logEvent("detail_popup_storage_c_dwlist") { detailPopupStorageCDwlistParams(it) }
            3 -> logEvent("manage_device_storage") { manageDeviceStorageParams(it) }
        }
    }

    fun reportOriginAuth(type: Int, loginType: Int) {
        // Only login types 0, 3 and 4 have a name. Any other value sends "", and the event is
        // still logged.
        val typeStr = when (loginType) {
            0 -> "Phone"
            3 -> "Email"
            4 -> "WhatsApp"
            else -> ""
        }
        when (type) {
            0 -> logEvent("Me_login_c_originauth") { it: EventParams ->
                this.meLoginCOriginauthParams(typeStr, it)
            }
            1 -> logEvent("Me_login_originauth_v_step1") { it: EventParams ->
                this.meLoginOriginauthVStep1Params(typeStr, it)
            }
            2 -> logEvent("Me_login_originauth_c_send") { it: EventParams ->
                this.meLoginOriginauthCSendParams(typeStr, it)
            }
            3 -> logEvent("Me_login_originauth_v_step2") { it: EventParams ->
                this.meLoginOriginauthVStep2Params(typeStr, it)
            }
            4 -> logEvent("Me_login_originauth_c_resend") { it: EventParams ->
                this.meLoginOriginauthCResendParams(typeStr, it)
            }
            5 -> logEvent("origin_device_v_popup") { it: EventParams ->
                this.originDeviceVPopupParams(typeStr, it)
            }
            6 -> logEvent("origin_device_popup_c_allow") { it: EventParams ->
                this.originDevicePopupCAllowParams(typeStr, it)
            }
            7 -> logEvent("origin_device_popup_c_notallow") { it: EventParams ->
                this.originDevicePopupCNotallowParams(typeStr, it)
            }
        }
    }

    fun reportPushEvent(type: Int, value: String?) {
        // value is sent only with the page view (type 0).
        when (type) {
            0 -> logEvent("push_push_page_view") { it: EventParams ->
                this.pushPushPageViewParams(value, it)
            }
            1 -> logEvent("push_push_click_allow") { pushPushClickAllowParams(it) }
            2 -> logEvent("push_push_click_allow1") { pushPushClickAllow1Params(it) }
        }
    }

    fun reportBannerWatchlist(bannerId: Int, action: Int) {
        // bannerId values other than the four BannerId tabs log nothing. action 0 is the banner
        // watchlist button, and every other action value is the coming-soon add.
        if (bannerId == BannerId.SELETED.value) {
            if (action == 0) {
                logEvent("home_featured_click_banner_watchlist") { homeFeaturedClickBannerWatchlistParams(it) }
            } else {
                logEvent("home_featured_click_coming_add") { homeFeaturedClickComingAddParams(it) }
            }
        } else if (bannerId == BannerId.TV.value) {
            if (action == 0) {
                logEvent("home_tvshow_click_banner_watchlist") { homeTvshowClickBannerWatchlistParams(it) }
            } else {
                logEvent("home_tvshow_click_coming_add") { homeTvshowClickComingAddParams(it) }
            }
        } else if (bannerId == BannerId.FILM.value) {
            if (action == 0) {
                logEvent("home_movie_click_banner_watchlist") { homeMovieClickBannerWatchlistParams(it) }
            } else {
                logEvent("home_movie_click_coming_add") { homeMovieClickComingAddParams(it) }
            }
        } else if (bannerId == BannerId.ANIME.value) {
            if (action == 0) {
                logEvent("home_anime_click_banner_watchlist") { homeAnimeClickBannerWatchlistParams(it) }
            } else {
                logEvent("home_anime_click_coming_add") { homeAnimeClickComingAddParams(it) }
            }
        }
    }

    /**
     * Only event 5 uses isMuted, only 11 uses quality and only 14 uses isLocked; every other event
     * ignores these arguments.
     */
    fun reportSportVideoEvent(event: Int, isMuted: Boolean, quality: String, isLocked: Boolean) {
        when (event) {
            1 -> logEvent("Sport_VP_window_event_set_play") { sportVpWindowEventSetPlayParams(it) }
            2 -> logEvent("Sport_VP_window_click_full_screen") { sportVpWindowClickFullScreenParams(it) }
            3 -> logEvent("Sport_VP_window_click_fast_10") { sportVpWindowClickFast10Params(it) }
            4 -> logEvent("Sport_VP_window_click_back_10") { sportVpWindowClickBack10Params(it) }
            5 -> logEvent("Sport_VP_window_click_sound") { it: EventParams ->
                this.sportVpWindowClickSoundParams((!isMuted).let { if (it) 1 else 0 }, it)
            }
            6 -> logEvent("Sport_VP_window_event_change_progress") { sportVpWindowEventChangeProgressParams(it) }
            7 -> logEvent("Sport_VP_window_click_replay") { sportVpWindowClickReplayParams(it) }
            8 -> logEvent("Sport_VP_window_click_next_video") { sportVpWindowClickNextVideoParams(it) }
            9 -> logEvent("Sport_VP_window_click_cancel") { sportVpWindowClickCancelParams(it) }
            10 -> logEvent("Sport_VP_full_event_changg_light") { sportVpFullEventChangeLightParams(it) }
            11 -> logEvent("Sport_VP_full_event_set_quality") { it: EventParams ->
                this.sportVpFullEventSetQualityParams(quality, it)
            }
            12 -> logEvent("Sport_VP_full_event_set_play") { sportVpFullEventSetPlayParams(it) }
            13 -> logEvent("Sport_VP_full_event_change_progress") { sportVpFullEventChangeProgressParams(it) }
            14 -> logEvent("Sport_VP_full_click_lock") { it: EventParams ->
                this.sportVpFullClickLockParams(isLocked.let { if (it) 1 else 0 }, it)
            }
            15 -> logEvent("Sport_VP_full_click_more_videos") { sportVpFullClickMoreVideosParams(it) }
            16 -> logEvent("Sport_VP_full_event_change_video") { sportVpFullEventChangeVideoParams(it) }
            17 -> logEvent("Sport_VP_full_click_replay") { sportVpFullClickReplayParams(it) }
        }
    }

    /**
     * Returns appChannel, not the value cached by getChannel. It is "" until something assigns
     * appChannel.
     */
    fun getPageName(): String = appChannel

    fun reportPremiumView() {
        logEvent("account_premium_v_premium") { accountPremiumVPremiumParams(it) }
    }

    fun reportTicketEvent(type: Int, value: Long?) {
        // value is forwarded with every ticket event; types outside 0..8 log nothing.
        when (type) {
            0 -> logEvent("detail_main_v_getticket") { it: EventParams ->
                this.detailMainVGetticketParams(value, it)
            }
            1 -> logEvent("detail_main_c_getticket") { it: EventParams ->
                this.detailMainCGetticketParams(value, it)
            }
            2 -> logEvent("detail_main_v_useticket") { it: EventParams ->
                this.detailMainVUseticketParams(value, it)
            }
            3 -> logEvent("detail_main_c_useticket") { it: EventParams ->
                this.detailMainCUseticketParams(value, it)
            }
            4 -> logEvent("detail_main_v_useticket_popup") { it: EventParams ->
                this.detailMainVUseticketPopupParams(value, it)
            }
            5 -> logEvent("detail_main_v_useticket_popup_y") { it: EventParams ->
                this.detailMainVUseticketPopupYParams(value, it)
            }
            6 -> logEvent("detail_main_v_useticket_popup_n") { it: EventParams ->
                this.detailMainVUseticketPopupNParams(value, it)
            }
            7 -> logEvent("VIP_intro_v_getticket") { it: EventParams ->
                this.vipIntroVGetticketParams(value, it)
            }
            8 -> logEvent("VIP_intro_c_getticket") { it: EventParams ->
                this.vipIntroCGetticketParams(value, it)
            }
        }
    }

    fun reportLoginChannel(channelType: Int) {
        // 1 is the WhatsApp popup view, 2 the WhatsApp click and 3 the phone click; the cases are
        // not in numeric order.
        when (channelType) {
            2 -> logEvent("me_login_c_whatsapp") { meLoginCWhatsappParams(it) }
            1 -> logEvent("me_login_v_whatsapp_popup") { meLoginVWhatsappPopupParams(it) }
            3 -> logEvent("me_login_c_phone") { meLoginCPhoneParams(it) }
        }
    }

    fun reportExchangeVip(event: Int) {
        when (event) {
            1 -> logEvent("account_main_v_exchangeVIP_entry") { accountMainVExchangeVipEntryParams(it) }
            2 -> logEvent("account_main_c_exchangeVIP_entry") { accountMainCExchangeVipEntryParams(it) }
            3 -> logEvent("account_main_v_exchangeVIP_popup") { accountMainVExchangeVipPopupParams(it) }
            4 -> logEvent("account_main_c_exchangeVIP_popup_confirm") { accountMainCExchangeVipPopupConfirmParams(it) }
            5 -> logEvent("account_main_v_exchangeVIP_popup_succeed") { accountMainVExchangeVipPopupSucceedParams(it) }
            6 -> logEvent("account_main_v_exchangeVIP_popup_fail") { accountMainVExchangeVipPopupFailParams(it) }
        }
    }

    /**
     * Reads the cache only and never triggers the lookup. It stays null until getChannel has found
     * a channel or cachedChannel was assigned.
     */
    fun getCachedChannelOrNull(): String? = cachedChannel

    /**
     * Same as getCachedChannelOrNull: null until getUserId has resolved an id or cachedUserId was
     * assigned.
     */
    fun getCachedUserIdOrNull(): Int? = cachedUserId

    fun reportPopupEvent(type: Int, value: String) {
        when (type) {
            1 -> logEvent("account_v_popup_event") { it: EventParams ->
                this.accountVPopupEventParams(value, it)
            }
            2 -> logEvent("account_c_popup_event") { it: EventParams ->
                this.accountCPopupEventParams(value, it)
            }
        }
    }

    fun reportNotificationClick(value: String) {
        logEvent("notification_bar_click") { it: EventParams ->
            this.notificationBarClickParams(value, it)
        }
    }

    fun reportAnimeSchedule(type: Int, value: Long?) {
        when (type) {
            1 -> logEvent("home_anime_v_updated_schedule") { homeAnimeVUpdatedScheduleParams(it) }
            2 -> logEvent("home_anime_c_updated_schedule") { it: EventParams ->
                this.homeAnimeCUpdatedScheduleParams(value, it)
            }
        }
    }

    fun reportPaymentLeft() {
        logEvent("premium_Payment_3_left") { premiumPayment3LeftParams(it) }
    }

    fun reportCollectionClick(type: Int) {
        when (type) {
            1 -> logEvent("actor_detail_function_click_collection") { actorDetailFunctionClickCollectionParams(it) }
            2 -> logEvent("group_detail_function_click_collection") { groupDetailFunctionClickCollectionParams(it) }
        }
    }

    fun reportPlayUrlCheck(value: Int) {
        logEvent("play_video_url_check") { it: EventParams ->
            this.playVideoUrlCheckParams(value, it)
        }
    }

    /**
     * The code has two digits. The tens digit picks the plan (1, 3 or 6). The units digit picks
     * the step: 1 for the center view, 2 for the payment view and 3 for the payment click. For
     * example, 32 logs premium_Payment_v_3. Any other value logs nothing.
     */
    fun reportPremiumCenter(value: Int) {
        when (value) {
            11 -> logEvent("premium_center_v_1") { premiumCenterV1Params(it) }
            13 -> logEvent("premium_Payment_c_1") { premiumPaymentC1Params(it) }
            12 -> logEvent("premium_Payment_v_1") { premiumPaymentV1Params(it) }
            31 -> logEvent("premium_center_v_3") { premiumCenterV3Params(it) }
            33 -> logEvent("premium_Payment_c_3") { premiumPaymentC3Params(it) }
            32 -> logEvent("premium_Payment_v_3") { premiumPaymentV3Params(it) }
            61 -> logEvent("premium_center_v_6") { premiumCenterV6Params(it) }
            63 -> logEvent("premium_Payment_c_6") { premiumPaymentC6Params(it) }
            62 -> logEvent("premium_Payment_v_6") { premiumPaymentV6Params(it) }
        }
    }

    fun reportTurntableClick(type: Int, value: Boolean) {
        when (type) {
            // true logs the view event and false the click event. Type 0 is the detail page, type
            // 2 is the player, and any other type logs nothing.
            0 -> {
                if (value) {
                    logEvent("detail_main_v_turntable") { detailMainVTurntableParams(it) }
                } else {
                    logEvent("detail_main_c_turntable") { detailMainCTurntableParams(it) }
                }
            }
            2 -> {
                if (value) {
                    logEvent("player_main_v_turntable") { playerMainVTurntableParams(it) }
                } else {
                    logEvent("player_main_c_turntable") { playerMainCTurntableParams(it) }
                }
            }
        }
    }

    fun reportProfileClick(type: Int, userId: Boolean, isFollow: Boolean) {
        val userIdInt = 2
        // This is 1 when the user is not following and 0 when following; only type 1 sends it.
        val isUnfollow = (!isFollow).let { if (it) 1 else 0 }
        when (type) {
            1 -> logEvent("profile_main_click_follow") { it: EventParams ->
                this.profileMainClickFollowParams(isUnfollow, userIdInt, it)
            }
            2 -> logEvent("profile_main_click_edit") { it: EventParams ->
                this.profileMainClickEditParams(userIdInt, it)
            }
            3 -> logEvent("profile_bar_click_record") { it: EventParams ->
                this.profileBarClickRecordParams(userIdInt, it)
            }
            4 -> logEvent("profile_bar_click_like") { it: EventParams ->
                this.profileBarClickLikeParams(userIdInt, it)
            }
            5 -> logEvent("profile_bar_click_watchlist") { it: EventParams ->
                this.profileBarClickWatchlistParams(userIdInt, it)
            }
            6 -> logEvent("profile_record_click_detail") { it: EventParams ->
                this.profileRecordClickDetailParams(userIdInt, it)
            }
            7 -> logEvent("profile_like_click_detail") { it: EventParams ->
                this.profileLikeClickDetailParams(userIdInt, it)
            }
            8 -> logEvent("profile_watchlist_click_detail") { it: EventParams ->
                this.profileWatchlistClickDetailParams(userIdInt, it)
            }
        }
    }

    // 新用户注册上报
    fun reportNewUserRegister(id: Long) {
        // This does not go through logEvent. It posts a UserRegisterEvent with 0 on the
        // "app_new_user" LiveEventBus key, and any reporting happens in that key's observers.
        LiveEventBus.get<Any>("app_new_user").post(UserRegisterEvent(0))
    }

    // banner play
    fun reportBannerPlay(type: Int) {
        // Values other than the four BannerId tabs log nothing.
        if (type == BannerId.SELETED.value) {
            logEvent("home_featured_click_banner_play") { homeFeaturedClickBannerPlayParams(it) }
        } else if (type == BannerId.TV.value) {
            logEvent("home_tvshow_click_banner_play") { homeTvshowClickBannerPlayParams(it) }
        } else if (type == BannerId.FILM.value) {
            logEvent("home_movie_click_banner_play") { homeMovieClickBannerPlayParams(it) }
        } else if (type == BannerId.ANIME.value) {
            logEvent("home_anime_click_banner_play") { homeAnimeClickBannerPlayParams(it) }
        }
    }

    fun reportMostOnlineVideo(movieId: Long?) {
        logEvent("home_c_mostonline_video") { it: EventParams ->
            this.homeCMostonlineVideoParams(movieId, it)
        }
    }

    fun reportLoginSuccess(type: Int) {
        // Any type not listed here maps to "GMail", including 1. Of those, only type 1 reaches
        // login_main_login_suc, so type 1 is reported as GMail. Types 3 and 4 ignore typeStr.
        val typeStr = when (type) {
            0 -> "PhoneNumber"
            2 -> "FaceBook"
            5 -> "Email"
            6 -> "WhatsApp"
            else -> "GMail"
        }
        when (type) {
            0, 1, 2, 5, 6 -> logEvent("login_main_login_suc") { it: EventParams ->
                this.loginMainLoginSucParams(typeStr, it)
            }
            3 -> logEvent("login_info_fill_referral_code") { loginInfoFillReferralCodeParams(it) }
            // The event name is built at call time from the register suffix, so each suffix value
            // is logged under its own event name.
            4 -> logEvent("login_register_suc_${AppInfoUtils.getRegisterSuffix(DqApplication.getInstance())}") { loginRegisterSucParams(it) }
        }
    }

    fun reportPlayIps(ip: String) {
        logEvent("play_video_url_ips") { it: EventParams ->
            this.playVideoUrlIpsParams(ip, it)
        }
    }

    fun reportBannerPic(type: Int) {
        if (type == BannerId.SELETED.value) {
            logEvent("home_featured_click_banner_pic") { homeFeaturedClickBannerPicParams(it) }
        } else if (type == BannerId.TV.value) {
            logEvent("home_tvshow_click_banner_pic") { homeTvshowClickBannerPicParams(it) }
        } else if (type == BannerId.FILM.value) {
            logEvent("home_movie_click_banner_pic") { homeMovieClickBannerPicParams(it) }
        } else if (type == BannerId.ANIME.value) {
            logEvent("home_anime_click_banner_pic") { homeAnimeClickBannerPicParams(it) }
        }
    }

    fun reportHomePopup(type: Int, value: String) {
        // 1 is a view, 2 a click and 3 a close. 4 and 5 are the view and click for the top
        // variant.
        when (type) {
            2 -> logEvent("home_popup_c_general") { it: EventParams ->
                this.homePopupCGeneralParams(value, it)
            }
            1 -> logEvent("home_popup_v_general") { it: EventParams ->
                this.homePopupVGeneralParams(value, it)
            }
            3 -> logEvent("home_popup_c_general_close") { it: EventParams ->
                this.homePopupCGeneralCloseParams(value, it)
            }
            4 -> logEvent("home_popup_v_general_top") { it: EventParams ->
                this.homePopupVGeneralTopParams(value, it)
            }
            5 -> logEvent("home_popup_c_general_top") { it: EventParams ->
                this.homePopupCGeneralTopParams(value, it)
            }
        }
    }

    fun reportWatchAds(type: Int) {
        // For each ad kind, a code is its view and the next code its click: pause ads (0/1),
        // preview in-stream ads (2/3) and detail ads (4/5). 6 is the detail ad end view.
        when (type) {
            0 -> logEvent("watch_pause_ads_view") { watchPauseAdsViewParams(it) }
            2 -> logEvent("watch_preview_Instream_ad_view") { watchPreviewInstreamAdViewParams(it) }
            1 -> logEvent("watch_pause_ads_click") { watchPauseAdsClickParams(it) }
            3 -> logEvent("watch_preview_Instream_ad_click") { watchPreviewInstreamAdClickParams(it) }
            4 -> logEvent("watch_detail_ad_view") { watchDetailAdViewParams(it) }
            6 -> logEvent("watch_detail_ad_end_view") { watchDetailAdEndViewParams(it) }
            5 -> logEvent("watch_detail_ad_click") { watchDetailAdClickParams(it) }
        }
    }
}
