package app.analytics

import app.analytics2.EventBuilder
import com.nornelix.daqiandy.bean.Answer
import kotlin.jvm.internal.Ref

/**
 * These helpers are member extensions, so a caller needs both an EventBuilder receiver and
 * AnalyticsEvents in scope, for example with(AnalyticsEvents) { builder.logTime(t) }.
 */
object AnalyticsEvents {

    var cachedUserId: Int? = null

    var cachedChannel: String? = null

    var appChannel: String = ""

// -------------------- 以下是具体埋点事件 --------------------

    fun EventBuilder.emptyEvent01() {
    }

    /**
     * Functions like this add no parameters to the builder.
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

    fun EventBuilder.logTime(value: Long?) {
        // A null time is not skipped. Kotlin's toString on a nullable value gives the text "null",
        // so the parameter is still sent with that value. The other nullable helpers here behave
        // the same way.
        param("time", value.toString())
    }

    fun EventBuilder.emptyEvent07() {
    }

    fun EventBuilder.emptyEvent08() {
    }

    fun EventBuilder.logSectionSecond(value: Int) {
        param("section", value.toString())
    }

    fun EventBuilder.emptyEvent09() {
    }

    fun EventBuilder.logFlag(value: Ref.IntRef) {
        // The ref is read once, when this is called, so later changes to element do not reach this
        // event.
        param("flag", value.element.toString())
    }

    fun EventBuilder.logTypeAndTitle(type: String?, title: String?) {
        // Both keys are always written, and each null becomes "null".
        param("type", type.toString())
        param("title", title.toString())
    }


    fun EventBuilder.logType(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.logSection(value: Int) {
        param("section", value.toString())
    }

    fun EventBuilder.logSeed(value: String) {
        param("seed", value)
    }

    fun EventBuilder.logMatchId(value: Long?) {
        param("matchid", value.toString())
    }

    fun EventBuilder.logLoginTypeFirst(loginType: Ref.ObjectRef<String>) {
        // Only the element's current string is logged, read at call time.
        param("login_type", loginType.element)
    }

    fun EventBuilder.emptyEvent10() {
    }

    fun EventBuilder.emptyEvent11() {
    }

    /** 仅对 1 到 4 记录 type，其他值不记录 */
    fun EventBuilder.logTypeCode(value: Int) {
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

    fun EventBuilder.logTypeText(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.logSectionFourth(value: Int) {
        param("section", value.toString())
    }

    fun EventBuilder.logTypeRef(value: Ref.IntRef) {
        param("type", value.element.toString())
    }

    fun EventBuilder.emptyEvent25() {
    }

    fun EventBuilder.logHostApi(value1: String?, value2: String?, value3: String?) {
        // All three keys are always written. A null host shows as "null" beside the others rather
        // than being left out.
        param("hostApi", value1.toString())
        param("tsHostApi", value2.toString())
        param("currUrl", value3.toString())
    }

    fun EventBuilder.emptyEvent26() {
    }

    fun EventBuilder.emptyEvent27() {
    }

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

    fun EventBuilder.logMovieIdSecond(value: Long?) {
        param("movie_id", value.toString())
    }

    fun EventBuilder.emptyEvent68() {
    }

    fun EventBuilder.logTypeValue(value: String?) {
        param("type", value.toString())
    }

    fun EventBuilder.emptyEvent69() {
    }

    fun EventBuilder.logQualityValue(value: String?) {
        param("quality", value.toString())
    }

    fun EventBuilder.emptyEvent70() {
    }

    /**
     * Both counts are sent as decimal strings, so a totalSize of 3 becomes "3".
     */
    fun EventBuilder.addAnswerRouting(
        totalSize: Int,
        ipSelect: Int,
        answerHost: Answer?,
        answerTs: Answer?
    ) {
        param("totalSize", totalSize.toString())
        param("ipSelect", ipSelect.toString())
        // A null answer is logged as "null". Otherwise the text comes from Answer's own toString.
        param("answerHost", answerHost.toString())
        param("answerTs", answerTs.toString())
    }

}
