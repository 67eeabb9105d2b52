/*
 * Builds analytics events for the app. Report functions map an integer code or flag to a fixed
 * event name and pass a parameter block to logEvent. Each block writes key/value pairs into an
 * EventBuilder through param, put, putString, putLong or index assignment, mostly turning values
 * into text first. Wrappers at the end forward to the EventTracker objects in app.analytics and
 * analytics, or to report functions here, filling in defaults. The shared state is three fields:
 * cachedUserId and cachedChannel hold AppInfoUtils lookups once one returns non-null, and
 * appChannel is what getPageName returns.
 */
package app.analytics

import app.analytics2.EventBuilder
import app.analytics.EventTracker.logEvent
import com.nornelix.daqiandy.bean.Answer
import kotlin.jvm.internal.Ref
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.HashMap
import com.nornelix.daqiandy.app.DqApplication
import kotlin.text.split
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.event.UserRegisterEvent
import com.jeremyliao.liveeventbus.LiveEventBus

object AnalyticsEvents {

    @JvmField
    var cachedUserId: Int? = null

    /**
     * Holds the result of getChannel in the same way. While it is null, the next getChannel call
     * asks AppInfoUtils again.
     */
    @JvmField
    var cachedChannel: String? = null

    /**
     * getPageName returns this field unchanged. It starts as an empty string and no function here
     * assigns it, so its value is whatever a caller last wrote into the public field.
     */
    @JvmField
    var appChannel: String = ""

// -------------------- 以下是具体埋点事件 --------------------

    fun EventBuilder.emptyEvent01() {
    }

    /**
     * Empty blocks like this one leave the builder untouched. An event built with one carries no
     * key from this object.
     */
    fun EventBuilder.emptyEvent02() {
    }

    fun EventBuilder.emptyEvent03() {
    }

    fun EventBuilder.emptyEvent04() {
    }

    fun EventBuilder.emptyEvent05() {
    }

    fun EventBuilder.emptyEvent06() {
    }

    /**
     * toString on a Long? turns null into the four-letter text "null" instead of leaving the key
     * out. The same holds for every nullable value formatted with toString or a string template
     * below.
     */
    fun EventBuilder.logTime(value: Long?) {
        param("time", value.toString())
    }

    fun EventBuilder.emptyEvent07() {
    }

    fun EventBuilder.emptyEvent08() {
    }

    /**
     * Writes the same "section" key with the same Int formatting as logSection, logSectionThird
     * and logSectionFourth, so 3 becomes "3" whichever one is used.
     */
    fun EventBuilder.logSectionSecond(value: Int) {
        param("section", value.toString())
    }

    fun EventBuilder.emptyEvent09() {
    }

    /**
     * Reads element when this function runs, not when the IntRef was created, so the number sent
     * is whatever the ref holds at that moment.
     */
    fun EventBuilder.logFlag(value: Ref.IntRef) {
        param("flag", value.element.toString())
    }

    /**
     * Writes two keys, type first and then title. Either one becomes "null" when its argument is
     * null.
     */
    fun EventBuilder.logTypeAndTitle(type: String?, title: String?) {
        param("type", type.toString())
        param("title", title.toString())
    }


    fun EventBuilder.logType(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.logSection(value: Int) {
        param("section", value.toString())
    }

    /**
     * The seed is a non-null String and goes to param unchanged, with no conversion.
     */
    fun EventBuilder.logSeed(value: String) {
        param("seed", value)
    }

    /**
     * Writes the key "matchid", all lowercase with no underscore. logMatchId2 and logMatchId3
     * write "match_id", so the two spellings reach the report as different keys.
     */
    fun EventBuilder.logMatchId(value: Long?) {
        param("matchid", value.toString())
    }

    /**
     * Passes the ObjectRef element straight to param. logLoginTypeSecond and logLoginTypeThird
     * write the same key in the same way.
     */
    fun EventBuilder.logLoginTypeFirst(loginType: Ref.ObjectRef<String>) {
        param("login_type", loginType.element)
    }

    fun EventBuilder.emptyEvent10() {
    }

    fun EventBuilder.emptyEvent11() {
    }

    /** 仅对 1 到 4 记录 type，其他值不记录 */
    fun EventBuilder.logTypeCode(value: Int) {
        // The when has no else branch. For example, 3 adds type "3", while 0 or 5 match no branch,
        // so the event gets no type key from this block.
        when (value) {
            1 -> param("type", "1")
            2 -> param("type", "2")
            3 -> param("type", "3")
            4 -> param("type", "4")
        }
    }

    fun EventBuilder.emptyEvent12() {
    }

    fun EventBuilder.emptyEvent13() {
    }

    /**
     * Writes "movie_id", the same key logMovieIdSecond and the logMovieId* helpers below use. A
     * null id is sent as "null".
     */
    fun EventBuilder.logMovieId(value: Long?) {
        param("movie_id", value.toString())
    }

    fun EventBuilder.logLine(value: String?) {
        param("line", value.toString())
    }

    fun EventBuilder.emptyEvent14() {
    }

    fun EventBuilder.emptyEvent15() {
    }

    fun EventBuilder.logSectionThird(value: Int) {
        param("section", value.toString())
    }

    fun EventBuilder.emptyEvent16() {
    }

    /**
     * Takes a non-null quality and passes it as is. logQualityValue further down accepts null and
     * sends "null" instead.
     */
    fun EventBuilder.logQuality(value: String) {
        param("quality", value)
    }

    fun EventBuilder.emptyEvent17() {
    }

    fun EventBuilder.logLoginTypeSecond(loginType: Ref.ObjectRef<String>) {
        param("login_type", loginType.element)
    }

    fun EventBuilder.logLoginTypeThird(loginType: Ref.ObjectRef<String>) {
        param("login_type", loginType.element)
    }

    fun EventBuilder.emptyEvent18() {
    }


    fun EventBuilder.emptyEvent19() {
    }

    fun EventBuilder.emptyEvent20() {
    }

    fun EventBuilder.emptyEvent21() {
    }

    fun EventBuilder.emptyEvent22() {
    }

    fun EventBuilder.emptyEvent23() {
    }

    fun EventBuilder.emptyEvent24() {
    }

    /**
     * Same key and formatting as logType and logTypeValue. A null argument produces the text
     * "null".
     */
    fun EventBuilder.logTypeText(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.logSectionFourth(value: Int) {
        param("section", value.toString())
    }

    /**
     * Sends the IntRef's current element as decimal text under "type".
     */
    fun EventBuilder.logTypeRef(value: Ref.IntRef) {
        param("type", value.element.toString())
    }

    fun EventBuilder.emptyEvent25() {
    }

    /**
     * The three arguments map by position to hostApi, tsHostApi and currUrl. All three are
     * String?, so swapped arguments at a call site compile and silently swap the reported values.
     */
    fun EventBuilder.logHostApi(value1: String?, value2: String?, value3: String?) {
        param("hostApi", value1.toString())
        param("tsHostApi", value2.toString())
        param("currUrl", value3.toString())
    }

    fun EventBuilder.emptyEvent26() {
    }

    fun EventBuilder.emptyEvent27() {
    }

    /**
     * Non-null game name passed as is. logGameName2 near the end takes String? and sends "null"
     * for null.
     */
    fun EventBuilder.logGameName(value: String) {
        param("game_name", value)
    }

    fun EventBuilder.emptyEvent28() {
    }

    fun EventBuilder.emptyEvent29() {
    }

    fun EventBuilder.emptyEvent30() {
    }

    fun EventBuilder.emptyEvent31() {
    }

    fun EventBuilder.emptyEvent32() {
    }

    fun EventBuilder.emptyEvent33() {
    }

    fun EventBuilder.emptyEvent34() {
    }

    fun EventBuilder.emptyEvent35() {
    }

    fun EventBuilder.emptyEvent36() {
    }

    fun EventBuilder.emptyEvent37() {
    }

    fun EventBuilder.emptyEvent38() {
    }

    fun EventBuilder.emptyEvent39() {
    }

    fun EventBuilder.emptyEvent40() {
    }

    /**
     * The key starts with a capital S. putSearchContent and putSearchText write the same
     * "Search_content" key.
     */
    fun EventBuilder.logSearchContent(value: String?) {
        param("Search_content", value.toString())
    }

    fun EventBuilder.emptyEvent41() {
    }

    fun EventBuilder.emptyEvent42() {
    }

    fun EventBuilder.emptyEvent43() {
    }

    fun EventBuilder.emptyEvent44() {
    }

    fun EventBuilder.emptyEvent45() {
    }

    fun EventBuilder.emptyEvent46() {
    }

    fun EventBuilder.emptyEvent47() {
    }

    fun EventBuilder.emptyEvent48() {
    }

    fun EventBuilder.emptyEvent49() {
    }

    fun EventBuilder.emptyEvent50() {
    }

    fun EventBuilder.emptyEvent51() {
    }

    fun EventBuilder.emptyEvent52() {
    }

    fun EventBuilder.emptyEvent53() {
    }

    fun EventBuilder.emptyEvent54() {
    }

    fun EventBuilder.emptyEvent55() {
    }

    fun EventBuilder.emptyEvent56() {
    }

    fun EventBuilder.emptyEvent57() {
    }

    fun EventBuilder.emptyEvent58() {
    }

    fun EventBuilder.emptyEvent59() {
    }

    fun EventBuilder.emptyEvent60() {
    }

    fun EventBuilder.emptyEvent61() {
    }

    fun EventBuilder.emptyEvent62() {
    }

    fun EventBuilder.emptyEvent63() {
    }

    fun EventBuilder.emptyEvent64() {
    }

    fun EventBuilder.emptyEvent65() {
    }

    fun EventBuilder.emptyEvent66() {
    }

    fun EventBuilder.emptyEvent67() {
    }

    /**
     * Writes the same key and format as logMovieId.
     */
    fun EventBuilder.logMovieIdSecond(value: Long?) {
        param("movie_id", value.toString())
    }

    fun EventBuilder.emptyEvent68() {
    }

    /**
     * Writes "type" in lowercase. Several plain helpers below write "Type" with a capital T, and
     * the two are separate keys.
     */
    fun EventBuilder.logTypeValue(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.emptyEvent69() {
    }

    /**
     * Accepts null, unlike logQuality, and then sends "null".
     */
    fun EventBuilder.logQualityValue(value: String?) {
        param("quality", value.toString())
    }

    fun EventBuilder.emptyEvent70() {
    }

    /**
     * Ints become decimal text. Each Answer becomes whatever Answer.toString returns, or "null"
     * when it is absent.
     */
    fun EventBuilder.addAnswerRouting(
        totalSize: Int,
        ipSelect: Int,
        answerHost: Answer?,
        answerTs: Answer?
    ) {
        param("totalSize", totalSize.toString())
        param("ipSelect", ipSelect.toString())
        param("answerHost", answerHost.toString())
        param("answerTs", answerTs.toString())
    }

    // Parameter blocks for logEvent: each one adds its key/value pairs to the event, or none.
    fun EventBuilder.emptyEventHg() {
    }

    fun EventBuilder.emptyEventHh() {
    }


    fun EventBuilder.emptyEventHi() {
    }
    fun EventBuilder.emptyEventHj() {
    }

    fun EventBuilder.emptyEventHk() {
    }

    fun EventBuilder.emptyEventHl() {
    }

    /**
     * The string template "$status" gives the same text as toString: a null status is sent as
     * "null". The put* helpers format values this way throughout.
     */
    fun EventBuilder.putLoadInfo(status: String?) {
        put("loadInfo", "$status")
    }

    fun EventBuilder.emptyEventHn() {
    }


    /**
     * Writes the same key as logSearchContent and putSearchText.
     */
    fun EventBuilder.putSearchContent(content: String?) {
        put("Search_content", "$content")
    }




    fun EventBuilder.emptyEventHp() {
    }

    fun EventBuilder.emptyEventHq() {
    }

    /**
     * Null becomes "null" through the template.
     */
    fun EventBuilder.putTypeText(type: String?) {
        put("type", "$type")
    }




    fun EventBuilder.emptyEventId() {
    }

    fun EventBuilder.emptyEventIe() {
    }


    fun EventBuilder.emptyEventIf() {
    }

    /**
     * Sends the IntRef element as text under lowercase "type".
     */
    fun EventBuilder.putTypeNumber(type: Ref.IntRef) {
        put("type", "${type.element}")
    }

    fun EventBuilder.emptyEventIh() {
    }


    fun EventBuilder.emptyEventIj() {
    }

    fun EventBuilder.emptyEventIk() {
    }

    fun EventBuilder.emptyEventIl() {
    }

    fun EventBuilder.emptyEventIn() {
    }

    fun EventBuilder.putSearchText(search_content: String?) {
        put("Search_content", "$search_content")
    }


    fun EventBuilder.emptyEventIp() {
    }


    fun EventBuilder.emptyEventIq() {
    }

    /**
     * Uses "Type" with a capital T. A null title becomes an empty string, while a null movie_id
     * becomes "null", so the two nulls look different in the report.
     */
    fun EventBuilder.putMovieEvent(Type: Int, title: String?, movie_id: Long?) {
        put("Type", "$Type")
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

   /**
    * The element of an ObjectRef<*> can be any type and is formatted with the template. For
    * example, an element of 5 gives "5" and null gives "null".
    */
   fun EventBuilder.putTypeObject(type: Ref.ObjectRef<*>) {
        put("type", "${type.element}")
    }
    /**
     * Sends the IntRef's current element under "flag".
     */
    fun EventBuilder.putFlagNumber(flag: Ref.IntRef) {
        put("flag", "${flag.element}")}

    fun EventBuilder.emptyEventJf() {
    }

    fun EventBuilder.emptyEventJg() {
    }

    fun EventBuilder.emptyEventJh() {
    }

    fun EventBuilder.emptyEventJi() {
    }
    /**
     * type!! throws a NullPointerException when type is null, so put never runs and the exception
     * escapes to whoever runs the block. putTypeOptional writes "null" instead.
     */
    fun EventBuilder.putTypeRequired(type: String?) {
        put("type", type!!)
    }

    fun EventBuilder.emptyEventJl() {
    }
    fun EventBuilder.emptyEventJp() {
    }

    /**
     * Null-tolerant counterpart of putTypeRequired: a null type is sent as the text "null".
     */
    fun EventBuilder.putTypeOptional(type: String?) {
        put("type", "$type")
    }
    fun EventBuilder.emptyEventKd() {
    }

    fun EventBuilder.emptyEventKe() {
    }

    /**
     * Plain Int flag as decimal text.
     */
    fun EventBuilder.putFlagInt(flag: Int) {
        put("flag", "$flag")
    }

    fun EventBuilder.emptyEventKg() {
    }

    fun EventBuilder.emptyEventKh() {
    }

    fun EventBuilder.emptyEventKi() {
    }

    fun EventBuilder.emptyEventKj() {
    }

    /**
     * Passes the ObjectRef element to put unchanged. putSport2, putSport3 and putSport4 do the
     * same.
     */
    fun EventBuilder.putSport(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventKm() {
    }

    fun EventBuilder.emptyEventKn() {
    }

    fun EventBuilder.emptyEventKo() {
    }

    fun EventBuilder.emptyEventKp() {
    }

    fun EventBuilder.emptyEventKq() {
    }


    fun EventBuilder.emptyEventLd() {
    }

    fun EventBuilder.emptyEventLe() {
    }


    fun EventBuilder.emptyEventLf() {
    }

    fun EventBuilder.emptyEventLg() {
    }

    fun EventBuilder.emptyEventLh() {
    }

    fun EventBuilder.emptyEventLi() {
    }

    fun EventBuilder.emptyEventLj() {
    }

    fun EventBuilder.putSport2(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventLl() {
    }

    fun EventBuilder.emptyEventLm() {
    }


    /**
     * Same !! behaviour as putTypeRequired: a null type throws before anything is written.
     */
    fun EventBuilder.putTypeRequired2(type: String?) {
        put("type", type!!)
    }

    fun EventBuilder.emptyEventLo() {
    }

    fun EventBuilder.emptyEventLp() {
    }

    fun EventBuilder.emptyEventLq() {
    }


    /**
     * Same as putMovieEvent except the first key is lowercase "type", so the two helpers fill
     * different keys.
     */
    fun EventBuilder.putMovieEvent2(Type: Int, title: String?, movie_id: Long?) {
        put("type", "$Type")
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

    /**
     * The key is spelled "Fromtype". A null Int is sent as "null".
     */
    fun EventBuilder.putFromType(Fromtype: Int?) {
        put("Fromtype", "$Fromtype")
    }


    fun EventBuilder.emptyEventMd() {
    }

    /**
     * Nullable flag text. A null flag is sent as "null".
     */
    fun EventBuilder.putFlagText(flag: String?) {
        put("flag", "$flag")
    }

    fun EventBuilder.emptyEventMf() {
    }

    /**
     * Same key as logQuality, but a null quality becomes "null" here.
     */
    fun EventBuilder.putQuality(quality: String?) {
        put("quality", "$quality")
    }


    fun EventBuilder.emptyEventMh() {
    }

    fun EventBuilder.emptyEventMi() {
    }

    fun EventBuilder.putSport3(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }


    fun EventBuilder.emptyEventMl() {
    }

    /**
     * Identical to putTypeOptional and putTypeText: key "type", null sent as "null".
     */
    fun EventBuilder.putTypeString(type: String?) {
        put("type", "$type")
    }

    fun EventBuilder.emptyEventMn() {
    }

    fun EventBuilder.emptyEventMp() {
    }

    /**
     * An Int? type, so null becomes "null" and 2 becomes "2".
     */
    fun EventBuilder.putTypeInteger(type: Int?) {
        put("type", "$type")
    }

    fun EventBuilder.emptyEventNd() {
    }

    /**
     * Sends the Int as text under the mixed-case key "isSame".
     */
    fun EventBuilder.putIsSame(isSame: Int) {
        put("isSame", "$isSame")
    }


    fun EventBuilder.emptyEventNf() {
    }

    fun EventBuilder.emptyEventNg() {
    }

    fun EventBuilder.emptyEventNi() {
    }


    fun EventBuilder.putSport4(sport: Ref.ObjectRef<String>) {
        put("sport", sport.element)
    }

    fun EventBuilder.emptyEventNl() {
    }

    fun EventBuilder.emptyEventNm() {
    }

    fun EventBuilder.emptyEventNp() {
    }

    fun EventBuilder.emptyEventNr() {
    }

    fun EventBuilder.emptyEventOd() {
    }


    fun EventBuilder.emptyEventOe() {
    }


    fun EventBuilder.emptyEventOf() {
    }

    /**
     * Sends the IntRef's current element under "flag".
     */
    fun EventBuilder.putFlagRef(flag: Ref.IntRef) {
        put("flag", "${flag.element}")
    }

    fun EventBuilder.emptyEventOi() {
    }

    /**
     * Same keys and null handling as putMovieEvent: "Type" capitalised, null title as empty text,
     * null movie_id as "null".
     */
    fun EventBuilder.putMovieDetails(Type: Int, title: String?, movie_id: Long?) {
        put("Type", "$Type")
        put("title", title ?: "")
        put("movie_id", "$movie_id")
    }

    fun EventBuilder.emptyEventOl() {
    }


    fun EventBuilder.emptyEventOm() {
    }

    fun EventBuilder.emptyEventOp() {
    }

    fun EventBuilder.emptyEventOq() {
    }

    /**
     * The builder comes in as the last parameter instead of as a receiver. The Long element goes
     * to putLong instead of being formatted as text. logDurationAlt and logDurationAlt2 do the
     * same.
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
     * Each hash goes under its own key. A missing hash is sent as "null".
     */
    fun logAppHashes(md5App: String?, sha1App: String?, sha256App: String?, logEvent: EventBuilder) {
        logEvent.putString("app_md5", md5App.toString())
        logEvent.putString("app_sha1", sha1App.toString())
        logEvent.putString("app_sha256", sha256App.toString())
    }

    fun emptyEventCj(logEvent: EventBuilder) {
    }

    /**
     * A null id is sent as the text "null".
     */
    fun logEventId(string: String?, logEvent: EventBuilder) {
        logEvent.putString("event_id", string.toString())
    }

    fun emptyEventCm(logEvent: EventBuilder) {
    }

    /**
     * Lowercase "type" with an Int?, so null becomes "null".
     */
    fun logTypeInteger(integer: Int?, logEvent: EventBuilder) {
        logEvent.putString("type", integer.toString())
    }

    /**
     * Writes "Type" with a capital T. logTypeIntAlt through logTypeIntAlt5 repeat exactly this.
     */
    fun logTypeInt(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    fun emptyEventCs(logEvent: EventBuilder) {
    }

    fun logDurationAlt(duration: Ref.LongRef, logEvent: EventBuilder) {
        logEvent.putLong("duration", duration.element)
    }

    /**
     * A null channel type is sent as "null".
     */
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
     * Copies every Bundle entry into a plain HashMap and then adds the two app version entries.
     */
    fun logBundleParams(it: Bundle, logEvent: HashMap<String, String>) {
        for (key in it.keySet()) {
            val value = it[key]
            // Bundle values can be of any type and are stored through toString. A key whose value
            // is null is stored as "null".
            AnalyticsEvents.putParam(logEvent, key, value.toString())
            // Prints each pair to standard output as it is copied.
            println("Key: $key, Value: $value")
        }
        // These puts come after the loop. Because HashMap keeps only the last value for a key, a
        // bundle key named appVerName or appVer is replaced by the app's own version.
        AnalyticsEvents.putParam(logEvent, "appVerName", this.appVersionName().toString())
        AnalyticsEvents.putParam(logEvent, "appVer", this.appVersionCode().toString())
    }

    fun emptyEventDm(logEvent: EventBuilder) {
    }

    fun logTypeIntAlt(int: Int, logEvent: EventBuilder) {
        logEvent.putString("Type", int.toString())
    }

    /**
     * Count as decimal text. logCountAlt writes the same key.
     */
    fun logCount(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("count", integer.toString())
    }

    fun logDurationAlt2(duration: Ref.LongRef, logEvent: EventBuilder) {
        logEvent.putLong("duration", duration.element)
    }

    /**
     * A null name is sent as "null".
     */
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

    /**
     * Unlike logTypeCode, any Int passes through. For example, 7 becomes "7".
     */
    fun logTypeCode2(code: Int, logEvent: EventBuilder) {
        logEvent.putString("type", code.toString())
    }

    fun emptyEventEn(logEvent: EventBuilder) {
    }

    /**
     * A null mId is sent as "null".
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

    /**
     * Writes "match_id" with an underscore, unlike logMatchId and logMatchId4.
     */
    fun logMatchId2(matchId: Long?, logEvent: EventBuilder) {
        logEvent.putString("match_id", matchId.toString())
    }

    fun emptyEventFf(logEvent: EventBuilder) {
    }

    fun emptyEventFg(logEvent: EventBuilder) {
    }

    /**
     * net is always written. analyze and clarity are conditional, so the key set varies from event
     * to event.
     */
    fun logNetwork(net: String?, analyze: Boolean?, clarity: Boolean, logEvent: EventBuilder) {
        logEvent.putString("net", net.toString())
        // A null analyze leaves the key out, while false is sent as "false".
        if (analyze !=null) {
            logEvent.putString("analyze", analyze.toString())
        }
        // The clarity key is present only with the value "true". A false flag leaves it absent
        // rather than sending "false".
        if (clarity) {
            logEvent.putString("clarity", "true")
        }
    }

    fun emptyEventFj(logEvent: EventBuilder) {
    }

    /**
     * Non-null method written as is. logAuthTypeAlt and logAuthTypeAlt2 are identical.
     */
    fun logAuthType(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    fun emptyEventFn(logEvent: EventBuilder) {
    }

    /**
     * The source list id is sent as decimal text.
     */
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

    /**
     * pageCount as text. logPageCountAlt writes the same key.
     */
    fun logPageCount(integer: Int, logEvent: EventBuilder) {
        logEvent.putString("pageCount", integer.toString())
    }

    fun emptyEventGc(logEvent: EventBuilder) {
    }

    /**
     * Same key and format as logMatchId2.
     */
    fun logMatchIdAlt(mId: Long?, logEvent: EventBuilder) {
        logEvent.putString("match_id", mId.toString())
    }

    fun emptyEventGf(logEvent: EventBuilder) {
    }

    fun emptyEventGg(logEvent: EventBuilder) {
    }

    /**
     * Seven keys are always written and clarity is added only when true. The argument eid goes
     * under "eId", and sId under "url".
     */
    fun logStreamInfo(mId: Long?, eid: Long?, mName: String?, resolution: Int?, cfRay: String?, code: String?,
                      sId: String?, clarity: Boolean, logEvent: EventBuilder) {
        logEvent.putString("mId", mId.toString())
        logEvent.putString("eId", eid.toString())
        logEvent.putString("mName", mName.toString())
        logEvent.putString("resolution", resolution.toString())
        logEvent.putString("cfRay", cfRay.toString())
        logEvent.putString("code", code.toString())
        // The key "url" carries the sId argument.
        logEvent.putString("url", sId.toString())
        if (clarity) {
            logEvent.putString("clarity", "true")
        }
    }

    fun logAuthTypeAlt(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    /**
     * The null check smart-casts from to String, so a null from leaves the key out instead of
     * sending "null".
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

    /**
     * The same leading keys as logStreamInfo, without cfRay, code or url. clarity follows the same
     * present-only-when-true rule.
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

    fun logAuthTypeAlt2(method: String, logEvent: EventBuilder) {
        logEvent.putString("auth_type", method)
    }

    fun emptyEventHm(logEvent: EventBuilder) {
    }

    /**
     * A null name is sent as "null".
     */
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
     * Only codes 1 to 3 write share_type. Any other code, such as 0, adds nothing.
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

    fun emptyEventIg(logEvent: EventBuilder) {
    }

    // Adds the parameters of analytics events to an event builder.
    fun logMovieImages(
        movieId: Long?,
        eventId: Long?,
        movieName: String?,
        reso: Int?,
        imgUrls: String?,
        clarity: Boolean,
        params: EventBuilder
    ) {
        // params[key] = value goes through EventBuilder's index-set operator. The keys match
        // logStreamInfoShort, plus "imgs" for the image URLs.
        params["mId"] = movieId.toString()
        params["eId"] = eventId.toString()
        params["mName"] = movieName.toString()
        params["resolution"] = reso.toString()
        params["imgs"] = imgUrls.toString()
        if (clarity) {
            params["clarity"] = "true"
        }
    }

    /**
     * authType is handed over as String? without toString, so a null reaches the builder as null
     * rather than as the text "null". The other auth_type setters below do the same.
     */
    fun logAuthType2(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    /**
     * A null position is sent as "null".
     */
    fun logSourcePosition(source: Int, position: Int?, params: EventBuilder) {
        params["source"] = source.toString()
        params["position"] = position.toString()
    }

    /**
     * Overload with an Int writing "Type". The overload with an ObjectRef argument writes
     * lowercase "type"; Kotlin picks between them by argument type.
     */
    fun logType(type: Int, params: EventBuilder) {
        params["Type"] = type.toString()
    }

    /**
     * Index as decimal text. logIndex2 and logIndex3 are identical.
     */
    fun logIndex(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    /**
     * Like logMovieImages, but images go under "imgUrl" (singular), not "imgs", and playUrls is
     * added as "playUrl".
     */
    fun logMovieUrls(
        movieId: Long?,
        eventId: Long?,
        movieName: String?,
        reso: Int?,
        imgUrls: String?,
        playUrls: String?,
        clarity: Boolean,
        params: EventBuilder
    ) {
        params["mId"] = movieId.toString()
        params["eId"] = eventId.toString()
        params["mName"] = movieName.toString()
        params["resolution"] = reso.toString()
        params["imgUrl"] = imgUrls.toString()
        params["playUrl"] = playUrls.toString()
        if (clarity) {
            params["clarity"] = "true"
        }
    }

    fun logAuthType22(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logName2(name: String?, params: EventBuilder) {
        params["name"] = name.toString()
    }

    fun logMovieId3(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    /**
     * Five keys. paymentId is non-null, while a null title or movieId is sent as "null".
     */
    fun logPaymentDetails(
        type: Int,
        title: String?,
        paymentName: String?,
        paymentId: Long,
        movieId: Long?,
        params: EventBuilder
    ) {
        params["Type"] = type.toString()
        params["title"] = title.toString()
        params["payment_name"] = paymentName.toString()
        params["payment_id"] = paymentId.toString()
        params["movie_id"] = movieId.toString()
    }

    fun logTypeParam(type: Int, params: EventBuilder) {
        params["type"] = type.toString()
    }

    fun logAuthType3(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logEventId2(eventId: String?, params: EventBuilder) {
        params["event_id"] = eventId.toString()
    }

    fun logMovieId22(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    /**
     * Writes the same five keys as logPaymentDetails, but payment_name and payment_id are fixed
     * literals instead of arguments.
     */
    fun logDirectPayment(type: Int, title: String?, movieId: Long?, params: EventBuilder) {
        params["Type"] = type.toString()
        params["title"] = title.toString()
        params["payment_name"] = "DirectlyPay"
        params["payment_id"] = "1001"
        params["movie_id"] = movieId.toString()
    }

    fun logMatchId3(matchId: Long?, params: EventBuilder) {
        params["match_id"] = matchId.toString()
    }

    fun logIndex2(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    fun logTypeRef2(typeRef: Int, params: EventBuilder) {
        params["type"] = typeRef.toString()
    }

    /**
     * The nullable id is handed to the builder as is, not converted to text.
     */
    fun logNotificationId(notificationId: String?, params: EventBuilder) {
        params["notification_id"] = notificationId
    }

    fun logAuthType4(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logEventId22(eventId: String?, params: EventBuilder) {
        params["event_id"] = eventId.toString()
    }

    fun logMovieId32(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    /**
     * A null title is sent as "null" here, whereas putMovieEvent sends an empty string for the
     * same case.
     */
    fun logTypeTitleMovie(type: Int, title: String?, movieId: Long?, params: EventBuilder) {
        params["Type"] = type.toString()
        params["title"] = title.toString()
        params["movie_id"] = movieId.toString()
    }

    fun logIndex3(index: Int, params: EventBuilder) {
        params["index"] = index.toString()
    }

    fun logAuthType5(authType: String?, params: EventBuilder) {
        params["auth_type"] = authType
    }

    fun logMovieId4(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logMovieId5(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logType2(type: Int, params: EventBuilder) {
        params["type"] = type.toString()
    }

    fun logMovieId6(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    fun logMovieId7(movieId: Long?, params: EventBuilder) {
        params["movie_id"] = movieId.toString()
    }

    /**
     * Two Int keys. The second is spelled "IsMe" with a capital I, as in the logIsMe* helpers.
     */
    fun logFlagAndIsMe(flag: Int, isMe: Int, params: EventBuilder) {
        params["flag"] = flag.toString()
        params["IsMe"] = isMe.toString()
    }

    /**
     * The noOpEvent functions accept a builder and add nothing to it.
     */
    fun noOpEvent1(builder: EventBuilder) {}
    fun logMovieId8(movieId: Long?, builder: EventBuilder) {
        builder.param("movie_id", "$movieId")
    }
    /**
     * Lowercase "type" from any ObjectRef element. A null element is sent as "null".
     */
    fun logType(type: Ref.ObjectRef<*>, builder: EventBuilder) {
        builder.param("type", "${type.element}")
    }
    /**
     * The ips string is passed unchanged.
     */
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
     * Reads the IntRef element at the moment of the call.
     */
    fun logFlag2(flag: Ref.IntRef, builder: EventBuilder) {
        builder.param("flag", "${flag.element}")
    }
    fun noOpEvent4(builder: EventBuilder) {}
    fun noOpEvent5(builder: EventBuilder) {}
    /**
     * "IsMe" from an IntRef. logIsMeB through logIsMeG are identical.
     */
    fun logIsMe(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    fun noOpEvent6(builder: EventBuilder) {}
    fun noOpEvent7(builder: EventBuilder) {}
    /**
     * A null popupId becomes "null". logPopupIdB through logPopupIdE are identical.
     */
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
    /**
     * A null quality is sent as "null".
     */
    fun logQuality2(quality: String?, builder: EventBuilder) {
        builder.param("quality", "$quality")
    }
    fun logPopupIdB(popupId: String?, builder: EventBuilder) {
        builder.param("popup_id", "${popupId}")
    }
    fun noOpEvent16(builder: EventBuilder) {}
    /**
     * Asks AppInfoUtils for the network type on every call, using the application context, so the
     * value reflects the network state at that moment.
     */
    fun logNetworkType(builder: EventBuilder) {
        builder.param("type", "${AppInfoUtils.getNetworkType(DqApplication.Companion.getContext())}")
    }
    /**
     * Passes the ObjectRef element unchanged. logEndTypeB is identical.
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
     * A null title is replaced by the literal word "title". logTitleB does the same, while
     * logTitleC uses an empty string.
     */
    fun logTitle(title: String?, builder: EventBuilder) {
        builder.param("title", title ?: "title")
    }
    fun logEndTypeB(endType: Ref.ObjectRef<String>, builder: EventBuilder) {
        builder.param("end_type", endType.element)
    }
    fun noOpEvent25(builder: EventBuilder) {}
    /**
     * The millisecond value is sent as text next to the given screen name.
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
    fun logAppInfo(appChannel: String?, appVersion: String?, versionCode: Int, trafficSource: String, builder: EventBuilder) {
        // appChannel!! throws a NullPointerException on null, before any of the three params is
        // written.
        builder.param("appChannel", appChannel!!)
        // Joins the version name and version code with an underscore. For example, "2.4.0" and 57
        // give "2.4.0_57", and a null name gives "null_57".
        builder.param("appVersion", "${appVersion}_$versionCode")
        builder.param("trafficSource", trafficSource)
    }
    fun noOpEvent35(builder: EventBuilder) {}
    fun noOpEvent36(builder: EventBuilder) {}
    fun noOpEvent37(builder: EventBuilder) {}
    fun logIsMeE(isMe: Ref.IntRef, builder: EventBuilder) {
        builder.param("IsMe", "${isMe.element}")
    }
    /**
     * Uses the "matchid" spelling, the same as logMatchId.
     */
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
    /**
     * A null title becomes an empty string.
     */
    fun logTitleC(title: String?, builder: EventBuilder) {
        builder.param("title", title ?: "")
    }
    fun noOpEvent39(builder: EventBuilder) {}
    fun noOpEvent40(builder: EventBuilder) {}
    fun noOpEvent41(builder: EventBuilder) {}
    fun noOpEvent42(builder: EventBuilder) {}
    /**
     * Writes three keys, the last derived from sectionIndex. For example, "3-12" gives section
     * "3", "2-5-1" gives "2", and an index with no dash, such as "7", is used whole.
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
    /**
     * Nullable counterpart of logGameName: null is sent as "null".
     */
    fun logGameName2(gameName: String?, builder: EventBuilder) {
        builder.param("game_name", "$gameName")
    }
    fun noOpEvent51(builder: EventBuilder) {}
    fun noOpEvent52(builder: EventBuilder) {}
    fun noOpEvent53(builder: EventBuilder) {}
    /**
     * Same keys and section derivation as logSectionType.
     */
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

    // Part of the AnalyticsEvents object. This part holds the report functions for short-video,
    // detail, sport player, login, premium and popup events.
    // logEvent and the *Params event blocks used here are declared in the object's other parts.
    fun getUserId(): Int? {
        // Only a non-null id is kept. When AppInfoUtils returns null, the cache is set back to null,
        // so every later call repeats the lookup until one succeeds. A cached id is returned
        // without asking AppInfoUtils again, and it stays until cachedUserId is reset.
        return cachedUserId ?: AppInfoUtils.getUserId(DqApplication.getInstance()).also {
            cachedUserId = it
        }
    }

    /**
     * Asked of AppInfoUtils on every call. Unlike the user id and channel, the version name is not
     * cached.
     */
    fun appVersionName(): String = AppInfoUtils.getVersionName(DqApplication.getInstance())

    /**
     * Also read fresh on each call.
     */
    fun appVersionCode(): Int = AppInfoUtils.getVersionCode(DqApplication.getInstance())

    /** Puts one entry into the map of an event sent to the event server. */
    fun putParam(params: HashMap<String, String>, key: String, value: String) {
        // Assigning into a HashMap replaces any entry already stored under the same key.
        params[key] = value
    }

    /**
     * Works like getUserId. A non-null channel from AppInfoUtils is kept in cachedChannel and
     * returned from then on. A null result leaves the cache null, so the next call asks again.
     */
    fun getChannel(): String? {
        return cachedChannel ?: AppInfoUtils.getChannel(DqApplication.getInstance()).also {
            cachedChannel = it
        }
    }

    /**
     * Codes 0 to 11 pick the event name, and only codes 0, 2, 3 and 11 pass value, under the key
     * "value". For example, (2, 55) logs player_shortshow_c_addlist with value "55". A code
     * outside 0..11 logs nothing.
     */
    fun reportShortShowEvent(type: Int, value: Long?) {
        when (type) {
            // The block's explicit parameter is the same EventBuilder as its receiver, which is
            // why the params functions can take it as an ordinary argument.
            0 -> logEvent("home_home_c_shortshow") { it: EventBuilder ->
                homeHomeCShortshowParams(value, it)
            }
            1 -> logEvent("player_shortshow_pageview") { playerShortshowPageviewParams(it) }
            2 -> logEvent("player_shortshow_c_addlist") { it: EventBuilder ->
                playerShortshowCAddlistParams(value, it)
            }
            3 -> logEvent("player_shortshow_c_share") { it: EventBuilder ->
                playerShortshowCShareParams(value, it)
            }
            4 -> logEvent("player_shortshow_c_episode") { playerShortshowCEpisodeParams(it) }
            5 -> logEvent("player_shortshow_c_slide_up") { playerShortshowCSlideUpParams(it) }
            6 -> logEvent("player_shortshow_c_slide_down") { playerShortshowCSlideDownParams(it) }
            7 -> logEvent("player_shortshow_v_premium_popup") { playerShortshowVPremiumPopupParams(it) }
            8 -> logEvent("player_shortshow_c_pre_pop_sub") { playerShortshowCPrePopSubParams(it) }
            9 -> logEvent("player_shortshow_c_pre_pop_adunlock") { playerShortshowCPrePopAdunlockParams(it) }
            10 -> logEvent("player_shortshow_v_more") { playerShortshowVMoreParams(it) }
            11 -> logEvent("player_shortshow_c_more_shortshow") { it: EventBuilder ->
                playerShortshowCMoreShortshowParams(value, it)
            }
        }
    }

    /**
     * Codes 1 to 22 choose the event. Only codes 4, 6 and 12 use the extra arguments; any other
     * code logs nothing.
     */
    fun reportDetailClick(type: Int, isFirstSeason: Boolean = true, isLiked: Boolean = false, shareType: Int = 0) {
        // notFirst is 1 when isFirstSeason is false and 0 when it is true. With the default true,
        // code 6 sends notFirst "0".
        val notFirst = (!isFirstSeason).let { if (it) 1 else 0 }
        // Event names are sent exactly as spelled here, letter case included, so editing a name
        // creates a different event in the report.
        when (type) {
            1 -> logEvent("detail_main_click_play") { detailMainClickPlayParams(it) }
            2 -> logEvent("detail_main_click_watchlist") { detailMainClickWatchlistParams(it) }
            3 -> logEvent("detail_main_click_like") { detailMainClickLikeParams(it) }
            // shareType defaults to 0 and is sent as is under "shareType".
            4 -> logEvent("detail_main_click_share_new") { it: EventBuilder ->
                detailMainClickShareNewParams(shareType, it)
            }
            5 -> logEvent("detail_main_click_download") { detailMainClickDownloadParams(it) }
            6 -> logEvent("detail_main_click_actor") { it: EventBuilder ->
                detailMainClickActorParams(notFirst, it)
            }
            7 -> logEvent("detail_main_click_bar_mlt") { detailMainClickBarMltParams(it) }
            8 -> logEvent("detail_main_click_bar_review") { detailMainClickBarReviewParams(it) }
            9 -> logEvent("detail_main_click_bar_trailer") { detailMainClickBarTrailerParams(it) }
            10 -> logEvent("detail_main_click_mlt_detail") { detailMainClickMltDetailParams(it) }
            11 -> logEvent("detail_trailer_click_play") { detailTrailerClickPlayParams(it) }
            // isLiked becomes 1 or 0. With the default false, code 12 sends value "0".
            12 -> logEvent("detail_review_click_like") { it: EventBuilder ->
                detailReviewClickLikeParams(isLiked.let { if (it) 1 else 0 }, it)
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

    /**
     * type picks one of five events, and each uses a different subset of the ten value arguments.
     * value11 is passed to all five.
     */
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
        when (type) {
            // Code 0 uses only value1, value2 and value11. A null value2 is sent as "null".
            0 -> logEvent("cnd_user_net") { it: EventBuilder ->
                cndUserNetParams(value1, value2, value11, it)
            }
            // Codes 1 to 4 share value3 to value6. Code 1 adds value7 to value9, code 3 adds
            // value9, and code 4 adds value9 and value10.
            1 -> logEvent("cnd_user_play_url_analyze") { it: EventBuilder ->
                cndUserPlayUrlAnalyzeParams(value3, value4, value5, value6, value7, value8, value9, value11, it)
            }
            2 -> logEvent("cnd_user_analyze_failed") { it: EventBuilder ->
                cndUserAnalyzeFailedParams(value3, value4, value5, value6, value11, it)
            }
            3 -> logEvent("cnd_user_img_urls") { it: EventBuilder ->
                cndUserImgUrlsParams(value3, value4, value5, value6, value9, value11, it)
            }
            4 -> logEvent("cnd_user_play_url") { it: EventBuilder ->
                cndUserPlayUrlParams(value3, value4, value5, value6, value9, value10, value11, it)
            }
        }
    }

    /**
     * Only 1 and 2 map to events. Any other code logs nothing.
     */
    fun reportHighQualityClick(type: Int) {
        when (type) {
            1 -> logEvent("player_main_c_change_quality") { playerMainCChangeQualityParams(it) }
            2 -> logEvent("detail_main_c_download_highquality") { detailMainCDownloadHighqualityParams(it) }
        }
    }

    /**
     * Always logs one event, sending platform under "platform".
     */
    fun reportPlayerShare(platform: Int) {
        logEvent("player_main_c_share") { it: EventBuilder ->
            playerMainCShareParams(platform, it)
        }
    }

    /**
     * Codes 1 to 3. Anything else logs nothing.
     */
    fun reportStorageEvent(type: Int) {
        when (type) {
            1 -> logEvent("detail_popup_v_storage") { detailPopupVStorageParams(it) }
            2 -> logEvent("detail_popup_storage_c_dwlist") { detailPopupStorageCDwlistParams(it) }
            3 -> logEvent("manage_device_storage") { manageDeviceStorageParams(it) }
        }
    }

    /**
     * loginType is turned into a label first. For example, 0 gives "Phone", 3 "Email", 4
     * "WhatsApp", and 1 or any other code an empty label.
     */
    fun reportOriginAuth(type: Int, loginType: Int) {
        val typeStr = when (loginType) {
            0 -> "Phone"
            3 -> "Email"
            4 -> "WhatsApp"
            else -> ""
        }
        // Every type from 0 to 7 sends the same label under "typeStr". A type outside that range
        // logs nothing.
        when (type) {
            0 -> logEvent("Me_login_c_originauth") { it: EventBuilder ->
                meLoginCOriginauthParams(typeStr, it)
            }
            1 -> logEvent("Me_login_originauth_v_step1") { it: EventBuilder ->
                meLoginOriginauthVStep1Params(typeStr, it)
            }
            2 -> logEvent("Me_login_originauth_c_send") { it: EventBuilder ->
                meLoginOriginauthCSendParams(typeStr, it)
            }
            3 -> logEvent("Me_login_originauth_v_step2") { it: EventBuilder ->
                meLoginOriginauthVStep2Params(typeStr, it)
            }
            4 -> logEvent("Me_login_originauth_c_resend") { it: EventBuilder ->
                meLoginOriginauthCResendParams(typeStr, it)
            }
            5 -> logEvent("origin_device_v_popup") { it: EventBuilder ->
                originDeviceVPopupParams(typeStr, it)
            }
            6 -> logEvent("origin_device_popup_c_allow") { it: EventBuilder ->
                originDevicePopupCAllowParams(typeStr, it)
            }
            7 -> logEvent("origin_device_popup_c_notallow") { it: EventBuilder ->
                originDevicePopupCNotallowParams(typeStr, it)
            }
        }
    }

    /**
     * Only code 0 carries value, so a null value there is sent as "null". Codes 1 and 2 send no
     * parameters from here.
     */
    fun reportPushEvent(type: Int, value: String?) {
        when (type) {
            0 -> logEvent("push_push_page_view") { it: EventBuilder ->
                pushPushPageViewParams(value, it)
            }
            1 -> logEvent("push_push_click_allow") { pushPushClickAllowParams(it) }
            2 -> logEvent("push_push_click_allow1") { pushPushClickAllow1Params(it) }
        }
    }

    /**
     * The banner id is matched against the four BannerId values in turn. An id matching none of
     * them logs nothing.
     */
    fun reportBannerWatchlist(bannerId: Int, action: Int) {
        if (bannerId == BannerId.SELETED.value) {
            // action 0 selects the banner_watchlist event, and any other action selects
            // coming_add. The same rule holds in each branch below.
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
     * Codes 1 to 17 pick the event. Only 5, 11 and 14 read the other arguments.
     */
    fun reportSportVideoEvent(event: Int, isMuted: Boolean, quality: String, isLocked: Boolean) {
        when (event) {
            1 -> logEvent("Sport_VP_window_event_set_play") { sportVpWindowEventSetPlayParams(it) }
            2 -> logEvent("Sport_VP_window_click_full_screen") { sportVpWindowClickFullScreenParams(it) }
            3 -> logEvent("Sport_VP_window_click_fast_10") { sportVpWindowClickFast10Params(it) }
            4 -> logEvent("Sport_VP_window_click_back_10") { sportVpWindowClickBack10Params(it) }
            // Sends 1 when isMuted is false and 0 when it is true.
            5 -> logEvent("Sport_VP_window_click_sound") { it: EventBuilder ->
                sportVpWindowClickSoundParams((!isMuted).let { if (it) 1 else 0 }, it)
            }
            6 -> logEvent("Sport_VP_window_event_change_progress") { sportVpWindowEventChangeProgressParams(it) }
            7 -> logEvent("Sport_VP_window_click_replay") { sportVpWindowClickReplayParams(it) }
            8 -> logEvent("Sport_VP_window_click_next_video") { sportVpWindowClickNextVideoParams(it) }
            9 -> logEvent("Sport_VP_window_click_cancel") { sportVpWindowClickCancelParams(it) }
            10 -> logEvent("Sport_VP_full_event_changg_light") { sportVpFullEventChangeLightParams(it) }
            // quality is sent only for this event.
            11 -> logEvent("Sport_VP_full_event_set_quality") { it: EventBuilder ->
                sportVpFullEventSetQualityParams(quality, it)
            }
            12 -> logEvent("Sport_VP_full_event_set_play") { sportVpFullEventSetPlayParams(it) }
            13 -> logEvent("Sport_VP_full_event_change_progress") { sportVpFullEventChangeProgressParams(it) }
            // Sends 1 when isLocked is true.
            14 -> logEvent("Sport_VP_full_click_lock") { it: EventBuilder ->
                sportVpFullClickLockParams(isLocked.let { if (it) 1 else 0 }, it)
            }
            15 -> logEvent("Sport_VP_full_click_more_videos") { sportVpFullClickMoreVideosParams(it) }
            16 -> logEvent("Sport_VP_full_event_change_video") { sportVpFullEventChangeVideoParams(it) }
            17 -> logEvent("Sport_VP_full_click_replay") { sportVpFullClickReplayParams(it) }
        }
    }

    /**
     * Returns the appChannel field as is, which is empty until someone assigns it.
     */
    fun getPageName(): String = appChannel

    /**
     * Logs one fixed event with an empty parameter block.
     */
    fun reportPremiumView() {
        logEvent("account_premium_v_premium") { accountPremiumVPremiumParams(it) }
    }

    /**
     * All nine codes, 0 to 8, send value under "value". A null value is sent as "null".
     */
    fun reportTicketEvent(type: Int, value: Long?) {
        when (type) {
            0 -> logEvent("detail_main_v_getticket") { it: EventBuilder ->
                detailMainVGetticketParams(value, it)
            }
            1 -> logEvent("detail_main_c_getticket") { it: EventBuilder ->
                detailMainCGetticketParams(value, it)
            }
            2 -> logEvent("detail_main_v_useticket") { it: EventBuilder ->
                detailMainVUseticketParams(value, it)
            }
            3 -> logEvent("detail_main_c_useticket") { it: EventBuilder ->
                detailMainCUseticketParams(value, it)
            }
            4 -> logEvent("detail_main_v_useticket_popup") { it: EventBuilder ->
                detailMainVUseticketPopupParams(value, it)
            }
            5 -> logEvent("detail_main_v_useticket_popup_y") { it: EventBuilder ->
                detailMainVUseticketPopupYParams(value, it)
            }
            6 -> logEvent("detail_main_v_useticket_popup_n") { it: EventBuilder ->
                detailMainVUseticketPopupNParams(value, it)
            }
            7 -> logEvent("VIP_intro_v_getticket") { it: EventBuilder ->
                vipIntroVGetticketParams(value, it)
            }
            8 -> logEvent("VIP_intro_c_getticket") { it: EventBuilder ->
                vipIntroCGetticketParams(value, it)
            }
        }
    }

    /**
     * The branch order does not matter because the constants are distinct. Code 1 is the popup
     * event, and 2 or 3 are click events.
     */
    fun reportLoginChannel(channelType: Int) {
        when (channelType) {
            2 -> logEvent("me_login_c_whatsapp") { meLoginCWhatsappParams(it) }
            1 -> logEvent("me_login_v_whatsapp_popup") { meLoginVWhatsappPopupParams(it) }
            3 -> logEvent("me_login_c_phone") { meLoginCPhoneParams(it) }
        }
    }

    /**
     * Codes 1 to 6. Anything else logs nothing.
     */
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
     * Returns the cache without calling AppInfoUtils, so it is null until getChannel has succeeded
     * or the field was set directly.
     */
    fun getCachedChannelOrNull(): String? = cachedChannel

    /**
     * Same for the user id cache.
     */
    fun getCachedUserIdOrNull(): Int? = cachedUserId

    /**
     * Only 1 and 2 log anything, both carrying value.
     */
    fun reportPopupEvent(type: Int, value: String) {
        when (type) {
            1 -> logEvent("account_v_popup_event") { it: EventBuilder ->
                accountVPopupEventParams(value, it)
            }
            2 -> logEvent("account_c_popup_event") { it: EventBuilder ->
                accountCPopupEventParams(value, it)
            }
        }
    }

    /**
     * Always logs one event with value under "value".
     */
    fun reportNotificationClick(value: String) {
        logEvent("notification_bar_click") { it: EventBuilder ->
            notificationBarClickParams(value, it)
        }
    }

    /**
     * value defaults to null, so code 2 without a value sends "null".
     */
    fun reportAnimeSchedule(type: Int, value: Long? = null) {
        when (type) {
            1 -> logEvent("home_anime_v_updated_schedule") { homeAnimeVUpdatedScheduleParams(it) }
            2 -> logEvent("home_anime_c_updated_schedule") { it: EventBuilder ->
                homeAnimeCUpdatedScheduleParams(value, it)
            }
        }
    }

    /**
     * Logs one fixed event.
     */
    fun reportPaymentLeft() {
        logEvent("premium_Payment_3_left") { premiumPayment3LeftParams(it) }
    }

    /**
     * Code 1 is the actor event, code 2 the group event.
     */
    fun reportCollectionClick(type: Int) {
        when (type) {
            1 -> logEvent("actor_detail_function_click_collection") { actorDetailFunctionClickCollectionParams(it) }
            2 -> logEvent("group_detail_function_click_collection") { groupDetailFunctionClickCollectionParams(it) }
        }
    }

    /**
     * Sends the Int under "value" in a single event.
     */
    fun reportPlayUrlCheck(value: Int) {
        logEvent("play_video_url_check") { it: EventBuilder ->
            playVideoUrlCheckParams(value, it)
        }
    }

    /**
     * The codes are two-digit: the tens digit picks 1, 3 or 6 and the units digit picks the event
     * kind (1 center view, 2 payment view, 3 payment click). For example, 32 logs
     * premium_Payment_v_3. Codes outside these nine log nothing.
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

    /**
     * type 0 is the detail screen and 2 the player. value true selects the _v_ event and false the
     * _c_ event. Any other type logs nothing.
     */
    fun reportTurntableClick(type: Int, value: Boolean) {
        when (type) {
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

    /**
     * Every branch sends userIdInt, and code 1 also sends isUnfollow.
     */
    fun reportProfileClick(type: Int, userId: Boolean, isFollow: Boolean) {
        // The value sent as userIdInt is always the constant 2.
        val userIdInt = 2
        // isUnfollow is 1 when isFollow is false. With the default false from the wrapper, follow
        // events send "1".
        val isUnfollow = (!isFollow).let { if (it) 1 else 0 }
        when (type) {
            1 -> logEvent("profile_main_click_follow") { it: EventBuilder ->
                profileMainClickFollowParams(isUnfollow, userIdInt, it)
            }
            2 -> logEvent("profile_main_click_edit") { it: EventBuilder ->
                profileMainClickEditParams(userIdInt, it)
            }
            3 -> logEvent("profile_bar_click_record") { it: EventBuilder ->
                profileBarClickRecordParams(userIdInt, it)
            }
            4 -> logEvent("profile_bar_click_like") { it: EventBuilder ->
                profileBarClickLikeParams(userIdInt, it)
            }
            5 -> logEvent("profile_bar_click_watchlist") { it: EventBuilder ->
                profileBarClickWatchlistParams(userIdInt, it)
            }
            6 -> logEvent("profile_record_click_detail") { it: EventBuilder ->
                profileRecordClickDetailParams(userIdInt, it)
            }
            7 -> logEvent("profile_like_click_detail") { it: EventBuilder ->
                profileLikeClickDetailParams(userIdInt, it)
            }
            8 -> logEvent("profile_watchlist_click_detail") { it: EventBuilder ->
                profileWatchlistClickDetailParams(userIdInt, it)
            }
        }
    }

    // 新用户注册上报
    fun reportNewUserRegister(id: Long) {
        // Posts a UserRegisterEvent built with 0 on the LiveEventBus key "app_new_user", so
        // observers of that key receive it. No analytics event is logged.
        LiveEventBus.get<Any>("app_new_user").post(UserRegisterEvent(0))
    }

    // banner play
    fun reportBannerPlay(type: Int) {
        // Same BannerId matching as reportBannerWatchlist. An unmatched id logs nothing.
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

    /**
     * The movie id goes under the camel-case key "movieId".
     */
    fun reportMostOnlineVideo(movieId: Long?) {
        logEvent("home_c_mostonline_video") { it: EventBuilder ->
            homeCMostonlineVideoParams(movieId, it)
        }
    }

    /**
     * The login label and the event are chosen separately from the same type code.
     */
    fun reportLoginSuccess(type: Int) {
        // Codes without their own branch fall to "GMail", so type 1 is labelled "GMail".
        val typeStr = when (type) {
            0 -> "PhoneNumber"
            2 -> "FaceBook"
            5 -> "Email"
            6 -> "WhatsApp"
            else -> "GMail"
        }
        when (type) {
            // Types 0, 1, 2, 5 and 6 share one event that differs only in typeStr. Types 3, 4 and
            // others send no label.
            0, 1, 2, 5, 6 -> logEvent("login_main_login_suc") { it: EventBuilder ->
                loginMainLoginSucParams(typeStr, it)
            }
            3 -> logEvent("login_info_fill_referral_code") { loginInfoFillReferralCodeParams(it) }
            // The event name ends with whatever AppInfoUtils.getRegisterSuffix returns at call
            // time, so the logged name varies with it.
            4 -> logEvent("login_register_suc_${AppInfoUtils.getRegisterSuffix(DqApplication.getInstance())}") { loginRegisterSucParams(it) }
        }
    }

    /**
     * The ip text goes under "ip".
     */
    fun reportPlayIps(ip: String) {
        logEvent("play_video_url_ips") { it: EventBuilder ->
            playVideoUrlIpsParams(ip, it)
        }
    }

    /**
     * Same BannerId dispatch as reportBannerPlay, with the banner_pic events.
     */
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

    /**
     * Codes 1 to 5, each sending value under "value". Any other code logs nothing.
     */
    fun reportHomePopup(type: Int, value: String) {
        when (type) {
            2 -> logEvent("home_popup_c_general") { it: EventBuilder ->
                homePopupCGeneralParams(value, it)
            }
            1 -> logEvent("home_popup_v_general") { it: EventBuilder ->
                homePopupVGeneralParams(value, it)
            }
            3 -> logEvent("home_popup_c_general_close") { it: EventBuilder ->
                homePopupCGeneralCloseParams(value, it)
            }
            4 -> logEvent("home_popup_v_general_top") { it: EventBuilder ->
                homePopupVGeneralTopParams(value, it)
            }
            5 -> logEvent("home_popup_c_general_top") { it: EventBuilder ->
                homePopupCGeneralTopParams(value, it)
            }
        }
    }

    /**
     * Codes 0 to 6. The branch order is irrelevant because the constants are distinct.
     */
    fun reportWatchAds(type: Int) {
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

    // Parameter blocks of the events logged above, one per event; a block with no values adds no
    // parameters.
    fun accountCPopupEventParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun accountMainCExchangeVipEntryParams(builder: EventBuilder) {}
    fun accountMainCExchangeVipPopupConfirmParams(builder: EventBuilder) {}
    fun accountMainVExchangeVipEntryParams(builder: EventBuilder) {}
    fun accountMainVExchangeVipPopupFailParams(builder: EventBuilder) {}
    fun accountMainVExchangeVipPopupParams(builder: EventBuilder) {}
    fun accountMainVExchangeVipPopupSucceedParams(builder: EventBuilder) {}
    fun accountPremiumVPremiumParams(builder: EventBuilder) {}
    fun accountVPopupEventParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun actorDetailFunctionClickCollectionParams(builder: EventBuilder) {}
    /**
     * The keys are the literal argument names "value3", "value4" and so on, not descriptive field
     * names. value11 arrives as a Boolean and is sent as "true" or "false".
     */
    fun cndUserAnalyzeFailedParams(value3: Any?, value4: Any?, value5: Any?, value6: Any?, value11: Any?, builder: EventBuilder) {
        builder.param("value3", "$value3")
        builder.param("value4", "$value4")
        builder.param("value5", "$value5")
        builder.param("value6", "$value6")
        builder.param("value11", "$value11")
    }
    fun cndUserImgUrlsParams(value3: Any?, value4: Any?, value5: Any?, value6: Any?, value9: Any?, value11: Any?, builder: EventBuilder) {
        builder.param("value3", "$value3")
        builder.param("value4", "$value4")
        builder.param("value5", "$value5")
        builder.param("value6", "$value6")
        builder.param("value9", "$value9")
        builder.param("value11", "$value11")
    }
    fun cndUserNetParams(value1: Any?, value2: Any?, value11: Any?, builder: EventBuilder) {
        builder.param("value1", "$value1")
        builder.param("value2", "$value2")
        builder.param("value11", "$value11")
    }
    fun cndUserPlayUrlAnalyzeParams(value3: Any?, value4: Any?, value5: Any?, value6: Any?, value7: Any?, value8: Any?, value9: Any?, value11: Any?, builder: EventBuilder) {
        builder.param("value3", "$value3")
        builder.param("value4", "$value4")
        builder.param("value5", "$value5")
        builder.param("value6", "$value6")
        builder.param("value7", "$value7")
        builder.param("value8", "$value8")
        builder.param("value9", "$value9")
        builder.param("value11", "$value11")
    }
    fun cndUserPlayUrlParams(value3: Any?, value4: Any?, value5: Any?, value6: Any?, value9: Any?, value10: Any?, value11: Any?, builder: EventBuilder) {
        builder.param("value3", "$value3")
        builder.param("value4", "$value4")
        builder.param("value5", "$value5")
        builder.param("value6", "$value6")
        builder.param("value9", "$value9")
        builder.param("value10", "$value10")
        builder.param("value11", "$value11")
    }
    fun detailMainCDownloadHighqualityParams(builder: EventBuilder) {}
    fun detailMainCGetticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailMainCReportParams(builder: EventBuilder) {}
    fun detailMainCTurntableParams(builder: EventBuilder) {}
    fun detailMainCUseticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    /**
     * notFirst arrives as 1 or 0 and is sent as text.
     */
    fun detailMainClickActorParams(notFirst: Any?, builder: EventBuilder) {
        builder.param("notFirst", "$notFirst")
    }
    fun detailMainClickBarMltParams(builder: EventBuilder) {}
    fun detailMainClickBarReviewParams(builder: EventBuilder) {}
    fun detailMainClickBarTrailerParams(builder: EventBuilder) {}
    fun detailMainClickDownloadParams(builder: EventBuilder) {}
    fun detailMainClickLikeParams(builder: EventBuilder) {}
    fun detailMainClickMltDetailParams(builder: EventBuilder) {}
    fun detailMainClickPlayParams(builder: EventBuilder) {}
    fun detailMainClickRankParams(builder: EventBuilder) {}
    fun detailMainClickScoreDetailParams(builder: EventBuilder) {}
    fun detailMainClickShareNewParams(shareType: Any?, builder: EventBuilder) {
        builder.param("shareType", "$shareType")
    }
    fun detailMainClickWatchlistParams(builder: EventBuilder) {}
    fun detailMainEventChangeSeasonParams(builder: EventBuilder) {}
    fun detailMainPageAppearParams(builder: EventBuilder) {}
    fun detailMainPageDisappearParams(builder: EventBuilder) {}
    fun detailMainReportSuccParams(builder: EventBuilder) {}
    fun detailMainVGetticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailMainVTurntableParams(builder: EventBuilder) {}
    fun detailMainVUseticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailMainVUseticketPopupNParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailMainVUseticketPopupParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailMainVUseticketPopupYParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailPopupStorageCDwlistParams(builder: EventBuilder) {}
    fun detailPopupVStorageParams(builder: EventBuilder) {}
    fun detailRankClickDetailParams(builder: EventBuilder) {}
    fun detailRankClickOtherRankParams(builder: EventBuilder) {}
    /**
     * Receives 1 or 0 from the isLiked flag in reportDetailClick.
     */
    fun detailReviewClickLikeParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun detailTrailerClickPlayParams(builder: EventBuilder) {}
    fun detailTrailerEventVideoEndParams(builder: EventBuilder) {}
    fun groupDetailFunctionClickCollectionParams(builder: EventBuilder) {}
    fun homeAnimeCUpdatedScheduleParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homeAnimeClickBannerPicParams(builder: EventBuilder) {}
    fun homeAnimeClickBannerPlayParams(builder: EventBuilder) {}
    fun homeAnimeClickBannerWatchlistParams(builder: EventBuilder) {}
    fun homeAnimeClickComingAddParams(builder: EventBuilder) {}
    fun homeAnimeVUpdatedScheduleParams(builder: EventBuilder) {}
    fun homeCMostonlineVideoParams(movieId: Any?, builder: EventBuilder) {
        builder.param("movieId", "$movieId")
    }
    fun homeFeaturedClickBannerPicParams(builder: EventBuilder) {}
    fun homeFeaturedClickBannerPlayParams(builder: EventBuilder) {}
    fun homeFeaturedClickBannerWatchlistParams(builder: EventBuilder) {}
    fun homeFeaturedClickComingAddParams(builder: EventBuilder) {}
    fun homeHomeCShortshowParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homeMovieClickBannerPicParams(builder: EventBuilder) {}
    fun homeMovieClickBannerPlayParams(builder: EventBuilder) {}
    fun homeMovieClickBannerWatchlistParams(builder: EventBuilder) {}
    fun homeMovieClickComingAddParams(builder: EventBuilder) {}
    fun homePopupCGeneralCloseParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homePopupCGeneralParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homePopupCGeneralTopParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homePopupVGeneralParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homePopupVGeneralTopParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun homeTvshowClickBannerPicParams(builder: EventBuilder) {}
    fun homeTvshowClickBannerPlayParams(builder: EventBuilder) {}
    fun homeTvshowClickBannerWatchlistParams(builder: EventBuilder) {}
    fun homeTvshowClickComingAddParams(builder: EventBuilder) {}
    fun loginInfoFillReferralCodeParams(builder: EventBuilder) {}
    /**
     * Sends the label chosen in reportLoginSuccess, such as "Email".
     */
    fun loginMainLoginSucParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun loginRegisterSucParams(builder: EventBuilder) {}
    fun manageDeviceStorageParams(builder: EventBuilder) {}
    /**
     * Sends the label from reportOriginAuth, which is empty for unknown login types.
     */
    fun meLoginCOriginauthParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun meLoginCPhoneParams(builder: EventBuilder) {}
    fun meLoginCWhatsappParams(builder: EventBuilder) {}
    fun meLoginOriginauthCResendParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun meLoginOriginauthCSendParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun meLoginOriginauthVStep1Params(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun meLoginOriginauthVStep2Params(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun meLoginVWhatsappPopupParams(builder: EventBuilder) {}
    fun notificationBarClickParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun originDevicePopupCAllowParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun originDevicePopupCNotallowParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun originDeviceVPopupParams(typeStr: Any?, builder: EventBuilder) {
        builder.param("typeStr", "$typeStr")
    }
    fun playVideoUrlCheckParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun playVideoUrlIpsParams(ip: Any?, builder: EventBuilder) {
        builder.param("ip", "$ip")
    }
    fun playerMainCChangeQualityParams(builder: EventBuilder) {}
    fun playerMainCShareParams(platform: Any?, builder: EventBuilder) {
        builder.param("platform", "$platform")
    }
    fun playerMainCTurntableParams(builder: EventBuilder) {}
    fun playerMainVTurntableParams(builder: EventBuilder) {}
    fun playerShortshowCAddlistParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun playerShortshowCEpisodeParams(builder: EventBuilder) {}
    fun playerShortshowCMoreShortshowParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun playerShortshowCPrePopAdunlockParams(builder: EventBuilder) {}
    fun playerShortshowCPrePopSubParams(builder: EventBuilder) {}
    fun playerShortshowCShareParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun playerShortshowCSlideDownParams(builder: EventBuilder) {}
    fun playerShortshowCSlideUpParams(builder: EventBuilder) {}
    fun playerShortshowPageviewParams(builder: EventBuilder) {}
    fun playerShortshowVMoreParams(builder: EventBuilder) {}
    fun playerShortshowVPremiumPopupParams(builder: EventBuilder) {}
    fun premiumCenterV1Params(builder: EventBuilder) {}
    fun premiumCenterV3Params(builder: EventBuilder) {}
    fun premiumCenterV6Params(builder: EventBuilder) {}
    fun premiumPayment3LeftParams(builder: EventBuilder) {}
    fun premiumPaymentC1Params(builder: EventBuilder) {}
    fun premiumPaymentC3Params(builder: EventBuilder) {}
    fun premiumPaymentC6Params(builder: EventBuilder) {}
    fun premiumPaymentV1Params(builder: EventBuilder) {}
    fun premiumPaymentV3Params(builder: EventBuilder) {}
    fun premiumPaymentV6Params(builder: EventBuilder) {}
    /**
     * Receives the constant 2 from reportProfileClick.
     */
    fun profileBarClickLikeParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileBarClickRecordParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileBarClickWatchlistParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileLikeClickDetailParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileMainClickEditParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    /**
     * isUnfollow is written before userIdInt, both as text.
     */
    fun profileMainClickFollowParams(isUnfollow: Any?, userIdInt: Any?, builder: EventBuilder) {
        builder.param("isUnfollow", "$isUnfollow")
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileRecordClickDetailParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun profileWatchlistClickDetailParams(userIdInt: Any?, builder: EventBuilder) {
        builder.param("userIdInt", "$userIdInt")
    }
    fun pushPushClickAllow1Params(builder: EventBuilder) {}
    fun pushPushClickAllowParams(builder: EventBuilder) {}
    fun pushPushPageViewParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    /**
     * Receives 1 when the player is locked, otherwise 0.
     */
    fun sportVpFullClickLockParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun sportVpFullClickMoreVideosParams(builder: EventBuilder) {}
    fun sportVpFullClickReplayParams(builder: EventBuilder) {}
    fun sportVpFullEventChangeLightParams(builder: EventBuilder) {}
    fun sportVpFullEventChangeProgressParams(builder: EventBuilder) {}
    fun sportVpFullEventChangeVideoParams(builder: EventBuilder) {}
    fun sportVpFullEventSetPlayParams(builder: EventBuilder) {}
    /**
     * The quality string is passed through the template, so a null would be sent as "null".
     */
    fun sportVpFullEventSetQualityParams(quality: Any?, builder: EventBuilder) {
        builder.param("quality", "$quality")
    }
    fun sportVpWindowClickBack10Params(builder: EventBuilder) {}
    fun sportVpWindowClickCancelParams(builder: EventBuilder) {}
    fun sportVpWindowClickFast10Params(builder: EventBuilder) {}
    fun sportVpWindowClickFullScreenParams(builder: EventBuilder) {}
    fun sportVpWindowClickNextVideoParams(builder: EventBuilder) {}
    fun sportVpWindowClickReplayParams(builder: EventBuilder) {}
    /**
     * Receives 1 when sound is not muted.
     */
    fun sportVpWindowClickSoundParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun sportVpWindowEventChangeProgressParams(builder: EventBuilder) {}
    fun sportVpWindowEventSetPlayParams(builder: EventBuilder) {}
    fun vipIntroCGetticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun vipIntroVGetticketParams(value: Any?, builder: EventBuilder) {
        builder.param("value", "$value")
    }
    fun watchDetailAdClickParams(builder: EventBuilder) {}
    fun watchDetailAdEndViewParams(builder: EventBuilder) {}
    fun watchDetailAdViewParams(builder: EventBuilder) {}
    fun watchPauseAdsClickParams(builder: EventBuilder) {}
    fun watchPauseAdsViewParams(builder: EventBuilder) {}
    fun watchPreviewInstreamAdClickParams(builder: EventBuilder) {}
    fun watchPreviewInstreamAdViewParams(builder: EventBuilder) {}

    /** The app's own event report: [eventTag] with the params [fill] puts, into the local event store. */
    fun reportEvent(eventTag: String, fill: (HashMap<String, String>) -> Unit) =
        tracking.EventDispatcher.getInstance().reportEvent(eventTag, fill)

    // Events declared in the other two tracker objects, reachable from here as callers use them.
    fun logAccountMoreEvent(eventType: Int) = app.analytics.EventTracker.logAccountMoreEvent(eventType)
    /**
     * Passes the three hash strings straight to EventTracker.
     */
    fun logAppSignEvent(md5: String, sha1: String, sha256: String) = app.analytics.EventTracker.logAppSignEvent(md5, sha1, sha256)
    /**
     * configure is a lambda with an EventBuilder receiver that also gets the builder as its
     * argument. This is how the blocks above can write "it: EventBuilder" and pass it on.
     */
    fun logEvent(eventTag: String, configure: EventBuilder.(EventBuilder) -> Unit) = app.analytics.EventTracker.logEvent(eventTag, configure)
    /**
     * The analytics prefix targets a different EventTracker from the app.analytics one, so which
     * object handles each wrapper depends on its package prefix.
     */
    fun logGroupDetailClick(bannerId: Int, section_index: String, position: Int) = analytics.EventTracker.logGroupDetailClick(bannerId, section_index, position)
    fun logHomeHomePremium(type: Int, detailMovieId: String?) = app.analytics.EventTracker.logHomeHomePremium(type, detailMovieId)
    fun logHomeTopBarEvent(type: Int, name: String) = app.analytics.EventTracker.logHomeTopBarEvent(type, name)
    fun logHomeLiveTvEvent(type: Int, s: String?, s1: String?, l: Long?) = app.analytics.EventTracker.logHomeLiveTvEvent(type, s, s1, l)
    fun logSportsLiveDetailEvent(eventType: Int, timeStamp: Long?, lineValue: String?, typeValue: Int?, matchId: Long?) = app.analytics.EventTracker.logSportsLiveDetailEvent(eventType, timeStamp, lineValue, typeValue, matchId)
    fun logInviteChannelEvent(type: Int) = app.analytics.EventTracker.logInviteChannelEvent(type)
    /**
     * description is passed twice: once as given and once with null replaced by an empty string.
     * The argument order is also rearranged for logLiveTvEvent.
     */
    fun LiveTvDetailActivityEvent(type: Int, description: String? = null, isMute: Boolean = false, isLock: Boolean = false, isSameCategory: Int = 0, quality: String = "") = analytics.EventTracker.logLiveTvEvent(type, description, isMute, quality, isLock, description ?: "", isSameCategory)
    /**
     * The Fragment overload forwards to logPageDisappear, while the Activity overload on the next
     * line forwards to logPageDuration.
     */
    fun logPageDisappear(fragment: Fragment, durationMs: Long) = app.analytics.EventTracker.logPageDisappear(fragment, durationMs)
    fun logPageDisappear(activity: android.app.Activity, durationMs: Long) = app.analytics.EventTracker.logPageDuration(activity, durationMs)
    /**
     * Forwards to saveAppUserTime with the same two arguments.
     */
    fun logAppUserTime(time: Long, simpleName: String) = analytics.EventTracker.saveAppUserTime(time, simpleName)
    fun logPlayerMainSubEvent(type: Int, movieId: Long?, quickly: String?, duration: Long?) = app.analytics.EventTracker.logPlayerMainSubEvent(type, movieId, quickly, duration)
    fun logPopupEvent(popupType: Int, popupName: String? = null) = app.analytics.EventTracker.logPopupEvent(popupType, popupName)
    fun logPurchaseSource(type: Int, movieName: String?, movieId: Long?) = app.analytics.EventTracker.logPurchaseSource(type, movieName, movieId)
    fun logReportMeEvent(type: Int) = app.analytics.EventTracker.logReportMeEvent(type)
    fun logReviewEvent(eventType: Int) = app.analytics.EventTracker.logReviewEvent(eventType)
    fun logScheduleHomeEvent(eventType: Int, sportType: Int) = app.analytics.EventTracker.logScheduleHomeEvent(eventType, sportType)
    fun logSportEvent(eventType: Int, extra: Int, category: Int, videoType: Int) = app.analytics.EventTracker.logSportEvent(eventType, extra, category, videoType)
    fun logTrafficSource() = analytics.EventTracker.logTrafficSource()
    fun logTrailerReplyClick() = analytics.EventTracker.logTrailerReplyClick()
    fun reportAdEvent(eventIndex: Int) = analytics.EventTracker.reportAdEvent(eventIndex)
    fun reportDownloadMainAction(eventIndex: Int) = analytics.EventTracker.reportDownloadMainAction(eventIndex)
    fun reportDownloadMainVideo(code: Int) = analytics.EventTracker.reportDownloadMainVideo(code)
    fun reportHomeFeaturedGroup(code: Int, lgg: String?) = analytics.EventTracker.reportHomeFeaturedGroup(code, lgg)
    fun reportVipIntroduceFile(vipStatus: Int, src: String?, vid: Long?) = analytics.EventTracker.reportVipIntroduceFile(vipStatus, src, vid)
    /**
     * Uses the defaults true, false and 0, so code 6 sends notFirst 0, code 12 sends value 0, and
     * code 4 sends shareType 0.
     */
    fun FilmDetailActivityEvent(type: Int) = reportDetailClick(type, true, false, 0)
    /**
     * isFollow defaults to false, which makes follow events send isUnfollow 1.
     */
    fun PersonalHomePageActivityEvent(type: Int, userId: Boolean, isFollow: Boolean = false) = reportProfileClick(type, userId, isFollow)
    /**
     * Null seed and quality become empty strings before forwarding.
     */
    fun PlayerWindowEvent(type: Int, seed: String? = null, isLocked: Boolean = false, quality: String? = null, isPlay: Boolean = false) = analytics.EventTracker.logPlayerEvent(type, seed ?: "", isLocked, quality ?: "", isPlay)
    /**
     * A null quality becomes an empty string. The other arguments pass through in order.
     */
    fun SportLiveActivityEvent(code: Int, tip: Boolean = false, quality: String? = null, mv: Boolean = false, category: String = "", eventIndex: Int = 0) = analytics.EventTracker.reportSportLiveEvent(code, tip, quality ?: "", mv, category, eventIndex)
    fun downLimitUpAppVersionEvent(act: Int) = analytics.EventTracker.reportDetailMainEvent(act)
    fun filmDetailPageVipEvent(type: Int) = analytics.EventTracker.logDetailDownloadPopupEvent(type)
    /**
     * Builds the second argument from the type. For example, type 2 gives "first_recharge_2", and
     * the first argument is fixed at 1.
     */
    fun firstRechargeEvent(type: Int, activityId: String?) = analytics.EventTracker.logRechargeEvent(1, "first_recharge_$type", activityId, null, null)
    /**
     * Always uses event type 1, with null strings, 0L amount and null id.
     */
    fun enterVipWebEevent(from: Int) = app.analytics.EventTracker.logVipIntroEvent(1, from, null, null, 0L, null)
    /**
     * Overload taking only the type. rewardTopViewEvent calls the three-argument form.
     */
    fun filmPauseDialogEvent(type: Int) = app.analytics.EventTracker.logPlayerAdEvent(type)
    /**
     * Forwards unchanged to logDetailMainPlayMethod.
     */
    fun filmUnlockEvent(unlockType: Int, movieName: String?, movieId: Long?) = app.analytics.EventTracker.logDetailMainPlayMethod(unlockType, movieName, movieId)
    fun fullScreenPlayerShare(platform: Int) = reportPlayerShare(platform)
    /**
     * Delegates initialisation to EventTracker.initAppChannel.
     */
    fun initialize() = app.analytics.EventTracker.initAppChannel()
    fun inviteEarnEnterEvent(type: Int) = app.analytics.EventTracker.logInviteEarnEvent(type)
    fun logFeaturedDailyClick(bannerId: Int) = analytics.EventTracker.logDailyExpressClick(bannerId)
    /**
     * Calls PlayerWindowEvent with its defaults, which become an empty seed, false lock, empty
     * quality and false play.
     */
    fun logPlayNextEvent(type: Int) = PlayerWindowEvent(type)
    /**
     * isCheck is passed as isMuted and eventLabel as quality, so reportSportVideoEvent code 5
     * reads isCheck and code 11 sends eventLabel.
     */
    fun logPlayerAction(type: Int, isCheck: Boolean = false, eventLabel: String = "", isLocked: Boolean = false) = reportSportVideoEvent(type, isCheck, eventLabel, isLocked)
    /**
     * Same forwarding shape as reportPremiumEvent: null strings, 0L and a null id.
     */
    fun logPurchaseStatus(type: Int, from: Int) = app.analytics.EventTracker.logVipIntroEvent(type, from, null, null, 0L, null)
    /**
     * Duration is always null through this wrapper.
     */
    fun logSubtitleEvent(type: Int, movieId: Long?, quickly: String? = null) = app.analytics.EventTracker.logPlayerMainSubEvent(type, movieId, quickly, null)
    fun logVipIntroNativeEvent(type: Int, from: Int, source: String?, payMethod: String?, amount: Long, extraId: Long?) = app.analytics.EventTracker.logVipIntroEvent(type, from, source, payMethod, amount, extraId)
    fun logVipLeaveEvent(type: Int) = analytics.EventTracker.logVipLeavePopupEvent(type)
    /**
     * more defaults to an empty string but a null is still passed on as null.
     */
    fun playerNoWifiEvent(eventIndex: Int, more: String? = "") = analytics.EventTracker.reportPlayerDataConsume(eventIndex, more)
    /**
     * Forwards the three arguments in order to recordWatchDuration.
     */
    fun registerOrLoginEvent(isRegister: Int?, uid: Long, loginType: Int) = app.analytics.EventTracker.recordWatchDuration(isRegister, uid, loginType)
    /**
     * Same defaults as FilmDetailActivityEvent.
     */
    fun reportClickEvent(type: Int) = reportDetailClick(type, true, false, 0)
    fun reportMineItemClick(eventType: Int, position: Int = 0) = app.analytics.EventTracker.logAccountEvent(eventType, position)
    fun reportPremiumEvent(type: Int, from: Int) = app.analytics.EventTracker.logVipIntroEvent(type, from, null, null, 0L, null)
    fun reportRankSource(type: Int) = analytics.EventTracker.logRankEvent(type, null)
    /**
     * Takes the two-digit codes described at reportPremiumCenter.
     */
    fun reportUpgradeRemind(value: Int) = reportPremiumCenter(value)
    fun resetAnalyticsUser() = analytics.EventTracker.resetAnalyticsUserId()
    fun rewardTopViewEvent(eventType: Int, closeSource: Int, adEvent: Int? = null) = app.analytics.EventTracker.logPlayerAdEvent(eventType, closeSource, adEvent)
    /**
     * Forwards to reportTurntableClick, where only types 0 and 2 log anything.
     */
    fun rouletteOrLuckBoxEvent(type: Int, value: Boolean) = reportTurntableClick(type, value)
    fun trackNotificationClick(value: String) = reportNotificationClick(value)
    /** The notification prompt's answer: 1 allow, 2 not allow (the push prompt's click events). */
    fun reportNotificationDialogClick(type: Int) = reportPushEvent(type, null)
    /**
     * Passes type and name unchanged to logMainTabbarEvent.
     */
    fun trackTabClick(type: Int, name: String) = app.analytics.EventTracker.logMainTabbarEvent(type, name)
    /**
     * sellId defaults to 0L and is passed in the amount position of logVipIntroEvent.
     */
    fun vipNativeEvent(eventType: Int, jumpType: Int, movieName: String? = null, payment: String? = null, sellId: Long = 0L, movieId: Long? = null) = app.analytics.EventTracker.logVipIntroEvent(eventType, jumpType, movieName, payment, sellId, movieId)
    /**
     * Routes through reportVipIntroduceFile here, which forwards to analytics.EventTracker.
     */
    fun vipPurchaseEvent(vipStatus: Int, src: String?, vid: Long?) = reportVipIntroduceFile(vipStatus, src, vid)
    /**
     * Routes through logPurchaseSource here, which forwards to app.analytics.EventTracker.
     */
    fun vipPurchaseInputEvent(type: Int, movieName: String?, movieId: Long?) = logPurchaseSource(type, movieName, movieId)
}
