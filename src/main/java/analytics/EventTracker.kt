/*
 * Fills analytics events with parameters and sends them under event names chosen from integer
 * codes or BannerId values. Each public report or log method turns its code into a fixed event
 * name with a `when`. It then calls logEvent or logEventServer, which are imported from
 * app.analytics.EventTracker, a different object with the same simple name. The block it passes
 * writes parameters into the EventBuilder, either through the small helpers of this object or
 * through extension functions imported from AnalyticsEvents. A code with no branch sends nothing
 * at all. The object holds no mutable state; the one-line methods at the end forward to the other
 * tracker objects.
 */
package analytics

import app.analytics2.EventBuilder
import app.analytics2.getAnalytics
import app.analytics.EventTracker.logEvent
import app.analytics.EventTracker.logEventServer
import firebase.FirebaseApp
import kotlin.jvm.internal.Ref
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import java.util.HashMap
import app.analytics.AnalyticsEvents
import android.text.SpannableStringBuilder
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.Answer
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.PlayerBufferBean
import com.google.gson.Gson
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import app.analytics.AnalyticsEvents.emptyEvent27
import app.analytics.AnalyticsEvents.emptyEvent37
import app.analytics.AnalyticsEvents.emptyEvent44
import app.analytics.AnalyticsEvents.emptyEvent49
import app.analytics.AnalyticsEvents.emptyEvent59
import app.analytics.AnalyticsEvents.emptyEvent63
import app.analytics.AnalyticsEvents.emptyEvent66
import app.analytics.AnalyticsEvents.emptyEvent69
import app.analytics.AnalyticsEvents.getChannel
import app.analytics.AnalyticsEvents.getUserId
import app.analytics.AnalyticsEvents.logGameName
import app.analytics.AnalyticsEvents.logHostApi
import app.analytics.AnalyticsEvents.logMatchId
import app.analytics.AnalyticsEvents.logTypeCode
import app.analytics.AnalyticsEvents.logTypeText
import app.analytics.AnalyticsEvents.logTypeValue
import app.analytics.AnalyticsEvents.putFlagRef
import app.analytics.AnalyticsEvents.putLoadInfo
import app.analytics.AnalyticsEvents.putMovieEvent
import app.analytics.AnalyticsEvents.putQuality
import app.analytics.AnalyticsEvents.putTypeNumber
import app.analytics.AnalyticsEvents.putTypeOptional
import app.analytics.AnalyticsEvents.putTypeString

// Helpers that each fill in the fields of one analytics event on an EventBuilder.
object EventTracker {
    /**
     * Parameter key written by logFromEvent. It starts with a capital letter, so it is a separate
     * key from any lowercase variant a builder may already hold.
     */
    val KEY_FROM: String = "From"

    /**
     * Both values pass through Kotlin's toString on a nullable, so a null name or typeId is sent
     * as the text null instead of being left out. For example, typeId 7 becomes "7".
     */
    fun logNameTypeIdEvent(name: String?, typeId: Long?, builder: EventBuilder){
        builder.param("name", name.toString())
        builder.param("type_id", typeId.toString())
    }

    /**
     * Has the same body as logSceneEvent. Both write the caller's string unchanged under sceneStr.
     */
    fun logSceneStrEvent(sceneStr: String, builder: EventBuilder){
        builder.param("sceneStr", sceneStr)
    }

    fun logSceneEvent(sceneStr: String, builder: EventBuilder){
        builder.param("sceneStr", sceneStr)
    }

    /**
     * Reads the ref's element when the block runs and hands it to param as a Long, not as text.
     * logDurationItem, logDurationSlot, logDurationEntry and logDurationRecord below have the same
     * body.
     */
    fun logDurationEvent(duration: Ref.LongRef, builder: EventBuilder){
        builder.param("duration", duration.element)
    }

    /**
     * The int goes out as decimal text, so 3 becomes "3". logTypeValueEvent and logTypeValueRecord
     * write the same lowercase type key in the same way.
     */
    fun logTypeOnlyEvent(type : Int, builder: EventBuilder){
        builder.param("type", type.toString())
    }

    /**
     * Server variant. has_notification is the number 1L or 0L, and notification_id is passed as
     * given, null included.
     */
    fun logNotificationServerEvent(notificationId: String?, hasNotification:Boolean, builder: EventBuilder){
        builder.param("notification_id", notificationId)
        builder.param("has_notification", if(hasNotification) 1L else 0L)
    }

    /**
     * Firebase variant of the method above. It sends the same two keys, but has_notification is
     * the text "1" or "0" instead of a Long, so the two variants cannot be swapped without
     * changing the value type.
     */
    fun logNotificationFirebaseEvent(notificationId: String?, hasNotification:Boolean, builder: EventBuilder){
        builder.param("notification_id", notificationId)
        builder.param("has_notification", (if(hasNotification) 1 else 0).toString())
    }


    /**
     * The ref's current int is sent as text under isSort; element 1 gives "1".
     */
    fun logSortFlagEvent(sort: Ref.IntRef, builder: EventBuilder){
        builder.param("isSort", sort.element.toString())
    }

    /**
     * A null flag reaches the builder as the text null. logFlagValueEvent writes the same flag
     * key, taking an IntRef as its source.
     */
    fun logFlagNameEvent(flag: String?, builder: EventBuilder){
        builder.param("flag", flag.toString())
    }


    /**
     * reportSportLiveEvent code 14 uses this method to send the channel index under isSame.
     */
    fun logSameFlagEvent(same : Int, builder: EventBuilder){
        builder.param("isSame", same.toString())
    }

    /**
     * Shares the flag key with logFlagNameEvent, but converts the ref's int to text, for example 2
     * to "2".
     */
    fun logFlagValueEvent(flag: Ref.IntRef, builder: EventBuilder){
        builder.param("flag", flag.element.toString())
    }

    /**
     * A null movieId becomes the text null.
     */
    fun logMovieIdEvent(movieId: Long?, builder: EventBuilder){
        builder.param("movie_id", movieId.toString())
    }

    /**
     * Takes a non-null String and passes it through as is. logNameEntry has the same body, and
     * logNameEvent is the nullable form that converts with toString.
     */
    fun logNameValueEvent(name : String, builder: EventBuilder){
        builder.param("name", name)
    }

    fun logDurationItem(duration: Ref.LongRef, builder: EventBuilder){
        builder.param("duration", duration.element)
    }

    fun logNameEvent(name: String?, builder: EventBuilder){
        builder.param("name", name.toString())
    }

    fun logNameEntry(name : String, builder: EventBuilder){
        builder.param("name", name)
    }

    /**
     * The ref's element is converted with toString on a nullable, so a null element is sent as the
     * text null under KEY_FROM.
     */
    fun logFromEvent(from: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.param(KEY_FROM, from.element.toString())
    }

    /**
     * Passes the ref's String element straight to param without converting it, unlike the
     * neighbouring helpers that all call toString.
     */
    fun logRankTypeEvent(rankType: Ref.ObjectRef<String>, builder: EventBuilder){
        builder.param("rank_type", rankType.element)
    }

    fun logTypeValueEvent(type : Int, builder: EventBuilder){
        builder.param("type", type.toString())
    }

    fun logDurationSlot(duration: Ref.LongRef, builder: EventBuilder){
        builder.param("duration", duration.element)
    }

    /**
     * A null type becomes the text null. logTypeStringRecord has the same body.
     */
    fun logTypeStringEvent(type : String?, builder: EventBuilder){
        builder.param("type", type.toString())
    }

    fun logTypeValueRecord(type : Int, builder: EventBuilder){
        builder.param("type", type.toString())
    }

    fun logDurationEntry(duration: Ref.LongRef, builder: EventBuilder){
        builder.param("duration", duration.element)
    }

    fun logTypeStringRecord(type : String?, builder: EventBuilder){
        builder.param("type", type.toString())
    }

    fun logDurationRecord(duration: Ref.LongRef, builder: EventBuilder){
        builder.param("duration", duration.element)
    }

    /**
     * Writes the capitalised Type key, which is distinct from the lowercase type key used
     * elsewhere. A null title becomes an empty string, and the movie id comes from the ref's
     * element via toString. For example, type 2, title null and element 15 give Type "2", title ""
     * and movie_id "15".
     */
    fun logMovieTypeTitleRefRecord(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.element.toString())
    }

    /**
     * Same body as logMovieTypeTitleRefRecord; logMovieTypeTitleRef further down repeats it as
     * well.
     */
    fun logMovieTypeTitleRefEvent(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.element.toString())
    }

    /**
     * Long form of the same three fields. A null movieId becomes the text null, while a null title
     * becomes an empty string. logMovieTypeTitleItem, logMovieTypeTitleRecord and
     * logMovieTypeTitleEntry are identical to this one.
     */
    fun logMovieTypeTitle(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleItem(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleRecord(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.toString())
    }

    fun logMovieTypeTitleEntry(type: Int, title: String?,movieId: Long?, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.toString())
    }

    /**
     * The subtitle kind is stored under the key Aisub_type, with that exact casing; a null value
     * becomes the text null.
     */
    fun logMovieSubtitleEvent(movieId: Long?, subtitleType: String?, builder: EventBuilder){
        builder.param("movie_id", movieId.toString())
        builder.param("Aisub_type", subtitleType.toString())
    }

    /**
     * Adds view_time to the two subtitle fields. For example, viewTime 120 is sent as "120", and a
     * null viewTime is sent as the text null.
     */
    fun logMovieSubtitleTimeEvent(movieId: Long?, subtitleType: String?, viewTime: Long?, builder: EventBuilder){
        builder.param("movie_id", movieId.toString())
        builder.param("Aisub_type", subtitleType.toString())
        builder.param("view_time", viewTime.toString())
    }

    fun logMovieTypeTitleRef(type: Int, title: String?,movieId: Ref.ObjectRef<*>, builder: EventBuilder){
        builder.param("Type", type.toString())
        builder.param("title", title ?: "")
        builder.param("movie_id", movieId.element.toString())
    }

    /**
     * The url must be non-null and is sent unchanged, while a null error becomes the text null.
     */
    fun logUrlErrorEvent(url: String, error: String?, builder: EventBuilder){
        builder.param("url", url)
        builder.param("error", error.toString())
    }

    // Each helper writes one or a few fields into the caller's builder, mostly as strings, and sends
    // nothing by itself.
    // ==================== 参数补充函数（供外部调用）====================

    fun addMatchId(matchId: Long?, eventBuilder: EventBuilder) {
        // Uses putString instead of param, so the id is stored as text; a null matchId is stored
        // as "null".
        eventBuilder.putString("match_id", matchId.toString())
    }

    /**
     * addEventName, addEventCode, addEventKey and addEventTag all write this same event_id key.
     * Calling more than one of them on a builder therefore targets a single field.
     */
    fun addEventId(eventId: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", eventId.toString())
    }

    /**
     * Writes the lowercase type key, while addUpperType writes Type. These are two separate keys,
     * so using the other helper changes which field the event carries.
     */
    fun addType(type: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.toString())
    }

    fun addUpperType(type: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", type.toString())
    }

    /**
     * Reads the IntRef's element at call time and stores it as text; element 4 gives "4".
     */
    fun addTypeRef(type: Ref.IntRef, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.element.toString())
    }

    /**
     * The element is converted with toString on a nullable, so a null element is stored as "null".
     */
    fun addTypeRefValue(type: Ref.ObjectRef<*>, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.element.toString())
    }

    fun addEventName(name: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", name.toString())
    }

    fun addEventCode(code: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", code.toString())
    }

    fun addEventKey(key: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", key.toString())
    }

    fun addEventTag(tag: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", tag.toString())
    }

    /**
     * The timestamp is stored under time as text, not as a number. A null value gives "null".
     */
    fun addTimeStamp(timeStamp: Long?, eventBuilder: EventBuilder) {
        eventBuilder.putString("time", timeStamp.toString())
    }

    /**
     * Stores a numeric Long. addDurationMs, addDurationTicks and addDurationLong have the same
     * body, and none of them converts units, so the value is sent exactly as the ref holds it.
     */
    fun addDurationSeconds(duration: Ref.LongRef, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
    }

    /**
     * Writes the same duration key as the ref-based helpers, but as text via putString, so the
     * stored type differs from theirs.
     */
    fun addDurationMillis(duration: Long?, eventBuilder: EventBuilder) {
        eventBuilder.putString("duration", duration.toString())
    }

    fun addDurationMs(duration: Ref.LongRef, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
    }

    fun addDurationTicks(duration: Ref.LongRef, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
    }

    fun addDurationLong(duration: Ref.LongRef, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
    }

    /**
     * addItemCount and addCount write the same count key as decimal text.
     */
    fun addItemCount(itemCount: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("count", itemCount.toString())
    }

    fun addCount(count: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("count", count.toString())
    }

    /**
     * The key is pageCount in camel case, separate from count.
     */
    fun addPageCount(pageCount: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("pageCount", pageCount.toString())
    }

    /**
     * Each value is built with a string template. A null title becomes an empty string through the
     * elvis operator, and the ref's element is rendered as text, with null giving "null".
     */
    fun addTypeTitleMovieId(
        type: Int,
        title: String?,
        movieId: Ref.ObjectRef<out Any>,
        eventBuilder: EventBuilder
    ) {
        eventBuilder.putString("Type", type.toString())
        eventBuilder.putString("title", "${title ?: ""}")
        eventBuilder.putString("movie_id", "${movieId.element}")
    }

    /**
     * The cast assumes the fragment is a RecommendFragment; any other fragment type throws
     * ClassCastException before playCount is written. playCount is the play list size as text, so
     * a list of 12 items gives "12".
     */
    fun addDurationAndPlayCount(duration: Ref.LongRef, fragment: Fragment, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
        eventBuilder.putString("playCount", (fragment as RecommendFragment).getPlayList().size.toString())
    }

    /**
     * A null charity becomes the text null.
     */
    fun addCharity(charity: Int?, eventBuilder: EventBuilder) {
        eventBuilder.putString("charity", charity.toString())
    }

    fun addNameParam(name: String, eventBuilder: EventBuilder) {
        eventBuilder.putString("name", name)
    }

    /**
     * A null line becomes the text null.
     */
    fun addLine(line: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("line", line.toString())
    }

    /**
     * Same body as addNameParam: the non-null name is written unchanged.
     */
    fun addNameLabel(name: String, eventBuilder: EventBuilder) {
        eventBuilder.putString("name", name)
    }

    /**
     * addTypeSource, addTypeFlag, addTypeOrigin, addTypeMode, addTypeCode, addTypeLevel and
     * addTypeKind all store their int under lowercase type. Only the parameter name differs
     * between them.
     */
    fun addTypeInt(type: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.toString())
    }

    /**
     * Capital-T counterpart of addTypeInt. addUpperTypeSource, addUpperTypeOrigin,
     * addUpperTypeMode, addUpperTypeLevel and addUpperTypeKind behave the same way.
     */
    fun addUpperTypeInt(type: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", type.toString())
    }

    fun addTypeSource(source: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", source.toString())
    }

    fun addUpperTypeSource(source: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", source.toString())
    }

    fun addTypeFlag(flag: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", flag.toString())
    }

    fun addTypeOrigin(origin: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", origin.toString())
    }

    fun addUpperTypeOrigin(origin: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", origin.toString())
    }

    fun addTypeMode(mode: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", mode.toString())
    }

    fun addUpperTypeMode(mode: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", mode.toString())
    }

    fun addTypeCode(code: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", code.toString())
    }

    fun addTypeLevel(level: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", level.toString())
    }

    fun addUpperTypeLevel(level: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", level.toString())
    }

    fun addTypeKind(type: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.toString())
    }

    fun addUpperTypeKind(type: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("Type", type.toString())
    }

    /**
     * 将 bundle 中的全部参数写入 [builder]，并补充 appVerName 与 appVer。
     */
    fun addBundleParamsWithAppInfo(bundle: Bundle, builder: HashMap<String, String>) {
        // Copies every bundle entry as text. bundle.get returns a nullable, so a null value is
        // stored as "null", and any other value is stored as its own toString output.
        for (key in bundle.keySet()) {
            AnalyticsEvents.putParam(builder, key, bundle.get(key).toString())
        }
        // These two puts run after the loop, so they come after any bundle entries of the same
        // name. Their values are getChannel() and getUserId(), each converted with toString.
        AnalyticsEvents.putParam(builder, "appVerName", getChannel().toString())
        AnalyticsEvents.putParam(builder, "appVer", getUserId().toString())
    }

    /**
     * Same body as addBundleParamsWithAppInfo, including the order of the two trailing puts.
     */
    fun addBundleParamsWithVersion(bundle: Bundle, builder: HashMap<String, String>) {
        for (key in bundle.keySet()) {
            AnalyticsEvents.putParam(builder, key, bundle.get(key).toString())
        }
        AnalyticsEvents.putParam(builder, "appVerName", getChannel().toString())
        AnalyticsEvents.putParam(builder, "appVer", getUserId().toString())
    }

    // ==================== 无额外参数的 logEvent 回调 ====================

    fun logEventOpen(eventBuilder: EventBuilder) {}

    /**
     * Like every other logEvent* callback in this run, it leaves the builder untouched, so an
     * event passed through it gets no parameters from this object.
     */
    fun logEventClose(eventBuilder: EventBuilder) {}

    fun logEventShow(eventBuilder: EventBuilder) {}

    fun logEventHide(eventBuilder: EventBuilder) {}

    fun logEventTap(eventBuilder: EventBuilder) {}

    fun logEventSwipe(eventBuilder: EventBuilder) {}

    fun logEventScroll(eventBuilder: EventBuilder) {}

    fun logEventEnterPage(eventBuilder: EventBuilder) {}

    fun logEventLeavePage(eventBuilder: EventBuilder) {}

    fun logEventLoad(eventBuilder: EventBuilder) {}

    fun logEventRefresh(eventBuilder: EventBuilder) {}

    fun logEventRetry(eventBuilder: EventBuilder) {}

    fun logEventRetryLoad(eventBuilder: EventBuilder) {}

    fun logEventRetryEnd(eventBuilder: EventBuilder) {}

    fun logEventPlay(eventBuilder: EventBuilder) {}

    fun logEventStart(eventBuilder: EventBuilder) {}

    fun logEventPause(eventBuilder: EventBuilder) {}

    fun logEventResume(eventBuilder: EventBuilder) {}

    fun logEventStop(eventBuilder: EventBuilder) {}

    fun logEventFinish(eventBuilder: EventBuilder) {}

    fun logEventSave(eventBuilder: EventBuilder) {}

    fun logEventCancel(eventBuilder: EventBuilder) {}

    fun logEventConfirm(eventBuilder: EventBuilder) {}

    fun logEventSkip(eventBuilder: EventBuilder) {}

    fun logEventLike(eventBuilder: EventBuilder) {}

    fun logEventShare(eventBuilder: EventBuilder) {}

    fun logEventComment(eventBuilder: EventBuilder) {}

    fun logEventOpenDetail(eventBuilder: EventBuilder) {}

    fun logEventCloseDetail(eventBuilder: EventBuilder) {}

    fun logEventExpand(eventBuilder: EventBuilder) {}

    fun logEventCollapse(eventBuilder: EventBuilder) {}

    fun logEventSubscribe(eventBuilder: EventBuilder) {}

    fun logEventUnsubscribe(eventBuilder: EventBuilder) {}

    fun logEventPin(eventBuilder: EventBuilder) {}

    fun logEventUnpin(eventBuilder: EventBuilder) {}

    fun logEventReport(eventBuilder: EventBuilder) {}

    fun logEventAccept(eventBuilder: EventBuilder) {}

    fun logEventReject(eventBuilder: EventBuilder) {}

    fun logEventDecline(eventBuilder: EventBuilder) {}

    fun logEventBookmark(eventBuilder: EventBuilder) {}

    fun logEventUnbookmark(eventBuilder: EventBuilder) {}

    fun logEventDismiss(eventBuilder: EventBuilder) {}

    fun logEventShow2(eventBuilder: EventBuilder) {}

    fun logEventReward(eventBuilder: EventBuilder) {}

    fun logEventRevive(eventBuilder: EventBuilder) {}

    fun logEventNextStage(eventBuilder: EventBuilder) {}

    fun logEventAdsShow(eventBuilder: EventBuilder) {}

    fun logEventDownload(eventBuilder: EventBuilder) {}

    fun logEventUpload(eventBuilder: EventBuilder) {}

    private fun logBareEvent1(event: EventBuilder) {
    }

    private fun logBareEvent2(event: EventBuilder) {
    }


    /**
     * game_name is always written, and becomes the text null for a null name. The extra pair is
     * added only when both key and value are non-null and non-empty and the key is not game_name,
     * so it can never replace the name. For example, key level with value 3 adds level "3", while
     * key game_name is skipped.
     */
    private fun logGameEvent(gameName: String?, paramAKey: String?, paramValue: String?,
                             event: EventBuilder) {
        event.put("game_name", gameName.toString())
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

    /**
     * section is the part of sectionIndex before the first dash. For example, "2-5" gives section
     * "2", and a value with no dash is copied whole, because split then returns a single piece.
     */
    private fun logSectionEvent(sectionIndex: String, type: Int, event: EventBuilder) {
        event.put("section_index", sectionIndex)
        event.put("type", type.toString())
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

    /**
     * Same body as logSectionEvent, writing section_index, type and section in the same order.
     */
    private fun logSectionTypeEvent(sectionIndex: String, type: Int, event: EventBuilder) {
        event.put("section_index", sectionIndex)
        event.put("type", type.toString())
        var s = sectionIndex.split("-")
        event.put("section", s[0])
    }

    private fun logBareEvent15(event: EventBuilder) {
    }

    private fun logBareEvent16(event: EventBuilder) {
    }

    private fun logBareEvent17(event: EventBuilder) {
    }

    /**
     * A null state is stored as the text null.
     */
    private fun logStateEvent(state: Int?, event: EventBuilder) {
        event.put("state", state.toString())
    }

    private fun logTypeEvent(type: Int?, event: EventBuilder) {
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

    /**
     * Passes the ref's String element unchanged under login_type.
     */
    private fun logLoginTypeEvent(loginType: Ref.ObjectRef<String>, event: EventBuilder) {
        event.put("login_type", loginType.element)
    }

    /**
     * position is always written. dnsType and errorStr are added only when non-null, so for this
     * event a missing key stands for null, whereas most helpers here send the text null.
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

    /**
     * The key starts with a capital S, so it is Search_content. A null contentId becomes the text
     * null.
     */
    private fun logSearchEvent(contentId: String?, event: EventBuilder) {
        event.put("Search_content", contentId.toString())
    }

    private fun logBareEvent28(event: EventBuilder) {
    }

    private fun logBareEvent29(event: EventBuilder) {
    }

    private fun logBareEvent30(event: EventBuilder) {
    }

    /**
     * The four values are routed through logAnswerRouting, which writes each one with a string
     * template. The Answer objects therefore appear as their toString text, and null ones as
     * "null".
     */
    fun reportPlayVideoDnsIp(pid: Int, cid: Int, cd: Answer?, foo: Answer?) {
        logEvent("play_video_dns_ip") {
            logAnswerRouting(pid, cid, cd, foo, this)
        }
    }


    /**
     * logTypeCode is an AnalyticsEvents extension called on the builder that logEvent supplies as
     * the receiver.
     */
    fun reportDownloadMainVideo(code: Int) {
        logEvent("Download_main_c_video") {
            logTypeCode(code)
        }
    }



    /**
     * - Home_featured_c_lgg_group：code=1
     * - Home_featured_c_lgg_more：code=2
     * */
    fun reportHomeFeaturedGroup(code: Int, lgg: String?) {
        // Code 1 sends lgg through logTypeText. Code 2 sends its event with no extra parameters
        // from this object. Any other code sends nothing.
        when (code) {
            1 -> {
                logEvent("Home_featured_c_lgg_group") {
                    logTypeText(lgg)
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
     * All three host strings are handed to logHostApi in this order.
     */
    fun reportPlayVideoDnsUrl(hostApi: String, tsHostApi: String, currUrl: String) {
        logEvent("play_video_dns_url"){
            logHostApi(hostApi,tsHostApi,currUrl)
        }
    }


    //apk_2026_{{channel}}_official_{{pkg_version}}
    fun reportApkOfficialStart(){
        // The application's companion object supplies the context used for both the channel lookup
        // and the version lookup.
        val master = DqApplication.Companion
        val channel = AppInfoUtils.getChannelName(master.context)
        val versionName = AppInfoUtils.getVersionName(master.context)

        val versionNoDot = SpannableStringBuilder()
        // The non-null assertion throws if no version name is found. Joining the dot-separated
        // parts removes the dots, so 2.3.1 becomes 231, and a version without dots is kept as is.
        versionName!!.split(".").forEach {
            versionNoDot.append(it)
        }


        // The event name is a fixed prefix, then the channel, then _official_, then the dotless
        // version. For example, a channel gp with version 2.3.1 ends in gp_official_231.
        val eventName = "apk_2026_" + channel + "_official_" + versionNoDot


        // The same name, prefixed with fh:, is recorded with PhoneDataFeatureManager before the
        // analytics event is sent.
        PhoneDataFeatureManager.instance.record("fh:" + eventName)

        logEvent(eventName) {
            emptyEvent27()
        }
    }

    //Me_gamecenter_c_game
    fun reportGameCenterGame(gameName: String) {
        // The game name reaches the builder through the logGameName extension.
        logEvent("Me_gamecenter_c_game") {
            logGameName(gameName)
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

        // Codes 1 to 15 each select one of the event names listed above; any other code sends
        // nothing. Each argument is read only by its own code: tip by 4, quality by 8, mv by 10,
        // category by 13 and eventIndex by 14.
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
                // The sound flag is inverted, so tip false sends 1 and tip true sends 0. The value
                // is wrapped in an IntRef for putTypeNumber.
                var fooEvent = !tip
                logEvent("Sport_LP_window_click_sound") {
                    var a1 = if(fooEvent) 1 else 0
                    putTypeNumber(Ref.IntRef().apply { element = a1 })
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
                    putQuality(quality)
                }
            }

            9 ->{
                logEvent("Sport_LP_full_event_changg_light") {
                    sportFullChangeLight(this)
                }
            }

            10 ->{
                logEvent("Sport_LP_full_click_lock") {
                    // Lock state: mv true sends 1 and false sends 0, wrapped in an IntRef for
                    // putFlagRef.
                    var fooEvent = if(mv) 1 else 0
                    putFlagRef(Ref.IntRef().apply { element = fooEvent })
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
                    // The category text is stored under the flag key, and a null category would
                    // become the text null.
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

        // Value 0 sends the view event and 1 sends the click event; any other value sends nothing.
        when (adCodePosition) {
            0 -> {
                //player_main_3rd_ad_v_enter_popup
                logEvent("player_main_3rd_ad_v_enter_popup") {
                    emptyEvent37()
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

        // Branches are compared against the BannerId values in order, and the first match wins. A
        // position that matches none of the four sends nothing.
        when (position) {
            BannerId.SELETED.value -> {
                //home_featured_click_banner_detail
                logEvent("home_featured_click_banner_detail") {
                    emptyEvent44()
                }
            }

            BannerId.TV.value -> {
                //home_tvshow_click_banner_detail
                logEvent("home_tvshow_click_banner_detail") {
                    emptyEvent59()
                }
            }

            BannerId.FILM.value -> {
                //home_movie_click_banner_detail
                logEvent("home_movie_click_banner_detail") {
                    emptyEvent69()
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

        // Act 0 is the download-restriction popup view, 1 is the update click and 2 is the
        // guidelines view; any other act sends nothing.
        when (act) {
            0 -> {
                //detail_main_v_download_restriction_popup
                logEvent("detail_main_v_download_restriction_popup") {
                    emptyEvent49()
                }
            }

            1 -> {
                //detail_main_c_update
                logEvent("detail_main_c_update") {
                    emptyEvent63()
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
        // The event names for 1 to 3 use shows, anime and movies; an index outside 0 to 3 sends
        // nothing.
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

        // Act 0 is the page view, 1 to 3 are the three button clicks and 4 is the pay click; other
        // values send nothing.
        when (act) {
            0 -> {
                //me_not_login_view
                logEvent("me_not_login_view") {
                    emptyEvent66()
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

        // paramAny is used by codes 1, 2 and 4, through three different helpers: logTypeValue,
        // putLggBanner and putTypeOptional. tabId is read only by code 3.
        when (code) {
            1 -> {
                //lgg_group_main_c_navigation
                logEvent("lgg_group_main_c_navigation") {
                    logTypeValue(paramAny)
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
                // tabId 0 chooses Trending, and every other id, negative ones included, chooses
                // the literal Lastest. The string is wrapped in an ObjectRef before putSortType
                // writes it under value.
                logEvent("lgg_group_main_c_sort_button") {
                    putSortType(Ref.ObjectRef<String>().apply{element = type},this)
                }
            }

            4 -> {
                //lgg_group_main_c_detail
                logEvent("lgg_group_main_c_detail") {
                    putTypeOptional(paramAny)
                }
            }

        }

    }


    /**
     * 广告埋点
     * @param eventIndex 1 ad_v_ad_bottom，2 ad_c_ad_bottom，3 ad_v_ad_findmovie，4 ad_c_ad_findmovie，5 ad_v_ad_detail_find，6 ad_c_ad_detail_find
     * */
    fun reportAdEvent(eventIndex: Int){

        // Odd indexes are view events and even indexes are click events: 1 and 2 bottom, 3 and 4
        // findmovie, 5 and 6 detail_find.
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
        // Writes the whole buffer bean to the verbose log before it is serialised.
        LogUtils.logVerbose("setBuffer===playerLoadingEvent====${data}")

        // A fresh Gson serialises the full bean on every call, so the JSON keys sent to
        // putLoadInfo follow the bean's field names.
        val gson = Gson()
        val json = gson.toJson(data)
        logEvent("player_loading_time") {
            putLoadInfo(json)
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
        // Codes come in view/click pairs, with the odd code the view and the even code the click:
        // 1 and 2 standing, 3 and 4 allmatch, 5 and 6 playstream, 7 and 8 scorecard, 9 and 10
        // squads, 11 and 12 chat. Other codes send nothing.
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

        // All three values go to the putMovieEvent extension in the order status, source, id.
        logEvent("popup_v_vip_introduce_file") {
            putMovieEvent(vipStatus, src, vid)
        }

    }


    /**
     * 下载中间
     * @param eventIndex 1 info 按钮点击量，2 edit 按钮点击量，3 select all 按钮的点击量，4 delete，5 start，6 pause，7 ranking2按钮的点击量，8 ranking 按钮的点击量
     * */
    fun reportDownloadMainAction(eventIndex: Int){

        // Indexes 1 to 8 follow the mapping in the comment above; any other index sends nothing.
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

        // Codes 2 and 3 send the same event name. Code 2 adds nothing from this object, while code
        // 3 attaches more through putTypeString.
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

            // Only this branch reads more; its default applies when the caller leaves it out.
            3 ->{
                //player_data_consume_c_cancel
                logEvent("player_data_consume_c_cancel") {
                    putTypeString(more)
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

    // Tracking functions for popups, player, cricket, ranking, search, live TV, login and account events.
    // Each function picks an event name from its arguments and sends it with [logEvent] or [logServerEvent].
    fun logPayGuideEvent(type: Int) {
        // Codes 1 to 16 each map to one fixed name, where _v_ names are views and _c_ names are
        // clicks. A code outside that range sends nothing.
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
        when (type) {
            // content is read only by types 0 to 2, each written under content; types 3 to 5
            // ignore it.
            0 -> logEvent("home_featured_v_Marquee") { logHomeFeaturedVMarquee(content, it) }
            1 -> logEvent("home_featured_c_Marquee") { logHomeFeaturedCMarquee(content, it) }
            2 -> logEvent("home_featured_c_b") { logHomeFeaturedCB(content, it) }
            3 -> logEvent("home_bottom_new_login_view") { logHomeBottomNewLoginView(it) }
            4 -> logEvent("home_bottom_new_login_click") { logHomeBottomNewLoginClick(it) }
            5 -> logEvent("home_bottom_new_login_close") { logHomeBottomNewLoginClose(it) }
        }
    }

    fun logPlayerEndEvent(type: Int, contentType: Int) {
        // contentType 0 sends the value "movie " including its trailing space, and any other value
        // sends "game". Both end events write it under contentName.
        val contentName = if (contentType == 0) "movie " else "game"
        when (type) {
            0 -> logEvent("Player_main_95end_view") { logPlayMainEnd(contentName, it) }
            1 -> logEvent("Player_main_c_95end") { logPlayMainCEnd(contentName, it) }
        }
    }

    fun logVipLeavePopupEvent(type: Int) {
        when (type) {
            // Type 1 is the leave-popup view, 2 the leave click and 3 the buy click; other types
            // send nothing.
            1 -> logEvent("VIP_intro_v_leave_popup") { logVipIntroVLeavePopup(it) }
            2 -> logEvent("VIP_intro_leavepop_c_leave") { logVipIntroLeavePopupCLeave(it) }
            3 -> logEvent("VIP_intro_leavepop_c_buy") { logVipIntroLeavePopupCBuy(it) }
        }
    }

    fun logCricketEvent(type: Int, targetId: Long?, videoTitle: String?, videoType: String?) {
        // targetId is read by types 2 and 8, and videoTitle and videoType only by type 9. Types
        // outside 1 to 10 send nothing.
        when (type) {
            1 -> logEvent("Sports_cricket_pageview") { logSportsCricketPageview(it) }
            2 -> logEvent("Sports_cricket_c_banner") { logSportsCricketCBanner(targetId, it) }
            3 -> logEvent("Sports_cricket_c_hotmatch") { logSportsCricketCHotmatch(it) }
            4 -> logEvent("Sports_cricket_c_standing") { logSportsCricketCStanding(it) }
            5 -> logEvent("Sports_cricket_v_standing") { logSportsCricketVStanding(it) }
            6 -> logEvent("Sports_cricket_c_standing_season") { logCricketCStandingSeason(it) }
            7 -> logEvent("Sports_cricket_c_allmatch") { logCricketCAllMatch(it) }
            // Calls the AnalyticsEvents logMatchId extension on the lambda's builder argument,
            // unlike the neighbouring branches, which call helpers of this object.
            8 -> logEvent("Sports_cricket_c_match") { it.logMatchId(targetId) }
            9 -> logEvent("Sports_cricket_c_video") { logAsyncCVideo(videoTitle, videoType, it) }
            10 -> logEvent("Sports_cricket_v_allmatch") { logAsyncVAllMatch(it) }
        }
    }

    fun saveAppUserTime(time: Long, simpleName: String) {
        // Goes through logEventServer instead of logEvent. The time and the caller's simple name
        // are written as text by logUserEngagement.
        LogUtils.d("saveAppUserTime===$simpleName===$time")
        logEventServer("user_engagement") { logUserEngagement(time, simpleName, it) }
    }

    fun resetAnalyticsUserId() {
        // Passes null to setUserId on the analytics instance obtained from the FirebaseApp
        // singleton.
        FirebaseApp.INSTANCE.getAnalytics().setUserId(null)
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
        // The first matching BannerId value picks the tab-specific name. A bannerId matching none
        // of the four sends nothing.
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

    fun logAccountPremiumEvent(type: Int) {
        // Type 0 is the more click, 1 the video click and 2 the premium view; other types send
        // nothing.
        when (type) {
            0 -> logEvent("account_premium_c_more") { logAccountPremiumCMore(it) }
            1 -> logEvent("account_premium_c_video") { logAccountPremiumCVideo(it) }
            2 -> logEvent("account_premium_v_premium") { logAccountPremiumVPremium(it) }
        }
    }

    fun logRecommendEvent(type: Int, switchIndex: Int?) {
        // switchIndex is read only by type 3, where logStateRecommend writes it as text, so null
        // gives "null".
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
        // Type 0 uses a fixed name with firstValue only. Type 1 sends under the caller's eventName
        // with all three values. Other types send nothing.
        when (type) {
            0 -> logEvent("recharge_c_ordrhistory") { logRechargeOrderHistory(firstValue, it) }
            1 -> logEvent(eventName) { logRechargeCSTEnter(firstValue, secondValue, thirdValue, it) }
        }
    }

    fun logGroupDetailClick(bannerId: Int, section_index: String, position: Int) {
        // Each tab's helper writes section_index and position as text. An unmatched bannerId sends
        // nothing.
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
        // tabIndex is read by type 3, playTime by type 5 and line by type 6, each as text.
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
        // Sends its event with no parameters from this object.
        logEvent("mobile_install_tv_popup") { logMobileInstallTvPopup(it) }
    }

    fun logTrailerReplyClick() {
        logEvent("detail_trailer_click_reply") { logDetailTrailerClickReply(it) }
    }

    fun logRankEvent(type: Int, rankType: String?) {
        // rankType is read only by types 11 and 13, under the rankType key.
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

    fun logPlayerEvent(type: Int, seed: String, isLocked: Boolean, quality: String, isPlay: Boolean) {
        // Types 2, 8 and 9 have no branch and send nothing, as does any value above 20. seed,
        // isLocked, quality and isPlay are read only by types 3, 4, 5 and 15 respectively.
        when (type) {
            1 -> logEvent("player_main_click_screen") { logPlayerMainClickScreen(it) }
            3 -> logEvent("player_main_event_set_speed") { logPlayerMainEventSetSpeed(seed, it) }
            4 -> {
                // Converts the lock flag to 1 or 0 before it is written under lockState.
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
            // isPlay true sends 1 and false sends 0, under the value key.
            15 -> logEvent("player_main_event_set_play") { logPlayerMainEventSetPlay(if (isPlay) 1 else 0, it) }
            16 -> logEvent("player_main_c_report") { logPlayerMainCReport(it) }
            17 -> logEvent("player_main_report_succ") { logPlayerMainReportSucc(it) }
            18 -> logEvent("player_main_show_bc") { logPlayerMainShowBc(it) }
            19 -> logEvent("player_main_hide_bc") { logPlayerMainHideBc(it) }
            20 -> logEvent("player_main_bc_succ") { logPlayerMainBcSucc(it) }
        }
    }

    fun logDnsFailed(type: Int, code: Int?, message: String?) {
        // Always sends its event. A null code or message is written as the text null.
        logEvent("play_video_dns_failed") { logPlayVideoDnsFailed(type, code, message, it) }
    }

    fun logDetailDownloadPopupEvent(type: Int) {
        // Odd types are views and even types are clicks for the popups; types 9 to 11 cover the
        // premium icons.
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
        // Type 1 is the more click and 2 the download function click; other types send nothing.
        when (type) {
            1 -> logEvent("account_download_c_more") { logAccountDownloadCMore(it) }
            2 -> logEvent("account_function_c_download") { logAccountFunctionCDownload(it) }
        }
    }

    fun logSearchEvent(type: Int, keyword: String?, movieId: Long?) {
        // keyword is read by types 0, 5, 8 and 9, and movieId by types 2 and 7, all written as
        // text.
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
        // Types 1 to 15 follow the same layout as reportSportLiveEvent codes, but with Live_tv
        // names and helpers that use their own parameter keys.
        when (type) {
            1 -> logEvent("Live_tv_Detail_click_more") { logLiveTvDetailClickMore(channelName, it) }
            2 -> logEvent("Live_tv_Detail_click_popular_channel") { logLiveTvDetailClickPopularChannel(it) }
            3 -> logEvent("Live_tv_player_window_click_Golive") { logLiveTvWindowClickGoLive(it) }
            4 -> {
                // Sound state is inverted from the mute flag, so isMuted false sends 1.
                val soundState = if (!isMuted) 1 else 0
                logEvent("Live_tv_player_window_click_sound") { logLiveTvWindowClickSound(soundState, it) }
            }
            5 -> logEvent("Live_tv_player_window_event_set_play") { logLiveTvWindowEventSetPlay(it) }
            6 -> logEvent("Live_tv_player_window_click_full_screen") { logLiveTvWindowClickFullScreen(it) }
            7 -> logEvent("Live_tv_player_full_event_set_play") { logLiveTvFullEventSetPlay(it) }
            8 -> logEvent("Live_tv_player_full_event_set_quality") { logLiveTvFullEventSetQuality(quality, it) }
            9 -> logEvent("Live_tv_player_full_event_changg_light") { logLiveTvFullEventChangeLight(it) }
            10 -> {
                // isLocked true sends 1 and false sends 0, under lockState.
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
        // loginWay 1 maps to Email and 2 to WhatsApp. Every other value, including 0 and
        // negatives, maps to Phone.
        val loginType = when (loginWay) {
            1 -> "Email"
            2 -> "WhatsApp"
            else -> "Phone"
        }
        // All four events carry the same loginType text; types outside 0 to 3 send nothing.
        when (type) {
            0 -> logEvent("Me_login_v_popup_direct") { logMeLoginVPopupDirect(loginType, it) }
            1 -> logEvent("Me_login_popup_c_continue") { logMeLoginPopupCContinue(loginType, it) }
            2 -> logEvent("Me_login_popup_c_another") { logMeLoginPopupCAnother(loginType, it) }
            3 -> logEvent("Me_login") { logMeLogin(loginType, it) }
        }
    }

    fun logContinueBarEvent(type: Int) {
        // Type 1 is the continue-bar view, 2 its click and 3 the close click.
        when (type) {
            1 -> logEvent("home_featured_v_continue_bar") { logHomeFeaturedVContinueBar(it) }
            2 -> logEvent("home_featured_c_continue_bar") { logHomeFeaturedCContinueBar(it) }
            3 -> logEvent("home_featured_c_close") { logHomeFeaturedCClose(it) }
        }
    }

    fun logPlayerPremiumTextEvent(type: Int) {
        // Types 1 to 5 are the pre text and end-popup events, and 6 to 10 the matching sta events,
        // in the same order.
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
        // The anime branch uses logAnimeClickGroup, whose body matches the other three tabs'
        // helpers: position as text.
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

    // Parameter blocks of the events logged above, one per event; a block with no values adds no
    // parameters.
    fun adBottomClick(builder: EventBuilder) {}
    /**
     * Like every block here that takes only the builder, it writes nothing, so the event goes out
     * with no parameters from this object.
     */
    fun adBottomView(builder: EventBuilder) {}
    fun adDetailFindClick(builder: EventBuilder) {}
    fun adDetailFindView(builder: EventBuilder) {}
    fun adFindMovieClick(builder: EventBuilder) {}
    fun adFindMovieView(builder: EventBuilder) {}
    fun bareEvent(builder: EventBuilder) {}
    fun bareRecord(builder: EventBuilder) {}
    fun buzzEvent(builder: EventBuilder) {}
    fun cricketAllMatchAdsClick(builder: EventBuilder) {}
    fun cricketAllMatchAdsView(builder: EventBuilder) {}
    fun cricketPlayStreamAdsClick(builder: EventBuilder) {}
    fun cricketPlayStreamAdsView(builder: EventBuilder) {}
    fun cricketScorecardAdsClick(builder: EventBuilder) {}
    fun cricketScorecardAdsView(builder: EventBuilder) {}
    fun cricketStandingAdsClick(builder: EventBuilder) {}
    fun cricketStandingAdsView(builder: EventBuilder) {}
    fun dataConsumeCancel(builder: EventBuilder) {}
    fun dataConsumeCloseRemind(builder: EventBuilder) {}
    fun dataConsumeContinue(builder: EventBuilder) {}
    fun dataConsumePageDisappear(builder: EventBuilder) {}
    fun detailGuidelinesView(builder: EventBuilder) {}
    fun downloadDeleteClick(builder: EventBuilder) {}
    fun downloadEditClick(builder: EventBuilder) {}
    fun downloadInfoClick(builder: EventBuilder) {}
    fun downloadPauseAllClick(builder: EventBuilder) {}
    fun downloadRanking2Click(builder: EventBuilder) {}
    fun downloadSelectAllClick(builder: EventBuilder) {}
    fun downloadStartAllClick(builder: EventBuilder) {}
    fun flashEvent(builder: EventBuilder) {}
    fun homeAnimeBannerDetail(builder: EventBuilder) {}
    fun homeFeaturedMore(builder: EventBuilder) {}
    fun logAccountDownloadCMore(builder: EventBuilder) {}
    fun logAccountFunctionCDownload(builder: EventBuilder) {}
    fun logAccountPremiumCMore(builder: EventBuilder) {}
    fun logAccountPremiumCVideo(builder: EventBuilder) {}
    fun logAccountPremiumVPremium(builder: EventBuilder) {}
    fun logAgentEnterNativeCPageview(builder: EventBuilder) {}
    fun logAgentEnterNativeVPageview(builder: EventBuilder) {}
    /**
     * The parameter is typed Any?, so the string template turns any value into text, and null
     * becomes "null"; every helper below that takes values works the same way.
     */
    fun logAnimeClickGroup(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    /**
     * Writes the four arguments under pid, cid, cd and foo, each as its template text.
     */
    fun logAnswerRouting(pid: Any?, cid: Any?, cd: Any?, foo: Any?, builder: EventBuilder) {
        builder.param("pid", "$pid")
        builder.param("cid", "$cid")
        builder.param("cd", "$cd")
        builder.param("foo", "$foo")
    }
    /**
     * Both cricket video fields are written as text; a null title or type gives "null".
     */
    fun logAsyncCVideo(videoTitle: Any?, videoType: Any?, builder: EventBuilder) {
        builder.param("videoTitle", "$videoTitle")
        builder.param("videoType", "$videoType")
    }
    fun logAsyncVAllMatch(builder: EventBuilder) {}
    fun logCricketCAllMatch(builder: EventBuilder) {}
    fun logCricketCStandingSeason(builder: EventBuilder) {}
    fun logDetailMainCIconPreExclusive(builder: EventBuilder) {}
    fun logDetailMainCPopDownloadLeftNonSub(builder: EventBuilder) {}
    fun logDetailMainCPopDownloadLeftStaSub(builder: EventBuilder) {}
    fun logDetailMainCPopupDownloadNonSub(builder: EventBuilder) {}
    fun logDetailMainCPopupDownloadPreSub(builder: EventBuilder) {}
    fun logDetailMainVIconPreExclusive(builder: EventBuilder) {}
    fun logDetailMainVIconPreFirst(builder: EventBuilder) {}
    fun logDetailMainVPopupDownloadLeftNon(builder: EventBuilder) {}
    fun logDetailMainVPopupDownloadLeftSta(builder: EventBuilder) {}
    fun logDetailMainVPopupDownloadNon(builder: EventBuilder) {}
    fun logDetailMainVPopupDownloadPre(builder: EventBuilder) {}
    fun logDetailTrailerClickReply(builder: EventBuilder) {}
    fun logEventHomePopupVRenew(builder: EventBuilder) {}
    fun logHomeAnimeClickDailyExpress(builder: EventBuilder) {}
    /**
     * Writes the same two keys as the featured, TV and movie group-detail helpers.
     */
    fun logHomeAnimeClickGroupDetail(section_index: Any?, position: Any?, builder: EventBuilder) {
        builder.param("section_index", "$section_index")
        builder.param("position", "$position")
    }
    fun logHomeBottomNewLoginClick(builder: EventBuilder) {}
    fun logHomeBottomNewLoginClose(builder: EventBuilder) {}
    fun logHomeBottomNewLoginView(builder: EventBuilder) {}
    fun logHomeCPopupCheck(builder: EventBuilder) {}
    fun logHomeCPopupContinuepay(builder: EventBuilder) {}
    /**
     * logHomeFeaturedVMarquee and logHomeFeaturedCMarquee also write content in the same way.
     */
    fun logHomeFeaturedCB(content: Any?, builder: EventBuilder) {
        builder.param("content", "$content")
    }
    fun logHomeFeaturedCClose(builder: EventBuilder) {}
    fun logHomeFeaturedCContinueBar(builder: EventBuilder) {}
    fun logHomeFeaturedCMarquee(content: Any?, builder: EventBuilder) {
        builder.param("content", "$content")
    }
    fun logHomeFeaturedClickDailyExpress(builder: EventBuilder) {}
    fun logHomeFeaturedClickGroupDetail(section_index: Any?, position: Any?, builder: EventBuilder) {
        builder.param("section_index", "$section_index")
        builder.param("position", "$position")
    }
    fun logHomeFeaturedClickGroupMore(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    fun logHomeFeaturedVContinueBar(builder: EventBuilder) {}
    fun logHomeFeaturedVMarquee(content: Any?, builder: EventBuilder) {
        builder.param("content", "$content")
    }
    fun logHomeFeaturedVNewuserPopup(builder: EventBuilder) {}
    fun logHomeMovieClickDailyExpress(builder: EventBuilder) {}
    fun logHomeMovieClickGroupDetail(section_index: Any?, position: Any?, builder: EventBuilder) {
        builder.param("section_index", "$section_index")
        builder.param("position", "$position")
    }
    fun logHomeMovieClickGroupMore(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    fun logHomePopupCRenew(builder: EventBuilder) {}
    fun logHomeTvShowClickGroupDetail(section_index: Any?, position: Any?, builder: EventBuilder) {
        builder.param("section_index", "$section_index")
        builder.param("position", "$position")
    }
    fun logHomeTvShowClickGroupMore(position: Any?, builder: EventBuilder) {
        builder.param("position", "$position")
    }
    fun logHomeTvshowClickDailyExpress(builder: EventBuilder) {}
    fun logHomeVPopupContinuepay(builder: EventBuilder) {}
    fun logHomeVPopupGetticket(builder: EventBuilder) {}
    fun logLiveTvDetailClickMore(channelName: Any?, builder: EventBuilder) {
        builder.param("channelName", "$channelName")
    }
    fun logLiveTvDetailClickPopularChannel(builder: EventBuilder) {}
    fun logLiveTvFullClickGoLive(builder: EventBuilder) {}
    /**
     * The lock state is already 1 or 0 when logLiveTvEvent calls this, so the text is "1" or "0".
     */
    fun logLiveTvFullClickLock(lockState: Any?, builder: EventBuilder) {
        builder.param("lockState", "$lockState")
    }
    fun logLiveTvFullClickMore(builder: EventBuilder) {}
    fun logLiveTvFullClickMoreCategory(category: Any?, builder: EventBuilder) {
        builder.param("category", "$category")
    }
    fun logLiveTvFullClickMoreChannel(channelIndex: Any?, builder: EventBuilder) {
        builder.param("channelIndex", "$channelIndex")
    }
    fun logLiveTvFullClickRetry(builder: EventBuilder) {}
    fun logLiveTvFullEventChangeLight(builder: EventBuilder) {}
    fun logLiveTvFullEventSetPlay(builder: EventBuilder) {}
    fun logLiveTvFullEventSetQuality(quality: Any?, builder: EventBuilder) {
        builder.param("quality", "$quality")
    }
    fun logLiveTvWindowClickFullScreen(builder: EventBuilder) {}
    fun logLiveTvWindowClickGoLive(builder: EventBuilder) {}
    /**
     * The caller computes the sound state as 1 or 0 from the mute flag.
     */
    fun logLiveTvWindowClickSound(soundState: Any?, builder: EventBuilder) {
        builder.param("soundState", "$soundState")
    }
    fun logLiveTvWindowEventSetPlay(builder: EventBuilder) {}
    /**
     * All four login helpers write the same loginType key.
     */
    fun logMeLogin(loginType: Any?, builder: EventBuilder) {
        builder.param("loginType", "$loginType")
    }
    fun logMeLoginPopupCAnother(loginType: Any?, builder: EventBuilder) {
        builder.param("loginType", "$loginType")
    }
    fun logMeLoginPopupCContinue(loginType: Any?, builder: EventBuilder) {
        builder.param("loginType", "$loginType")
    }
    fun logMeLoginVPopupDirect(loginType: Any?, builder: EventBuilder) {
        builder.param("loginType", "$loginType")
    }
    fun logMobileInstallTvPopup(builder: EventBuilder) {}
    fun logPlayMainCEnd(contentName: Any?, builder: EventBuilder) {
        builder.param("contentName", "$contentName")
    }
    fun logPlayMainEnd(contentName: Any?, builder: EventBuilder) {
        builder.param("contentName", "$contentName")
    }
    /**
     * Writes type, code and message as text, so a null code appears as "null".
     */
    fun logPlayVideoDnsFailed(type: Any?, code: Any?, message: Any?, builder: EventBuilder) {
        builder.param("type", "$type")
        builder.param("code", "$code")
        builder.param("message", "$message")
    }
    fun logPlayerMainBcSucc(builder: EventBuilder) {}
    fun logPlayerMainCEndPopupPreClose(builder: EventBuilder) {}
    fun logPlayerMainCEndPopupPreSub(builder: EventBuilder) {}
    fun logPlayerMainCEndPopupStaClose(builder: EventBuilder) {}
    fun logPlayerMainCEndPopupStaSub(builder: EventBuilder) {}
    fun logPlayerMainCPreTextSubscribe(builder: EventBuilder) {}
    fun logPlayerMainCRenew(builder: EventBuilder) {}
    fun logPlayerMainCReport(builder: EventBuilder) {}
    fun logPlayerMainCStaTextSubscribe(builder: EventBuilder) {}
    fun logPlayerMainClickAudioSubtitle(builder: EventBuilder) {}
    fun logPlayerMainClickLock(lockState: Any?, builder: EventBuilder) {
        builder.param("lockState", "$lockState")
    }
    fun logPlayerMainClickNext(builder: EventBuilder) {}
    fun logPlayerMainClickScreen(builder: EventBuilder) {}
    fun logPlayerMainClickSelectEpisode(builder: EventBuilder) {}
    fun logPlayerMainEventChangeLight(builder: EventBuilder) {}
    fun logPlayerMainEventSelectAudio(builder: EventBuilder) {}
    fun logPlayerMainEventSelectEpisode(builder: EventBuilder) {}
    fun logPlayerMainEventSelectSubtitle(builder: EventBuilder) {}
    /**
     * Receives 1 or 0 from logPlayerEvent type 15.
     */
    fun logPlayerMainEventSetPlay(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun logPlayerMainEventSetQuality(quality: Any?, builder: EventBuilder) {
        builder.param("quality", "$quality")
    }
    /**
     * The playback speed text is stored under the key seed.
     */
    fun logPlayerMainEventSetSpeed(seed: Any?, builder: EventBuilder) {
        builder.param("seed", "$seed")
    }
    fun logPlayerMainHideBc(builder: EventBuilder) {}
    fun logPlayerMainReportSucc(builder: EventBuilder) {}
    fun logPlayerMainShowBc(builder: EventBuilder) {}
    fun logPlayerMainVEndPopupPre(builder: EventBuilder) {}
    fun logPlayerMainVEndPopupSta(builder: EventBuilder) {}
    fun logPlayerMainVPreText(builder: EventBuilder) {}
    fun logPlayerMainVRenew(builder: EventBuilder) {}
    fun logPlayerMainVStaText(builder: EventBuilder) {}
    fun logRankDownloadAnimeRank(builder: EventBuilder) {}
    fun logRankDownloadClickGenres(builder: EventBuilder) {}
    /**
     * logRankRateClickType writes the same rankType key.
     */
    fun logRankDownloadClickType(rankType: Any?, builder: EventBuilder) {
        builder.param("rankType", "$rankType")
    }
    fun logRankDownloadMovieRank(builder: EventBuilder) {}
    fun logRankDownloadRank(builder: EventBuilder) {}
    fun logRankDownloadRealityRank(builder: EventBuilder) {}
    fun logRankDownloadTvRank(builder: EventBuilder) {}
    fun logRankNewRankPage(builder: EventBuilder) {}
    fun logRankRateAnimeRank(builder: EventBuilder) {}
    fun logRankRateClickGenres(builder: EventBuilder) {}
    fun logRankRateClickType(rankType: Any?, builder: EventBuilder) {
        builder.param("rankType", "$rankType")
    }
    fun logRankRateMovieRank(builder: EventBuilder) {}
    fun logRankRateRank(builder: EventBuilder) {}
    fun logRankRateRealityRank(builder: EventBuilder) {}
    fun logRankRateTvRank(builder: EventBuilder) {}
    /**
     * Writes the three recharge values under firstValue, secondValue and thirdValue, in the order
     * received.
     */
    fun logRechargeCSTEnter(firstValue: Any?, secondValue: Any?, thirdValue: Any?, builder: EventBuilder) {
        builder.param("firstValue", "$firstValue")
        builder.param("secondValue", "$secondValue")
        builder.param("thirdValue", "$thirdValue")
    }
    fun logRechargeOrderHistory(firstValue: Any?, builder: EventBuilder) {
        builder.param("firstValue", "$firstValue")
    }
    fun logRecommendDramaNotClick(builder: EventBuilder) {}
    fun logRecommendDramaPage1Click(builder: EventBuilder) {}
    fun logRecommendDramaPage1View(builder: EventBuilder) {}
    fun logRecommendDramaPageView(builder: EventBuilder) {}
    fun logRecommendMovieButton1Close(builder: EventBuilder) {}
    fun logRecommendMovieNotClick(builder: EventBuilder) {}
    fun logRecommendMoviePage1Click(builder: EventBuilder) {}
    fun logRecommendMoviePage1View(builder: EventBuilder) {}
    fun logRecommendMoviePageView(builder: EventBuilder) {}
    /**
     * logSearchCRun, logSearchResultCGood and logSearchResultCNotGood write the same keyword key.
     */
    fun logSearchAiSearchCRun(keyword: Any?, builder: EventBuilder) {
        builder.param("keyword", "$keyword")
    }
    fun logSearchCAiSearch(builder: EventBuilder) {}
    fun logSearchCRun(keyword: Any?, builder: EventBuilder) {
        builder.param("keyword", "$keyword")
    }
    /**
     * logSearchResultCAiMovieList2 writes the same movieId key.
     */
    fun logSearchResultCAiMovieList1(movieId: Any?, builder: EventBuilder) {
        builder.param("movieId", "$movieId")
    }
    fun logSearchResultCAiMovieList2(movieId: Any?, builder: EventBuilder) {
        builder.param("movieId", "$movieId")
    }
    fun logSearchResultCGood(keyword: Any?, builder: EventBuilder) {
        builder.param("keyword", "$keyword")
    }
    fun logSearchResultCNotGood(keyword: Any?, builder: EventBuilder) {
        builder.param("keyword", "$keyword")
    }
    fun logSearchResultVAiMovieList1(builder: EventBuilder) {}
    fun logSearchResultVAiMovieList2(builder: EventBuilder) {}
    fun logSearchVAiSearch(builder: EventBuilder) {}
    /**
     * The fourth argument is written under the key value4.
     */
    fun logSourceDownload(packageName: Any?, versionName: Any?, versionCode: Any?, value4: Any?, builder: EventBuilder) {
        builder.param("packageName", "$packageName")
        builder.param("versionName", "$versionName")
        builder.param("versionCode", "$versionCode")
        builder.param("value4", "$value4")
    }
    fun logSportsCricketCBanner(targetId: Any?, builder: EventBuilder) {
        builder.param("targetId", "$targetId")
    }
    fun logSportsCricketCHotmatch(builder: EventBuilder) {}
    fun logSportsCricketCStanding(builder: EventBuilder) {}
    /**
     * The selected stream line is written as text, so null gives "null".
     */
    fun logSportsCricketDetailCChangeline(line: Any?, builder: EventBuilder) {
        builder.param("line", "$line")
    }
    fun logSportsCricketDetailCPlaystream(builder: EventBuilder) {}
    fun logSportsCricketDetailCShare(builder: EventBuilder) {}
    fun logSportsCricketDetailCTab(tabIndex: Any?, builder: EventBuilder) {
        builder.param("tabIndex", "$tabIndex")
    }
    fun logSportsCricketDetailVChat(builder: EventBuilder) {}
    fun logSportsCricketDetailVLivetv(builder: EventBuilder) {}
    /**
     * playTime is a Long? from the caller; null is written as "null".
     */
    fun logSportsCricketDetailVPlaystream(playTime: Any?, builder: EventBuilder) {
        builder.param("playTime", "$playTime")
    }
    fun logSportsCricketDetailVScorecard(builder: EventBuilder) {}
    fun logSportsCricketDetailVSquads(builder: EventBuilder) {}
    fun logSportsCricketPageview(builder: EventBuilder) {}
    fun logSportsCricketVDetailpage(builder: EventBuilder) {}
    fun logSportsCricketVStanding(builder: EventBuilder) {}
    /**
     * switchIndex comes from logRecommendEvent type 3.
     */
    fun logStateRecommend(switchIndex: Any?, builder: EventBuilder) {
        builder.param("switchIndex", "$switchIndex")
    }
    fun logTitleRecommend(builder: EventBuilder) {}
    /**
     * Receives the time and the caller's simple name from saveAppUserTime.
     */
    fun logUserEngagement(time: Any?, simpleName: Any?, builder: EventBuilder) {
        builder.param("time", "$time")
        builder.param("simpleName", "$simpleName")
    }
    fun logVipIntroLeavePopupCBuy(builder: EventBuilder) {}
    fun logVipIntroLeavePopupCLeave(builder: EventBuilder) {}
    fun logVipIntroNativeCBuycode(builder: EventBuilder) {}
    fun logVipIntroNativeMiddleBuycode(builder: EventBuilder) {}
    fun logVipIntroNativeMiddlePageview(builder: EventBuilder) {}
    fun logVipIntroNativeMiddleYes(builder: EventBuilder) {}
    fun logVipIntroNativeVBuycode(builder: EventBuilder) {}
    fun logVipIntroPaynowNativeVMarquee(builder: EventBuilder) {}
    fun logVipIntroVLeavePopup(builder: EventBuilder) {}
    fun meNotLoginButton1(builder: EventBuilder) {}
    fun meNotLoginButton2(builder: EventBuilder) {}
    fun meNotLoginButton3(builder: EventBuilder) {}
    fun meNotLoginPay(builder: EventBuilder) {}
    fun pingEvent(builder: EventBuilder) {}
    fun plainItem(builder: EventBuilder) {}
    fun plainRecord(builder: EventBuilder) {}
    fun playerAdEnterPopupClick(builder: EventBuilder) {}
    /**
     * Writes the banner argument under the key paramAny.
     */
    fun putLggBanner(paramAny: Any?, builder: EventBuilder) {
        builder.param("paramAny", "$paramAny")
    }
    /**
     * Receives the ObjectRef built in reportLggGroupEvent code 3 and writes the template text of
     * that argument under value.
     */
    fun putSortType(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun rankAnimeClick(builder: EventBuilder) {}
    fun rankHomeClick(builder: EventBuilder) {}
    fun rankMoviesClick(builder: EventBuilder) {}
    fun rankShowsClick(builder: EventBuilder) {}
    fun sportFullChangeLight(builder: EventBuilder) {}
    fun sportFullSetPlay(builder: EventBuilder) {}
    fun sportLiveDetailClickMore(builder: EventBuilder) {}
    fun sportLiveDetailPopularChannel(builder: EventBuilder) {}
    fun sportWindowFullScreen(builder: EventBuilder) {}
    fun sportWindowGoLive(builder: EventBuilder) {}
    fun sportWindowSetPlay(builder: EventBuilder) {}
    fun voidEvent(builder: EventBuilder) {}

    // Events declared in the other tracker objects, reachable from here as callers use them.
    fun logDownloadVipEvent(eventType: Int) = app.analytics.EventTracker.logDownloadVipEvent(eventType)
    /**
     * Forwards to the app.analytics.EventTracker object; popupName is null when the caller leaves
     * it out.
     */
    fun logPopupEvent(popupType: Int, popupName: String? = null) = app.analytics.EventTracker.logPopupEvent(popupType, popupName)
    /**
     * Thin forwarders to AnalyticsEvents, passing arguments through unchanged.
     */
    fun reportHighQualityClick(type: Int) = AnalyticsEvents.reportHighQualityClick(type)
    fun reportPlayIps(ip: String) = AnalyticsEvents.reportPlayIps(ip)
    fun reportPlayUrlCheck(value: Int) = AnalyticsEvents.reportPlayUrlCheck(value)
    fun reportPremiumView() = AnalyticsEvents.reportPremiumView()
    fun reportWatchAds(type: Int) = AnalyticsEvents.reportWatchAds(type)
    /**
     * Sends a null resolution to the shared premium-aisle method; logRechargeEventResolution
     * passes a caller-supplied one instead.
     */
    fun logBufferEvent(type: Int) = app.analytics.EventTracker.logPremiumAisleEvent(type, null)
    /**
     * Reuses logPlayerEvent with fixed extras, so type 4 sends lockState 0 and type 15 sends value
     * 0.
     */
    fun logDanmakuEvent(type: Int) = logPlayerEvent(type, "", false, "", false)
    fun logRechargeEventResolution(type: Int, resolution: Int?) = app.analytics.EventTracker.logPremiumAisleEvent(type, resolution)
    /**
     * Calls reportDetailClick with the fixed flags true and false around the share way.
     */
    fun report(type: Int, shareWay: Int) = AnalyticsEvents.reportDetailClick(type, true, false, shareWay)
    /**
     * Forwards to logDnsFailed; an omitted code or message is sent as the text null.
     */
    fun reportPlayDnsError(type: Int, code: Int? = null, message: String? = null) = logDnsFailed(type, code, message)
}
