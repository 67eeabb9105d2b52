package analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics2.EventBuilder
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import java.util.HashMap
import kotlin.jvm.internal.Ref
import app.analytics.AnalyticsEvents

/**
 * Each helper writes one or a few fields into the caller's builder, mostly as strings, and sends
 * nothing by itself.
 */
object EventTracker {

    // ==================== 参数补充函数（供外部调用）====================

    fun addMatchId(matchId: Long?, eventBuilder: EventBuilder) {
        // Kotlin's toString on a null value yields the text "null", so a missing match id is sent
        // as "null" rather than left out. The other nullable helpers below behave the same way.
        eventBuilder.putString("match_id", matchId.toString())
    }

    fun addEventId(eventId: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("event_id", eventId.toString())
    }

    fun addType(type: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.toString())
    }

    fun addUpperType(type: String?, eventBuilder: EventBuilder) {
        // "Type" with a capital T is a separate key from "type". Picking the wrong helper puts the
        // value under the other key.
        eventBuilder.putString("Type", type.toString())
    }

    fun addTypeRef(type: Ref.IntRef, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.element.toString())
    }

    fun addTypeRefValue(type: Ref.ObjectRef<*>, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.element.toString())
    }

    fun addEventName(name: String?, eventBuilder: EventBuilder) {
        // Name, code, key and tag helpers all write to the same "event_id" key as addEventId.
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

    fun addTimeStamp(timeStamp: Long?, eventBuilder: EventBuilder) {
        eventBuilder.putString("time", timeStamp.toString())
    }

    fun addDurationSeconds(duration: Ref.LongRef, eventBuilder: EventBuilder) {
        // The element is read once at call time, so later changes to the Ref are not seen.
        eventBuilder.putLong("duration", duration.element)
    }

    fun addDurationMillis(duration: Long?, eventBuilder: EventBuilder) {
        // Puts duration as a string, while the LongRef helpers put a long under the same
        // "duration" key.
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

    fun addItemCount(itemCount: Int, eventBuilder: EventBuilder) {
        // addItemCount and addCount share the "count" key. pageCount is a separate camel-case key.
        eventBuilder.putString("count", itemCount.toString())
    }

    fun addCount(count: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("count", count.toString())
    }

    fun addPageCount(pageCount: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("pageCount", pageCount.toString())
    }

    fun addTypeTitleMovieId(
        type: Int,
        title: String?,
        movieId: Ref.ObjectRef<out Any>,
        eventBuilder: EventBuilder
    ) {
        eventBuilder.putString("Type", type.toString())
        // A null title becomes an empty string here, unlike the other helpers, which write "null".
        eventBuilder.putString("title", "${title ?: ""}")
        // The string template turns a null element into "null".
        eventBuilder.putString("movie_id", "${movieId.element}")
    }

    fun addDurationAndPlayCount(duration: Ref.LongRef, fragment: Fragment, eventBuilder: EventBuilder) {
        eventBuilder.putLong("duration", duration.element)
        // Casts to RecommendFragment, so any other Fragment throws ClassCastException after
        // duration is already put. playCount is the play list size as text; a list of 3 items
        // gives "3".
        eventBuilder.putString("playCount", (fragment as RecommendFragment).getPlayList().size.toString())
    }

    fun addCharity(charity: Int?, eventBuilder: EventBuilder) {
        eventBuilder.putString("charity", charity.toString())
    }

    fun addNameParam(name: String, eventBuilder: EventBuilder) {
        // The non-null name is put as given, with no conversion.
        eventBuilder.putString("name", name)
    }

    fun addLine(line: String?, eventBuilder: EventBuilder) {
        eventBuilder.putString("line", line.toString())
    }

    fun addNameLabel(name: String, eventBuilder: EventBuilder) {
        eventBuilder.putString("name", name)
    }

    fun addTypeInt(type: Int, eventBuilder: EventBuilder) {
        eventBuilder.putString("type", type.toString())
    }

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
        for (key in bundle.keySet()) {
            // Every value is flattened to text, so an Int 5 becomes "5". A key mapped to null is
            // sent as "null".
            AnalyticsEvents.putParam(builder, key, bundle.get(key).toString())
        }
        // appVerName takes getChannel() and appVer takes getUserId(). Both are put after every
        // bundle key.
        AnalyticsEvents.putParam(builder, "appVerName", getChannel().toString())
        AnalyticsEvents.putParam(builder, "appVer", getUserId().toString())
    }

    /**
     * Runs the same steps, in the same order, as addBundleParamsWithAppInfo.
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
     * Like logEventOpen, this and the following callbacks have empty bodies and leave the builder
     * unchanged.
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

}
