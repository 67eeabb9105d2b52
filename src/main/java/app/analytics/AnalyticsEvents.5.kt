package app.analytics

import com.nornelix.daqiandy.app.DqApplication
import app.analytics2.EventBuilder
import kotlin.jvm.internal.Ref
import kotlin.text.split
import com.nornelix.base.utils.AppInfoUtils

/**
 * Each function adds parameters to the given builder and returns nothing. The noOpEvent functions
 * add none. Values are always passed as strings, so numbers and nulls are turned into text here.
 */
object AnalyticsEvents {
    fun noOpEvent1(builder: EventBuilder) {}
    /**
     * A null movieId is sent as the text "null", not left out. The same holds for the other
     * movie_id, matchid, popup_id, quality and game_name functions.
     */
    fun logMovieId8(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    /**
     * A null element is sent as "null". Any other element is sent as its toString() text.
     */
    fun logType(type: Ref.ObjectRef<*>, builder: EventBuilder) {
        builder.param("type", "${type.element}")
    }
    fun logIps(ips: String, builder: EventBuilder) {
        builder.param("ips", ips)
    }
    fun noOpEvent2(builder: EventBuilder) {}
    fun noOpEvent3(builder: EventBuilder) {}
    fun logMovieIdB(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    fun logMovieIdC(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    /**
     * The current value of the shared IntRef is read at call time. A later change to it after this
     * call does not change what was sent.
     */
    fun logFlag2(flag: Ref.IntRef, builder: EventBuilder) {
        builder.param("flag", "${flag.element}")
    }
    fun noOpEvent4(builder: EventBuilder) {}
    fun noOpEvent5(builder: EventBuilder) {}
    fun logIsMe(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent6(builder: EventBuilder) {}
    fun noOpEvent7(builder: EventBuilder) {}
    fun logPopupId(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent8(builder: EventBuilder) {}
    fun noOpEvent9(builder: EventBuilder) {}
    fun noOpEvent10(builder: EventBuilder) {}
    fun noOpEvent11(builder: EventBuilder) {}
    fun logMovieIdD(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    fun noOpEvent12(builder: EventBuilder) {}
    fun noOpEvent13(builder: EventBuilder) {}
    fun noOpEvent14(builder: EventBuilder) {}
    fun noOpEvent15(builder: EventBuilder) {}
    fun logIsMeB(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun logQuality2(quality: String?, builder: EventBuilder) {
        builder.param("quality", "$quality")
    }
    fun logPopupIdB(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent16(builder: EventBuilder) {}
    /**
     * The network type is worked out from the application context each time this runs, not cached.
     */
    fun logNetworkType(builder: EventBuilder) {
        builder.param("type", "${AppInfoUtils.getNetworkType(DqApplication.Companion.getContext())}")
    }
    /**
     * The element is sent as it is. Its type is a non-null String, so it must hold a value.
     */
    fun logEndType(endType: Ref.ObjectRef<String>, builder: EventBuilder) {
        builder.param("end_type", endType.element)
    }
    fun noOpEvent17(builder: EventBuilder) {}
    fun noOpEvent18(builder: EventBuilder) {}
    fun logMovieIdE(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    fun noOpEvent19(builder: EventBuilder) {}
    fun noOpEvent20(builder: EventBuilder) {}
    fun noOpEvent21(builder: EventBuilder) {}
    fun noOpEvent22(builder: EventBuilder) {}
    fun logIsMeC(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent23(builder: EventBuilder) {}
    fun logPopupIdC(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent24(builder: EventBuilder) {}
    /**
     * A null title is sent as the literal word "title". logTitleC sends "" instead.
     */
    fun logTitle(title: String?, builder: EventBuilder) {
        builder.param("title", title ?: "title")
    }
    fun logEndTypeB(endType: Ref.ObjectRef<String>, builder: EventBuilder) {
        builder.param("end_type", endType.element)
    }
    fun noOpEvent25(builder: EventBuilder) {}
    /**
     * engagementTimeMsec is sent as its decimal text, for example 1500 becomes "1500".
     */
    fun logScreenEngagement(engagementTimeMsec: Long, screenName: String, builder: EventBuilder) {
        builder.param("engagement_time_msec", "$engagementTimeMsec")
        builder.param("screen_name", screenName)
    }
    fun noOpEvent26(builder: EventBuilder) {}
    fun noOpEvent27(builder: EventBuilder) {}
    fun noOpEvent28(builder: EventBuilder) {}
    fun noOpEvent29(builder: EventBuilder) {}
    fun logIsMeD(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent30(builder: EventBuilder) {}
    fun noOpEvent31(builder: EventBuilder) {}
    fun logPopupIdD(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent32(builder: EventBuilder) {}
    fun logTitleB(title: String?, builder: EventBuilder) {
        builder.param("title", title ?: "title")
    }
    fun noOpEvent33(builder: EventBuilder) {}
    fun noOpEvent34(builder: EventBuilder) {}
    /**
     * appChannel must not be null: the !! throws a NullPointerException before any parameter is
     * added. appVersion "1.2.0" with versionCode 45 gives "1.2.0_45". A null appVersion gives
     * "null_45".
     */
    fun logAppInfo(appChannel: String?, appVersion: String?, versionCode: Int, trafficSource: String, builder: EventBuilder) {
        builder.param("appChannel", appChannel!!)
        builder.param("appVersion", "${appVersion}_$versionCode")
        builder.param("trafficSource", trafficSource)
    }
    fun noOpEvent35(builder: EventBuilder) {}
    fun noOpEvent36(builder: EventBuilder) {}
    fun noOpEvent37(builder: EventBuilder) {}
    fun logIsMeE(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun logMatchId4(matchId: Long?, builder: EventBuilder) {
        builder.param("matchid", "$matchId")
    }
    fun logFlagB(flag: Ref.IntRef, builder: EventBuilder) {
        builder.param("flag", "${flag.element}")
    }
    fun logPopupIdE(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent38(builder: EventBuilder) {}
    fun logTitleC(title: String?, builder: EventBuilder) {
        builder.param("title", title ?: "")
    }
    fun noOpEvent39(builder: EventBuilder) {}
    fun noOpEvent40(builder: EventBuilder) {}
    fun noOpEvent41(builder: EventBuilder) {}
    fun noOpEvent42(builder: EventBuilder) {}
    /**
     * An index with no '-' yields the whole string, and an empty index yields "". split always
     * returns at least one element, so [0] cannot go out of range. For example, "3-7-1" gives
     * section "3".
     */
    fun logSectionType(sectionIndex: String, type: Int, builder: EventBuilder) {
        builder.param("section_index", sectionIndex)
        builder.param("type", "$type")
        // The section is the part of the index before the first '-'
        builder.param("section", sectionIndex.split("-")[0])
    }
    fun noOpEvent43(builder: EventBuilder) {}
    fun logIsMeF(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent44(builder: EventBuilder) {}
    fun noOpEvent45(builder: EventBuilder) {}
    fun noOpEvent46(builder: EventBuilder) {}
    fun noOpEvent47(builder: EventBuilder) {}
    fun noOpEvent48(builder: EventBuilder) {}
    fun noOpEvent49(builder: EventBuilder) {}
    fun noOpEvent50(builder: EventBuilder) {}
    fun logGameName2(gameName: String?, builder: EventBuilder) {
        builder.param("game_name", "$gameName")
    }
    fun noOpEvent51(builder: EventBuilder) {}
    fun noOpEvent52(builder: EventBuilder) {}
    fun noOpEvent53(builder: EventBuilder) {}
    fun logSectionTypeB(sectionIndex: String, type: Int, builder: EventBuilder) {
        builder.param("section_index", sectionIndex)
        builder.param("type", "$type")
        // The section is the part of the index before the first '-'
        builder.param("section", sectionIndex.split("-")[0])
    }
    fun noOpEvent54(builder: EventBuilder) {}
    fun logIsMeG(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent55(builder: EventBuilder) {}
    fun noOpEvent56(builder: EventBuilder) {}
    fun noOpEvent57(builder: EventBuilder) {}
    fun noOpEvent58(builder: EventBuilder) {}
    fun noOpEvent59(builder: EventBuilder) {}
}
