package analytics

import android.text.SpannableStringBuilder
import app.analytics2.EventBuilder
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.Answer
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.PlayerBufferBean
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

/**
 * A single shared object. Each public report function picks an event name and passes the logEvent
 * block's receiver to a helper that adds that event's parameters.
 */
object EventTracker {


    private fun logBareEvent1(event: EventBuilder) {
    }

    private fun logBareEvent2(event: EventBuilder) {
    }


    private fun logGameEvent(gameName: String?, paramAKey: String?, paramValue: String?,
                             event: EventBuilder) {
        // A null gameName is sent as the text "null", not left out.
        event.put("game_name", gameName.toString())
        // The extra pair is added only when both key and value are non-empty and the key is not
        // "game_name", so a caller can never overwrite the game name set above.
        if (paramAKey != null && paramAKey.isNotEmpty() && paramValue != null && paramValue.isNotEmpty()
                && "game_name" != paramAKey) {
            event.put(paramAKey, paramValue)
        }
    }

    private fun logBareEvent3(event: EventBuilder) {
    }

    private fun logBareEvent4(event: EventBuilder) {
    }

    private fun logBareEvent5(event: EventBuilder) {
    }

    private fun logSectionEvent(sectionIndex: String, type: Int, event: EventBuilder) {
        event.put("section_index", sectionIndex)
        event.put("type", type.toString())
        // split always returns at least one element, so s[0] cannot go out of range. "3-7" gives
        // section "3", "5" gives "5", and an empty index gives "".
        var s = sectionIndex.split("-")
        event.put("section", s[0])
    }

    private fun logBareEvent6(event: EventBuilder) {
    }

    private fun logBareEvent7(event: EventBuilder) {
    }

    private fun logBareEvent8(event: EventBuilder) {
    }

    private fun logBareEvent9(event: EventBuilder) {
    }

    private fun logBareEvent10(event: EventBuilder) {
    }

    private fun logBareEvent11(event: EventBuilder) {
    }

    private fun logBareEvent12(event: EventBuilder) {
    }

    private fun logBareEvent13(event: EventBuilder) {
    }

    private fun logBareEvent14(event: EventBuilder) {
    }

    private fun logSectionTypeEvent(sectionIndex: String, type: Int, event: EventBuilder) {
        event.put("section_index", sectionIndex)
        event.put("type", type.toString())
        // Same rule as logSectionEvent: section is the text before the first "-", or the whole
        // index when there is no dash.
        var s = sectionIndex.split("-")
        event.put("section", s[0])
    }

    private fun logBareEvent15(event: EventBuilder) {
    }

    private fun logBareEvent16(event: EventBuilder) {
    }

    private fun logBareEvent17(event: EventBuilder) {
    }

    private fun logStateEvent(state: Int?, event: EventBuilder) {
        // A null state is sent as the string "null".
        event.put("state", state.toString())
    }

    private fun logTypeEvent(type: Int?, event: EventBuilder) {
        // A null type is sent as the string "null".
        event.put("type", type.toString())
    }

    private fun logBareEvent18(event: EventBuilder) {
    }

    private fun logBareEvent19(event: EventBuilder) {
    }

    private fun logBareEvent20(event: EventBuilder) {
    }

    private fun logBareEvent21(event: EventBuilder) {
    }

    private fun logBareEvent22(event: EventBuilder) {
    }

    private fun logLoginTypeEvent(loginType: Ref.ObjectRef<String>, event: EventBuilder) {
        // The value is read from the ref at the moment of the call, so later changes to
        // loginType.element are not seen.
        event.put("login_type", loginType.element)
    }

    /**
     * Unlike the other helpers, dnsType and errorStr are left out entirely when null instead of
     * being sent as "null". position is always present.
     */
    private fun logPositionErrorEvent(position: Int, dnsType: Int?, errorStr: String?,
                                      event: EventBuilder) {
        event.put("position", position.toString())
        if (dnsType != null) {
            event.put("dnsType", dnsType.toString())
        }
        if (errorStr != null) {
            event.put("errorStr", errorStr)
        }
    }

    private fun logBareEvent23(event: EventBuilder) {
    }

    private fun logBareEvent24(event: EventBuilder) {
    }

    private fun logBareEvent25(event: EventBuilder) {
    }

    private fun logBareEvent26(event: EventBuilder) {
    }

    private fun logBareEvent27(event: EventBuilder) {
    }

    private fun logSearchEvent(contentId: String?, event: EventBuilder) {
        // A null contentId is sent as "null". The key keeps its capital S.
        event.put("Search_content", contentId.toString())
    }

    private fun logBareEvent28(event: EventBuilder) {
    }

    private fun logBareEvent29(event: EventBuilder) {
    }

    private fun logBareEvent30(event: EventBuilder) {
    }

    fun reportPlayVideoDnsIp(pid: Int, cid: Int, cd: Answer?, foo: Answer?) {
        // pid, cid and both answers are handed to one helper that fills this event. Either answer
        // may be null.
        logEvent("play_video_dns_ip") {
            logAnswerRouting(pid, cid, cd, foo, this)
        }
    }


    fun reportDownloadMainVideo(code: Int) {
        logEvent("Download_main_c_video") {
            logTypeCode(code, this)
        }
    }



    /**
     * - Home_featured_c_lgg_group：code=1
     * - Home_featured_c_lgg_more：code=2
     * */
    fun reportHomeFeaturedGroup(code: Int, lgg: String?) {
        // Only codes 1 and 2 log. Code 1 sends lgg with the event, and code 2 sends no lgg.
        when (code) {
            1 -> {
                logEvent("Home_featured_c_lgg_group") {
                    logTypeText(lgg, this)
                }
            }
            2 -> {
                logEvent("Home_featured_c_lgg_more") {
                    homeFeaturedMore(this)
                }
            }
        }
    }

    /**
     * All three URLs go into a single event, so hostApi and tsHostApi are reported next to the URL
     * in use.
     */
    fun reportPlayVideoDnsUrl(hostApi: String, tsHostApi: String, currUrl: String) {
        logEvent("play_video_dns_url"){
            logHostApi(hostApi,tsHostApi,currUrl,this)
        }
    }


    //apk_2026_{{channel}}_official_{{pkg_version}}
    fun reportApkOfficialStart(){
        val master = DqApplication.Companion
        val channel = AppInfoUtils.getChannelName(master.context)
        val versionName = AppInfoUtils.getVersionName(master.context)

        val versionNoDot = SpannableStringBuilder()
        // versionName is asserted non-null here, so a null version name throws a
        // NullPointerException before anything is recorded or logged. Splitting on "." and
        // appending the pieces removes the dots, so "1.10.2" becomes "1102".
        versionName!!.split(".").forEach {
            versionNoDot.append(it)
        }


        // For example, channel "abc" and version "1.10.2" give "apk_2026_abc_official_1102". The
        // event name is built at runtime, so each channel and version pair yields a separate event
        // name.
        val eventName = "apk_2026_" + channel + "_official_" + versionNoDot


        // The same name is recorded with an "fh:" prefix before the event is logged.
        PhoneDataFeatureManager.instance.record("fh:" + eventName)

        logEvent(eventName) {
            emptyEvent27(this)
        }
    }

    //Me_gamecenter_c_game
    fun reportGameCenterGame(gameName: String) {
        logEvent("Me_gamecenter_c_game") {
            logGameName(gameName, this)
        }
    }


    //Sport_live_Detail_click_more
    //Sport_live_Detail_popular_channel
    //Sport_LP_window_click_Golive
    //Sport_LP_window_click_sound
    //Sport_LP_window_event_set_play
    //Sport_LP_window_click_full_screen
    //Sport_LP_full_event_set_play
    //Sport_LP_full_event_set_quality
    //Sport_LP_full_event_changg_light
    //Sport_LP_full_click_lock
    //Sport_LP_full_click_Golive
    //Sport_LP_full_click_more
    //Sport_LP_full_click_more_category
    //Sport_LP_full_click_more_channel
    //Sport_LP_full_click_retry
    fun reportSportLiveEvent(code: Int, tip: Boolean, quality: String, mv: Boolean, category: String,eventIndex:Int) {

        // Each code maps to exactly one event name, and a code outside 1..15 logs nothing. quality
        // is read only by code 8, category only by 13, eventIndex only by 14, tip only by 4 and mv
        // only by 10.
        when (code) {
            1 ->{
                logEvent("Sport_live_Detail_click_more") {
                    sportLiveDetailClickMore(this)
                }
            }

            2 ->{
               logEvent("Sport_live_Detail_popular_channel") {
                    sportLiveDetailPopularChannel(this)
                }
            }

            3 ->{
                logEvent("Sport_LP_window_click_Golive") {
                    sportWindowGoLive(this)
                }
            }

            4 ->{
                // The sound flag is the inverse of tip: tip false sends 1 and tip true sends 0.
                var fooEvent = !tip
                logEvent("Sport_LP_window_click_sound") {
                    var a1 = if(fooEvent) 1 else 0
                    putTypeNumber(Ref.IntRef().apply { element = a1 }, this)
                }
            }

            5 ->{
                logEvent("Sport_LP_window_event_set_play") {
                    sportWindowSetPlay(this)
                }
            }

            6 ->{
                logEvent("Sport_LP_window_click_full_screen") {
                    sportWindowFullScreen(this)
                }
            }

            7 ->{
                    logEvent("Sport_LP_full_event_set_play") {
                        sportFullSetPlay(this)
                    }

            }

            8 ->{
                logEvent("Sport_LP_full_event_set_quality") {
                    putQuality(quality,this)
                }
            }

            9 ->{
                logEvent("Sport_LP_full_event_changg_light") {
                    sportFullChangeLight(this)
                }
            }

            10 ->{
                logEvent("Sport_LP_full_click_lock") {
                    // The lock flag follows mv directly: true sends 1 and false sends 0.
                    var fooEvent = if(mv) 1 else 0
                    putFlagRef(Ref.IntRef().apply { element = fooEvent }, this)
                }
            }

            11 ->{
                logEvent("Sport_LP_full_click_Golive") {
                    bareEvent(this)
                }
            }

            12 -> {
                //Sport_LP_full_click_more
                logEvent("Sport_LP_full_click_more") {
                    bareRecord(this)
                }
            }

            13 ->{
                //Sport_LP_full_click_more_category
                logEvent("Sport_LP_full_click_more_category") {
                    logFlagNameEvent(category,this)
                }
            }

            14 ->{
                //Sport_LP_full_click_more_channel
                logEvent("Sport_LP_full_click_more_channel") {
                    logSameFlagEvent(eventIndex,this)
                }
            }

            15 ->{
                //Sport_LP_full_click_retry
                logEvent("Sport_LP_full_click_retry") {
                    plainItem(this)
                }
            }
        }

    }


    /**
     * @param adCodePosition 1 点击，0 曝光
     * */
    fun reportPlayerAdPopup(adCodePosition: Int){

        // 0 logs the view event and 1 logs the click event. Any other value logs nothing.
        when (adCodePosition) {
            0 -> {
                //player_main_3rd_ad_v_enter_popup
                logEvent("player_main_3rd_ad_v_enter_popup") {
                    emptyEvent37(this)
                }
            }
            1 -> {
                //player_main_3rd_ad_c_enter_popup
                logEvent("player_main_3rd_ad_c_enter_popup") {
                    playerAdEnterPopupClick(this)
                }
            }
        }




    }


    fun reportHomeBannerDetail(position: Int){

        // The branch conditions are BannerId values compared in order, so if two of them were
        // equal only the first branch would fire. A position matching none of them logs nothing.
        when (position) {
            BannerId.SELETED.value -> {
                //home_featured_click_banner_detail
                logEvent("home_featured_click_banner_detail") {
                    emptyEvent44(this)
                }
            }

            BannerId.TV.value -> {
                //home_tvshow_click_banner_detail
                logEvent("home_tvshow_click_banner_detail") {
                    emptyEvent59(this)
                }
            }

            BannerId.FILM.value -> {
                //home_movie_click_banner_detail
                logEvent("home_movie_click_banner_detail") {
                    emptyEvent69(this)
                }
            }

            BannerId.ANIME.value -> {
                //home_anime_click_banner_detail
                logEvent("home_anime_click_banner_detail") {
                    homeAnimeBannerDetail(this)
                }
            }

        }

    }


    fun reportDetailMainEvent(act: Int){

        // 0 is the restriction-popup view, 1 the update click and 2 the guidelines view. Other
        // values log nothing.
        when (act) {
            0 -> {
                //detail_main_v_download_restriction_popup
                logEvent("detail_main_v_download_restriction_popup") {
                    emptyEvent49(this)
                }
            }

            1 -> {
                //detail_main_c_update
                logEvent("detail_main_c_update") {
                    emptyEvent63(this)
                }
            }

            2 -> {
                //detail_main_v_guidelines
                logEvent("detail_main_v_guidelines") {
                    detailGuidelinesView(this)
                }
            }

        }

    }


    /**@param rankEventIndex
     * 0 home
     * 1 tvshow
     * 2 anime
     * 3 movie
     * */
    fun reportRankEvent(rankEventIndex: Int) {
        // The index order here (home, shows, anime, movies) is what callers must pass. Other
        // values log nothing.
        when (rankEventIndex) {
            0 -> {
                //rank_home_click_rank
                logEvent("rank_home_click_rank") {
                    rankHomeClick(this)
                }
            }
            1 -> {
                logEvent("rank_shows_click_rank") {
                    rankShowsClick(this)
                }
            }
            2 -> {
                logEvent("rank_anime_click_rank") {
                    rankAnimeClick(this)
                }
            }
            3 -> {
                logEvent("rank_movies_click_rank") {
                    rankMoviesClick(this)
                }
            }
        }


    }

    fun reportMeNotLoginEvent(act: Int){

        // 0 is the not-logged-in page view, 1 to 3 are its three buttons and 4 the pay click.
        // Other values log nothing.
        when (act) {
            0 -> {
                //me_not_login_view
                logEvent("me_not_login_view") {
                    emptyEvent66(this)
                }
            }

            1 -> {
                //me_not_login_button1_click
                logEvent("me_not_login_button1_click") {
                    meNotLoginButton1(this)
                }
            }

            2 -> {
                //                 me_not_login_button2_click
                logEvent("me_not_login_button2_click") {
                    meNotLoginButton2(this)
                }
            }

            3 -> {
                //                 me_not_login_button3_click
                logEvent("me_not_login_button3_click") {
                    meNotLoginButton3(this)
                }
            }

            4 -> {
                //                 me_not_login_pay_click
                logEvent("me_not_login_pay_click") {
                    meNotLoginPay(this)
                }
            }

        }

    }


    /**
     * LGG子页面埋点
     * @param code 1 顶部选项卡点击，2 banner 点击量，3 排序，4 页面点击量
     * */
    fun reportLggGroupEvent(code: Int, paramAny: String?, tabId: Int){

        // paramAny is forwarded for codes 1, 2 and 4, and tabId is read only by code 3. Other
        // codes log nothing.
        when (code) {
            1 -> {
                //lgg_group_main_c_navigation
                logEvent("lgg_group_main_c_navigation") {
                    logTypeValue(paramAny,this)
                }
            }

            2 -> {
                //lgg_group_main_c_banner
                logEvent("lgg_group_main_c_banner") {
                    putLggBanner(paramAny, this)
                }
            }

            3 -> {
                //lgg_group_main_c_sort_button
                val type = if(tabId == 0)  "Trending" else  "Lastest"
                logEvent("lgg_group_main_c_sort_button") {
                    putSortType(Ref.ObjectRef<String>().apply{element = type},this)
                }
            }

            4 -> {
                //lgg_group_main_c_detail
                logEvent("lgg_group_main_c_detail") {
                    putTypeOptional(paramAny, this)
                }
            }

        }

    }


    /**
     * 广告埋点
     * @param eventIndex 1 ad_v_ad_bottom，2 ad_c_ad_bottom，3 ad_v_ad_findmovie，4 ad_c_ad_findmovie，5 ad_v_ad_detail_find，6 ad_c_ad_detail_find
     * */
    fun reportAdEvent(eventIndex: Int){

        // The event names follow the documented index order. Other values log nothing.
        when (eventIndex) {
            1 ->{
                logEvent("ad_v_ad_bottom") {
                    adBottomView(this)
                }
            }
            2 ->{
                logEvent("ad_c_ad_bottom") {
                    adBottomClick(this)
                }
            }
            3 ->{
                logEvent("ad_v_ad_findmovie") {
                    adFindMovieView(this)
                }
            }
            4 ->{
                logEvent("ad_c_ad_findmovie") {
                    adFindMovieClick(this)
                }
            }
            5 ->{
                logEvent("ad_v_ad_detail_find") {
                    adDetailFindView(this)
                }
            }
            6 ->{
                logEvent("ad_c_ad_detail_find") {
                    adDetailFindClick(this)
                }
            }
        }

    }


    fun reportPlayerLoadingTime(data: PlayerBufferBean){
        LogUtils.logVerbose("setBuffer===playerLoadingEvent====${data}")

        // The whole bean is serialized to JSON and sent as a single value, so every field Gson can
        // see on PlayerBufferBean ends up in the payload. The verbose log above uses the bean's
        // toString, not this JSON.
        val gson = Gson()
        val json = gson.toJson(data)
        logEvent("player_loading_time") {
            putLoadInfo(json,this)
        }

    }




    //Sports_cricket_detail_c_chat_ads
    //Sports_cricket_detail_c_scorecard_ads
    //Sports_cricket_detail_c_squads_ads
    //Sports_cricket_c_allmatch_ads
    //Sports_cricket_c_standing_ads
    //Sports_cricket_detail_c_playstream_ads
    //Sports_cricket_detail_v_chat_ads
    //Sports_cricket_detail_v_scorecard_ads
    //Sports_cricket_detail_v_squads_ads
    //Sports_cricket_v_allmatch_ads
    //Sports_cricket_v_standing_ads
    //Sports_cricket_detail_v_playstream_ads

    fun reportSportsCricketAds(code: Int){
        // Odd codes are the view ("_v_") events and the even code right after each is the matching
        // click ("_c_") event for the same placement. Codes outside 1..12 log nothing.
        when (code) {
            1 -> {
                //Sports_cricket_v_standing_ads
                logEvent("Sports_cricket_v_standing_ads") {
                    cricketStandingAdsView(this)
                }

            }

            2 -> {
                //Sports_cricket_c_standing_ads
                logEvent("Sports_cricket_c_standing_ads") {
                    cricketStandingAdsClick(this)
                }

            }

            3 -> {
                //Sports_cricket_v_allmatch_ads
                logEvent("Sports_cricket_v_allmatch_ads") {
                    cricketAllMatchAdsView(this)
                }
            }

            4 -> {
                //Sports_cricket_c_allmatch_ads
                logEvent("Sports_cricket_c_allmatch_ads") {
                    cricketAllMatchAdsClick(this)
                }
            }

            5 -> {
                //Sports_cricket_detail_v_playstream_ads
                logEvent("Sports_cricket_detail_v_playstream_ads") {
                    cricketPlayStreamAdsView(this)
                }
            }

            6 -> {
                //Sports_cricket_detail_c_playstream_ads
                logEvent("Sports_cricket_detail_c_playstream_ads") {
                    cricketPlayStreamAdsClick(this)
                }

            }

            7 -> {
                //Sports_cricket_detail_v_scorecard_ads
                logEvent("Sports_cricket_detail_v_scorecard_ads") {
                    cricketScorecardAdsView(this)
                }
            }

            8 -> {
                //Sports_cricket_detail_c_scorecard_ads
                logEvent("Sports_cricket_detail_c_scorecard_ads") {
                    cricketScorecardAdsClick(this)
                }
            }

            9 -> {
                //Sports_cricket_detail_v_squads_ads
                logEvent("Sports_cricket_detail_v_squads_ads") {
                    voidEvent(this)
                }
            }

            10 -> {
                //Sports_cricket_detail_c_squads_ads
                logEvent("Sports_cricket_detail_c_squads_ads") {
                    pingEvent(this)
                }

            }

            11 -> {
                //Sports_cricket_detail_v_chat_ads
                logEvent("Sports_cricket_detail_v_chat_ads") {
                    flashEvent(this)
                }

            }

            12 -> {
                //Sports_cricket_detail_c_chat_ads
                logEvent("Sports_cricket_detail_c_chat_ads") {
                    buzzEvent(this)
                }
            }

        }
    }

    fun reportVipIntroduceFile(vipStatus: Int, src: String?, vid: Long?){

        // vipStatus, src and vid go into one event. src and vid may be null.
        logEvent("popup_v_vip_introduce_file") {
            putMovieEvent(vipStatus, src, vid, this)
        }

    }


    /**
     * 下载中间
     * @param eventIndex 1 info 按钮点击量，2 edit 按钮点击量，3 select all 按钮的点击量，4 delete，5 start，6 pause，7 ranking2按钮的点击量，8 ranking 按钮的点击量
     * */
    fun reportDownloadMainAction(eventIndex: Int){

        // Index 7 is ranking2 and index 8 is ranking, in that order. Other values log nothing.
        when (eventIndex) {
            1 ->{
                //点击info按钮
                logEvent("download_main_c_info") {
                    downloadInfoClick(this)
                }
            }
            2 ->{
                //点击Edit按钮
                logEvent("download_main_c_edit") {
                    downloadEditClick(this)
                }
            }

            3 ->{
                //select_all
                logEvent("download_main_c_select_all") {
                    downloadSelectAllClick(this)
                }
            }

            4 ->{
                //delete
                logEvent("download_main_c_delete") {
                    downloadDeleteClick(this)
                }
            }

            5 ->{
                //start_all
                logEvent("download_main_c_start_all") {
                    downloadStartAllClick(this)
                }
            }

            6 ->{
                //pause_all
                logEvent("download_main_c_pause_all") {
                    downloadPauseAllClick(this)
                }
            }

            7 ->{
                //download_main_c_ranking2
                logEvent("download_main_c_ranking2") {
                    downloadRanking2Click(this)
                }
            }

            8 ->{
                //download_main_c_ranking
                logEvent("download_main_c_ranking") {
                    plainRecord(this)
                }
            }
        }

    }


    /**
     * 流量消耗
     * */
    fun reportPlayerDataConsume(eventIndex: Int, more: String? = ""){

        // Codes outside 1..5 log nothing.
        when (eventIndex) {
            1 ->{
                //player_data_consume_page_disapr
                logEvent("player_data_consume_page_disapr") {
                    dataConsumePageDisappear(this)
                }
            }
            2 ->{
                //player_data_consume_c_cancel
                logEvent("player_data_consume_c_cancel") {
                    dataConsumeCancel(this)
                }
            }

            // Codes 2 and 3 send the same event name and differ only in the payload: code 3 adds
            // the type from more, which defaults to "".
            3 ->{
                //player_data_consume_c_cancel
                logEvent("player_data_consume_c_cancel") {
                    putTypeString(more,this)
                }
            }

            4 ->{
                //player_data_consume_c_continue
                logEvent("player_data_consume_c_continue") {
                    dataConsumeContinue(this)
                }
            }

            5 ->{
                //player_data_consume_c_close_remind
                logEvent("player_data_consume_c_close_remind") {
                    dataConsumeCloseRemind(this)
                }
            }
        }

    }




}
