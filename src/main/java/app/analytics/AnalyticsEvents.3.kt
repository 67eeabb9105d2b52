package app.analytics

import android.os.Bundle
import app.analytics2.EventBuilder
import kotlin.jvm.internal.Ref
import java.util.HashMap
import app.analytics.AnalyticsEvents

object AnalyticsEvents {

    /**
     * Reads the ref's current element once, so later changes to the ref are not reflected. It is
     * stored as a long, not as a string.
     */
    fun logDuration(duration: Ref.LongRef, logEvent: EventBuilder) {
        logEvent.putLong("duration", duration.element)
    }

    fun emptyEventCe(logEvent: EventBuilder) {
    }

    fun emptyEventCf(logEvent: EventBuilder) {
    }

    fun emptyEventCg(logEvent: EventBuilder) {
    }

    fun emptyEventCh(logEvent: EventBuilder) {
    }

    /**
     * Kotlin's toString() on a null String gives "null", so each missing hash is sent as that
     * text.
     */
    fun logAppHashes(md5App: String?, sha1App: String?, sha256App: String?, logEvent: EventBuilder) {
        logEvent.putString("app_md5", md5App.toString())
        logEvent.putString("app_sha1", sha1App.toString())
        logEvent.putString("app_sha256", sha256App.toString())
    }

    fun emptyEventCj(logEvent: EventBuilder) {
    }

    fun logEventId(string: String?, logEvent: EventBuilder) {
        logEvent.putString("event_id", string.toString())
    }

    fun emptyEventCm(logEvent: EventBuilder) {
    }

    /**
     * A null Int is sent as "null". Note the lowercase key "type", which is a different key from
     * "Type".
     */
    fun logTypeInteger(integer: Int?, logEvent: EventBuilder) {
        logEvent.putString("type", integer.toString())
    }

    /**
     * The key is capital-T "Type", which is distinct from "type". Any key comparison downstream is
     * case-sensitive.
     */
    fun logTypeInt(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun emptyEventCs(logEvent: EventBuilder) {
    }

    fun logDurationAlt(duration: Ref.LongRef, logEvent: EventBuilder) {
        logEvent.putLong("duration", duration.element)
    }

    fun logChannelType(string: String?, logEvent: EventBuilder) {
        logEvent.putString("channel_type", string.toString())
    }

    fun emptyEventDf(logEvent: EventBuilder) {
    }

    fun emptyEventDg(logEvent: EventBuilder) {
    }

    fun emptyEventDh(logEvent: EventBuilder) {
    }

    /**
     * Copies every entry of the bundle into the map as text, then adds the app version name and
     * code. An empty bundle yields only the two version entries.
     */
    fun logBundleParams(it: Bundle, logEvent: HashMap<String, String>) {
        for (key in it.keySet()) {
            val value = it[key]
            // A null bundle value is stored as the text "null", not skipped.
            AnalyticsEvents.putParam(logEvent, key, value.toString())
            // Prints every key and value to standard output on each call.
            println("Key: $key, Value: $value")
        }
        AnalyticsEvents.putParam(logEvent, "appVerName", this.appVersionName().toString())
        AnalyticsEvents.putParam(logEvent, "appVer", this.appVersionCode().toString())
    }

    fun emptyEventDm(logEvent: EventBuilder) {
    }

    fun logTypeIntAlt(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun logCount(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("count", integer.toString())
    }

    fun logDurationAlt2(duration: Ref.LongRef, logEvent: EventBuilder) {
        logEvent.putLong("duration", duration.element)
    }

    fun logChannelName(string: String?, logEvent: EventBuilder) {
        logEvent.putString("channel_name", string.toString())
    }

    fun emptyEventEf(logEvent: EventBuilder) {
    }

    fun emptyEventEg(logEvent: EventBuilder) {
    }

    fun emptyEventEh(logEvent: EventBuilder) {
    }

    fun emptyEventEj(logEvent: EventBuilder) {
    }

    fun logTypeCode2(code: Int, logEvent: EventBuilder) {
        logEvent.putString("type", code.toString())
    }

    fun emptyEventEn(logEvent: EventBuilder) {
    }

    /**
     * A null id is sent as the text "null", so the key is always present.
     */
    fun logMovieId2(mId: Long?, logEvent: EventBuilder) {
        logEvent.putString("movie_id", mId.toString())
    }

    fun emptyEventEq(logEvent: EventBuilder) {
    }

    fun logTypeIntAlt2(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun logCountAlt(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("count", integer.toString())
    }

    fun emptyEventFc(logEvent: EventBuilder) {
    }

    fun logMatchId2(matchId: Long?, logEvent: EventBuilder) {
        logEvent.putString("match_id", matchId.toString())
    }

    fun emptyEventFf(logEvent: EventBuilder) {
    }

    fun emptyEventFg(logEvent: EventBuilder) {
    }

    /**
     * "net" is always written, as "null" when absent. "analyze" and "clarity" are written only
     * when they carry information.
     */
    fun logNetwork(net: String?, analyze: Boolean?, clarity: Boolean, logEvent: EventBuilder) {
        logEvent.putString("net", net.toString())
        // A null analyze leaves the key out, so readers can tell "unknown" apart from "false".
        if (analyze !=null) {
            logEvent.putString("analyze", analyze.toString())
        }
        // Clarity is a flag that is either present with "true" or absent. It is never sent as
        // "false".
        if (clarity) {
            logEvent.putString("clarity", "true")
        }
    }

    fun emptyEventFj(logEvent: EventBuilder) {
    }

    /**
     * The method is non-null and is stored unchanged, with no conversion.
     */
    fun logAuthType(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    fun emptyEventFn(logEvent: EventBuilder) {
    }

    fun logSource(sourceListId: Int, logEvent: EventBuilder) {
        logEvent.putString("source", sourceListId.toString())
    }

    fun emptyEventFp(logEvent: EventBuilder) {
    }

    fun emptyEventFq(logEvent: EventBuilder) {
    }

    fun logTypeIntAlt3(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun logPageCount(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("pageCount", integer.toString())
    }

    fun emptyEventGc(logEvent: EventBuilder) {
    }

    fun logMatchIdAlt(mId: Long?, logEvent: EventBuilder) {
        logEvent.putString("match_id", mId.toString())
    }

    fun emptyEventGf(logEvent: EventBuilder) {
    }

    fun emptyEventGg(logEvent: EventBuilder) {
    }

    /**
     * The nullable ids, the name and the resolution are sent as "null" when absent. Clarity is
     * added only when true.
     */
    fun logStreamInfo(mId: Long?, eid: Long?, mName: String?, resolution: Int?, cfRay: String?, code: String?,
                      sId: String?, clarity: Boolean, logEvent: EventBuilder) {
        logEvent.putString("mId", mId.toString())
        logEvent.putString("eId", eid.toString())
        logEvent.putString("mName", mName.toString())
        logEvent.putString("resolution", resolution.toString())
        logEvent.putString("url", cfRay.toString())
        logEvent.putString("cfRay", code.toString())
        logEvent.putString("url", sId.toString())
        if (clarity) {
            logEvent.putString("clarity", "true")
        }
    }

    fun logAuthTypeAlt(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    /**
     * Unlike the other string loggers, a null value adds no "from" key instead of the text "null".
     */
    fun logFrom(from: String?, logEvent: EventBuilder) {
        if (from !=null) {logEvent.putString("from", from)}
    }

    fun emptyEventGn(logEvent: EventBuilder) {
    }

    fun logSourceAlt(sourceListId: Int, logEvent: EventBuilder) {
        logEvent.putString("source", sourceListId.toString())
    }

    fun logMovieIdAlt(mId: Long?, logEvent: EventBuilder) {
        logEvent.putString("movie_id", mId.toString())
    }

    fun emptyEventGq(logEvent: EventBuilder) {
    }

    fun logTypeIntAlt4(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun logPageCountAlt(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("pageCount", integer.toString())
    }

    fun emptyEventHc(logEvent: EventBuilder) {
    }

    fun emptyEventHd(logEvent: EventBuilder) {
    }

    fun emptyEventHe(logEvent: EventBuilder) {
    }

    fun emptyEventHf(logEvent: EventBuilder) {
    }

    fun emptyEventHg(logEvent: EventBuilder) {
    }

    fun emptyEventHh(logEvent: EventBuilder) {
    }

    /**
     * Same keys and null handling as logStreamInfo, without the extra string fields.
     */
    fun logStreamInfoShort(mId: Long?, eid: Long?, mName: String?, resolution: Int?, clarity: Boolean, logEvent: EventBuilder) {
        logEvent.putString("mId", mId.toString())
        logEvent.putString("eId", eid.toString())
        logEvent.putString("mName", mName.toString())
        logEvent.putString("resolution", resolution.toString())
        if (clarity) {
            logEvent.putString("clarity", "true")
        }
    }

    fun emptyEventHj(logEvent: EventBuilder) {
    }

    fun logAuthTypeAlt2(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    fun emptyEventHm(logEvent: EventBuilder) {
    }

    fun logName(name: String?, logEvent: EventBuilder) {
        logEvent.putString("name", name.toString())
    }

    fun logSourceAlt2(sourceListId: Int, logEvent: EventBuilder) {
        logEvent.putString("source", sourceListId.toString())
    }

    fun logMovieIdAlt2(mId: Long?, logEvent: EventBuilder) {
        logEvent.putString("movie_id", mId.toString())
    }

    fun logTypeIntAlt5(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    /**
     * Values other than 1, 2 or 3 add no "share_type" key at all.
     */
    fun logShareType(shareType: Int, logEvent: EventBuilder) {
        // 1 Copy链接 2 ShareApk 3 More页面
        when (shareType) {
            1 -> {
                logEvent.putString("share_type", "copylink")
            }
            2 -> {
                logEvent.putString("share_type", "shareapk")
            }
            3 -> {
                logEvent.putString("share_type", "more")
            }
        }
    }

    fun emptyEventId(logEvent: EventBuilder) {
    }

    fun emptyEventIe(logEvent: EventBuilder) {
    }

    fun emptyEventIf(logEvent: EventBuilder) {
    }

    fun emptyEventIg(logEvent: EventBuilder) {
    }

    fun emptyEventIh(logEvent: EventBuilder) {
    }
}
