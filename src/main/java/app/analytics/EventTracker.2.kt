package app.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.livetv.LiveTvFragment
import com.nornelix.daqiandy.ui.livetv.LiveTvNewFragment
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import com.nornelix.daqiandy.ui.sportcircket.SportCricketFragment
import com.nornelix.daqiandy.ui.sports.SportsFragment
import app.analytics.AnalyticsEvents
import firebase.FirebaseApp
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import app.analytics2.getAnalytics
import app.analytics2.EventBuilder

/*
 * Sends named analytics events to Firebase and to the event server.
 */
object EventTracker {

    fun logLanguageSetting(langCode: String) {
        // For example "pt-BR" becomes "setting_lgg_s_pt_BR". Every hyphen in the id is replaced,
        // not just the first.
        val eventId = String.format("setting_lgg_s_%s", langCode).replace("-", "_")
        logEvent(eventId) { builder -> logEventResume(builder) }
    }

    fun logDetailsYearsPageView() {
        logEvent("details_years_page_view") { builder -> logEventDismiss(builder) }
    }

    fun logBasicVipAds() {
        logEvent("basic_vip_ads") { builder -> addBasicVipAdsParams(builder) }
    }

    fun logPageDisappear(fragment: Fragment, durationMs: Long) {
        // Integer division truncates, so 1999 ms gives 1 s and 61500 ms gives 61 s. This is
        // computed before the guard below but is unused when the guard returns.
        val durationSeconds = durationMs / 1000
        // Visits of 1000 ms or less send nothing, so the smallest duration ever logged is 1 s
        // (1001 ms gives 1).
        if (durationMs <= 1000) return
        // Only the first matching fragment type is logged. Fragments of any other type send no
        // event.
        if (fragment is HomePageFragment) {
            // A banner type other than the four handled below sends no event.
            val typeId = fragment.getBannerIdType()
            if (typeId == BannerId.SELETED.value) {
                logEvent("home_featured_page_disappear") { builder -> addDurationLong(durationSeconds, builder) }
            } else if (typeId == BannerId.TV.value) {
                logEvent("home_tvshow_page_disappear") { builder -> addDurationMs(durationSeconds, builder) }
            } else if (typeId == BannerId.FILM.value) {
                logEvent("home_movie_page_disappear") { builder -> addDurationSeconds(durationSeconds, builder) }
            } else if (typeId == BannerId.ANIME.value) {
                logEvent("home_anime_page_disappear") { builder -> addDurationTicks(durationSeconds, builder) }
            }
        } else if (fragment is RecommendFragment) {
            logEvent("shorts_recommend_page_disappear") { builder -> addDurationAndPlayCount(durationSeconds, fragment, builder) }
        } else if (fragment is LiveTvNewFragment) {
            logEvent("TV_main_v_pageview") { builder -> logDuration(durationSeconds, builder) }
        } else if (fragment is SportsFragment) {
            logEvent("Sport_main_page_disappear") { builder -> logSportDuration(durationSeconds, builder) }
        } else if (fragment is SportCricketFragment) {
            logEvent("Sport_cricket_pageviewtime") { builder -> logCricketDuration(durationSeconds, builder) }
        }
    }

    fun logPopupEvent(popupType: Int, popupName: String?) {
        // Only types 1 to 6 send an event and any other value is ignored. popupName may be null
        // and is passed to the builder as is.
        when (popupType) {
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
        // Only types 4 and 5 send an event. Every other value is ignored.
        if (eventType != 4) {
            if (eventType == 5) {
                logEvent("Home_show_how_long") { builder -> addNameParam(param, builder) }
            }
        } else {
            logEvent("Main_Tabbar_c_name") { builder -> addNameLabel(param, builder) }
        }
    }

    fun logSportsLiveDetailEvent(eventType: Int, timeStamp: Long?, lineValue: String?, typeValue: Int?, matchId: Long?) {
        // Each type reads at most one of the nullable arguments and ignores the rest, so callers
        // may pass null for those. Types outside 0 to 7 send nothing.
        when (eventType) {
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
        // Types 1 to 15 map to one event each. Any other value sends nothing.
        when (eventType) {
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
        // The handled types are 1, 2, 3, 5, 6 and 7. Type 4 and any other value send nothing.
        // typeLabel is read only by type 3 and isHomeRef only by type 1.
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
            // A null isHomeRef is treated like false, so the event is labelled "account".
            val refLabel = if (isHomeRef == true) "Home" else "account"
            logEvent("rewards_center_main_page_disapr") { builder -> logFromEvent(refLabel, builder) }
        }
    }

    fun logAccountEvent(eventType: Int, position: Int) {
        // position is read only by types 10, 12 and 13. Types outside 1 to 13 send nothing.
        when (eventType) {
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

    fun logPlayerAdEvent(eventType: Int, closeSource: Int, adEvent: Int?) {
        // closeSource is read by types 0 to 3, while adEvent is read only by type 3 and may be
        // null. Types outside 0 to 6 send nothing.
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
        // The two flags are independent. With both false nothing is sent. With both true the same
        // event name is sent once through each single-sink path, which matches the one combined
        // send of logEvent.
        if (logFirebase) {
            LogUtils.logDebug("toJson remoteMessage firebase notification_service_message_received $messageId $isForeground")
            logEventFirebase("notification_service_message_received") { builder -> logNotificationFirebaseEvent(messageId, isForeground, builder) }
        }
        if (logClickhouse) {
            LogUtils.logDebug("toJson remoteMessage clickhouse notification_service_message_received $messageId $isForeground")
            logEventServer("notification_service_message_received") { builder -> logNotificationServerEvent(messageId, isForeground, builder) }
        }
    }

    fun logSportEvent(eventType: Int, extra: Int, category: Int, videoType: Int) {
        // extra is read only by type 3, category only by type 4 and videoType only by type 5.
        when (eventType) {
            1 -> logEvent("Sport_top_bar_click_my_schedule") { builder -> logEventOpen(builder) }
            2 -> logEvent("Sport_top_bar_click_banner") { builder -> logEventSwipe(builder) }
            3 -> logEvent("Sport_schedule_click_function") { builder -> addTypeFlag(extra, builder) }
            4 -> {
                // Categories 0 and 1 swap, so 0 gives 1 and 1 gives 0. Category 2 stays 2, and any
                // other value, negative ones included, becomes 3.
                val ref: Int = when (category) {
                    0 -> 1
                    1 -> 0
                    2 -> 2
                    else -> 3
                }
                logEvent("Sport_Feed_click_popular_sports") { builder -> addTypeRef(ref, builder) }
            }
            5 -> {
                // Any value other than 0, 1 or 2, negative ones included, is labelled "cricket".
                val videoLabel: String = when (videoType) {
                    0 -> "Home"
                    1 -> "football"
                    2 -> "basketball"
                    else -> "cricket"
                }
                logEvent("Sport_Feed_click_video") { builder -> addTypeRefValue(videoLabel, builder) }
            }
            6 -> logEvent("Sport_video_Detail_click_rate") { builder -> logSportVideoRate(builder) }
            7 -> logEvent("Sport_video_Detail_event_send_comment") { builder -> logSportVideoComment(builder) }
            8 -> logEvent("Sport_video_Detail_click_related_video") { builder -> logRelatedVideoClick(builder) }
            // Types 8 and 9 send the same event name. They differ only in how the builder is
            // filled.
            9 -> logEvent("Sport_video_Detail_click_related_video") { builder -> logRelatedVideoEvent(builder) }
            else -> {}
        }
    }

    fun logMoreWatchEvent(eventType: Int, countValue: Int, recordType: Int) {
        // The handled types are 1 to 5. countValue is read by types 2 and 3, and recordType by
        // types 4 and 5.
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
        // The handled types are 1 to 4, so 5 and any other value send nothing here even though
        // logMoreWatchEvent handles 5.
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
        // Types outside 0 to 7 send nothing.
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
        // The handled types are 0 to 3. Any other value sends nothing.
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
        // extra is read only by types 4 and 6 and may be null. Types outside 1 to 6 send nothing.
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
        // The handled types are 1 to 3. Any other value sends nothing.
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
        // The handled types are 0 to 2. Any other value sends nothing.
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
        // The handled types start at 2, so 1 and any value above 7 send nothing.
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

    fun logScreenView(fragment: Fragment) {
        // Only these four fragment types send screen_view. Any other fragment sends nothing.
        if (fragment is HomePageFragment) {
            val bundle = Bundle()
            // For a banner type other than the four below, screen_view is still sent, but its
            // bundle holds no screen_name or screen_class.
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
        // Unlike logEvent, this calls the server first and Firebase second. The server params are
        // filled from the same bundle that Firebase receives.
        AnalyticsEvents.getInstance().reportEvent(eventTag) { params -> addBundleParamsWithVersion(bundle, params) }
        FirebaseApp.INSTANCE.getAnalytics().c(eventTag, bundle)
    }

    fun logAppSignEvent(md5: String, sha1: String, sha256: String) {
        val signature = AppInfoUtils.getAppSignature(DqApplication.appContext())
        // The signature is part of the event name, so each distinct signature counts as a separate
        // event. The three hashes go into the builder instead.
        logEvent("App_sign_${signature}_release") { builder -> logAppHashes(md5, sha1, sha256, builder) }
    }

    // Sends the event to Firebase only.
    fun logEventFirebase(eventTag: String, configure: (EventBuilder) -> Unit) {
        val builder = EventBuilder()
        // configure has to fill the builder before the bundle is taken from it on the next line.
        configure(builder)
        val bundle = builder.a()
        FirebaseApp.INSTANCE.getAnalytics().c(eventTag, bundle)
    }

    // Sends the event to the event server only.
    fun logEventServer(eventTag: String, configure: (EventBuilder) -> Unit) {
        val builder = EventBuilder()
        configure(builder)
        val bundle = builder.a()
        // The bundle is taken before reportEvent is called, and the lambda fills the server params
        // from that finished bundle.
        AnalyticsEvents.getInstance().reportEvent(eventTag) { params -> logBundleParams(bundle, params) }
    }

    // Sends the event to Firebase and to the event server.
    fun logEvent(eventTag: String, configure: (EventBuilder) -> Unit) {
        val builder = EventBuilder()
        // configure runs exactly once, and both sinks are sent the single bundle taken from the
        // builder on the next line.
        configure(builder)
        val bundle = builder.a()
        // Firebase is sent the bundle first. The server lambda afterwards fills its params from
        // that same bundle.
        FirebaseApp.INSTANCE.getAnalytics().c(eventTag, bundle)
        AnalyticsEvents.getInstance().reportEvent(eventTag) { params -> addBundleParamsWithAppInfo(bundle, params) }
    }
}
